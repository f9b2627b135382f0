// Stand-in for the host's model SDK: the OLAP schema of a model.
package MITI.sdk;

public class MIROlapSchema extends MIRDataPackage {
}

// Stand-in for the host's model SDK: a schema of a store connection.
package MITI.sdk;

public class MIRConnectionPackage extends MIRDataPackage {
}

// Stand-in for the host's model SDK: a base data type.
package MITI.sdk;

public class MIRBaseType extends MIRType {
}

// Stand-in for the host's model SDK: a column of a class.
package MITI.sdk;

public class MIRAttribute extends MIRStructuralFeature {
}

// Stand-in for the host's model SDK: a condition.
package MITI.sdk;

public class MIRCondition extends MIRFeature {
}

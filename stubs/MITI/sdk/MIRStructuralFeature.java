// Stand-in for the host's model SDK: a structural feature.
package MITI.sdk;

public class MIRStructuralFeature extends MIRFeature {
}

// Stand-in for the host's model SDK: an attribute of a data set.
package MITI.sdk;

public class MIRDataAttribute extends MIRFeature {
}

// Stand-in for the host's model SDK: an attribute of a dimension.
package MITI.sdk;

public class MIRDimensionAttribute extends MIRStructuralFeature {
	public void addDescriptiveDimensionAttribute(MIRDimensionAttribute attribute) {
		links.add(attribute);
	}
}

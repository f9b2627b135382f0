// Stand-in for the host's model SDK: an attribute of a level.
package MITI.sdk;

public class MIRLevelAttribute extends MIRElement {
	public void addClassifier(MIRLevel level) {
		level.add(this);
	}

	public void addDimensionAttribute(MIRDimensionAttribute attribute) {
		links.add(attribute);
	}
}

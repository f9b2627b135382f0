// Stand-in for the host's model SDK: a feature of a classifier.
package MITI.sdk;

public class MIRFeature extends MIRElement {
	public MIRFeatureMap featureMap;

	public MIRFeatureMap getDestinationOfFeatureMap() {
		return featureMap;
	}

	public MIRElement getClassifier() {
		return owner;
	}

	public void addType(MIRType type) {
		set("Type", type.getName());
	}
}

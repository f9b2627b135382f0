// Stand-in for the host's model SDK: an element that lives in a package.
package MITI.sdk;

public class MIRNamespaceElement extends MIRElement {
	MIRDataPackage dataPackage;

	public MIRElement getNamespace() {
		return owner;
	}

	public void addFeature(MIRFeature feature) {
		add(feature);
	}
}

// Stand-in for the host's model SDK: a diagram; it owns its projections and refers to the elements shown.
package MITI.sdk;

public class MIRClassDiagram extends MIRElement {
	public void setNotation(byte notation) {
		set("Notation", notation);
	}

	public void addModelElement(MIRClassifier classifier) {
		links.add(classifier);
	}

	public boolean containsModelElement(MIRClassifier classifier) {
		return links.contains(classifier);
	}
}

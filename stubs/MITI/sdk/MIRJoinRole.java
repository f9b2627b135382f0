// Stand-in for the host's model SDK: one end of a join.
package MITI.sdk;

public class MIRJoinRole extends MIRElement {
	public void setLeft(boolean left) {
		set("Left", left);
	}

	public void setMultiplicity(String multiplicity) {
		set("Multiplicity", multiplicity);
	}

	public void addClassifier(MIRClassifier classifier) {
		links.add(classifier);
	}

	public MIRClassifier getClassifier() {
		return links.isEmpty() ? null : (MIRClassifier)links.get(0);
	}
}

// Stand-in for the host's model SDK: a parent-child link between levels.
package MITI.sdk;

public class MIRLevelAssociation extends MIRElement {
	public void addParentLevel(MIRLevel level) {
		level.add(this);
	}

	public void addChildLevel(MIRLevel level) {
		links.add(level);
	}

	public MIRLevel getChildLevel() {
		return (MIRLevel)links.get(0);
	}
}

// Stand-in for the host's model SDK: a level on a drill path.
package MITI.sdk;

public class MIRDrillPathLevelAssociation extends MIRElement {
	public void addDrillPath(MIRDrillPath path) {
		path.add(this);
	}

	public void addLevel(MIRLevel level) {
		links.add(0, level);
	}

	public MIRLevel getLevel() {
		return (MIRLevel)links.get(0);
	}

	public void addLevelAssociation(MIRLevelAssociation association) {
		links.add(association);
	}
}

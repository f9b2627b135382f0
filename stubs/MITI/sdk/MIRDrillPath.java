// Stand-in for the host's model SDK: a drill path over levels.
package MITI.sdk;

public class MIRDrillPath extends MIRNamespaceElement {
	public void addTopDrillPathLevelAssociation(MIRDrillPathLevelAssociation association) {
		set("Top", association.getLevel().getName());
	}

	public void addBottomDrillPathLevelAssociation(MIRDrillPathLevelAssociation association) {
		set("Bottom", association.getLevel().getName());
	}

	public int getDrillPathLevelAssociationCount() {
		return contents.size();
	}
}

// Stand-in for the host's model SDK: a level of a dimension; it owns its level attributes and the associations to its child levels.
package MITI.sdk;

import java.util.SortedSet;

public class MIRLevel extends MIRElement {
	public void addDimension(MIRDimension dimension) {
		dimension.add(this);
	}

	public SortedSet getParentOfLevelAssociations() {
		return sorted(contents(MIRLevelAssociation.class));
	}
}

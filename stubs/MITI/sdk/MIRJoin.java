// Stand-in for the host's model SDK: a join between classifiers.
package MITI.sdk;

import java.util.SortedSet;

public class MIRJoin extends MIRClassifier {
	public void addJoinRole(MIRJoinRole role) {
		add(role);
	}

	public SortedSet getJoinRoles() {
		return sorted(contents(MIRJoinRole.class));
	}
}

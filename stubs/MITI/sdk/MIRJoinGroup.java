// Stand-in for the host's model SDK: a group of joins.
package MITI.sdk;

public class MIRJoinGroup extends MIRNamespaceElement {
	public boolean containsJoin(MIRJoin join) {
		return links.contains(join);
	}

	public void addJoin(MIRJoin join) {
		links.add(join);
	}
}

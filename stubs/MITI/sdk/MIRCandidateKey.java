// Stand-in for the host's model SDK: a key over attributes.
package MITI.sdk;

public class MIRCandidateKey extends MIRElement {
	public void setUniqueKey(boolean uniqueKey) {
		set("UniqueKey", uniqueKey);
	}

	public boolean containsAttribute(MIRAttribute attribute) {
		return links.contains(attribute);
	}

	public void addAttribute(MIRAttribute attribute) {
		links.add(attribute);
	}
}

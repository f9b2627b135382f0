// Stand-in for the host's model SDK: a folder of a directory structure.
package MITI.sdk;

public class MIRFolder extends MIRElement {
	public MIRFolder getFolder() {
		return owner instanceof MIRFolder ? (MIRFolder)owner : null;
	}

	public void addFolderContentUniqueName(MIRElement content) {
		addUnique(content);
	}
}

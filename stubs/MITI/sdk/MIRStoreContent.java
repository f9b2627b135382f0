// Stand-in for the host's model SDK: a model stored in a folder.
package MITI.sdk;

public class MIRStoreContent extends MIRElement {
	public void setLastModificationTime(MIRDate date) {
		set("LastModificationTime", date);
	}
}

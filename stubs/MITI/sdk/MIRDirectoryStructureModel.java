// Stand-in for the host's model SDK: a model of folders and their contents.
package MITI.sdk;

public class MIRDirectoryStructureModel extends MIRModel {
	public void setImportDate(MIRDate date) {
		set("ImportDate", date);
	}

	public void addFolderContent(MIRFolder folder) {
		add(folder);
	}
}

// Stand-in for the host's data type library: a data store and its version.
package MITI.bridges.datatypelib;

public class MIRDataStoreVersion {
	private final String name;

	public MIRDataStoreVersion(String name, int major, int minor, int release) {
		this.name = name + " " + major + "." + minor + "." + release;
	}

	public String toString() {
		return name;
	}
}

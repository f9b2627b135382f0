// Stand-in for the host's model SDK: a connection of a store model; it owns its schemas.
package MITI.sdk;

public class MIRStoreConnection extends MIRElement {
	public void setConnection(String connection) {
		set("Connection", connection);
	}

	public MIRConnectionPackage getConnectionPackage(String name) {
		return find(contents, MIRConnectionPackage.class, name);
	}

	public void addConnectionPackage(MIRConnectionPackage connectionPackage) {
		add(connectionPackage);
	}
}

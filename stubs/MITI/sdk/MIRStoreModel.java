// Stand-in for the host's model SDK: a store model; its types and property types are kept apart from what it owns.
package MITI.sdk;

import java.util.ArrayList;
import java.util.List;

public class MIRStoreModel extends MIRModel {
	public final List<MIRElement> types = new ArrayList<MIRElement>();
	public final List<MIRPropertyType> propertyTypes = new ArrayList<MIRPropertyType>();

	public void addDataPackage(MIRDataPackage dataPackage) {
		add(dataPackage);
	}

	public MIRStoreConnection getStoreConnection(String name) {
		return find(contents, MIRStoreConnection.class, name);
	}

	public void addStoreConnectionUniqueName(MIRStoreConnection connection) {
		addUnique(connection);
	}

	public void addDesignPackage(MIRDesignPackage designPackage) {
		add(designPackage);
	}

	public void addDesignPackageUniqueName(MIRDesignPackage designPackage) {
		addUnique(designPackage);
	}

	public MIRDesignPackage getDesignPackage(String name) {
		return find(contents, MIRDesignPackage.class, name);
	}

	public void addType(MIRType type) {
		types.add(type);
	}
}

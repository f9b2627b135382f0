// Stand-in for the host's data type library: records the data store of a model or connection.
package MITI.bridges.datatypelib;

import MITI.bridges.bo.common.DatabaseMapping;
import MITI.sdk.MIRStoreConnection;
import MITI.sdk.MIRStoreModel;

public class MIRDataTypeLib {
	public static void setDataStore(MIRStoreModel model, MIRDataStoreVersion version) {
		model.properties.put("DataStore", version.toString());
	}

	public static void setDataStore(MIRStoreConnection connection, DatabaseMapping mapping) {
		connection.properties.put("DataStore", mapping.getDataStoreType());
	}
}

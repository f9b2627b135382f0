// Stand-in for the host's user-defined property library: property types by element type and name, values per element.
package MITI.bridges.bridgelib;

import MITI.sdk.MIRElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRStoreModel;

public class MIRUdpLib {
	public static MIRPropertyType fetchPropertyType(MIRStoreModel model, short elementType, String name, byte type, String scope, String group, String dataType, boolean visible, String defaultValue) {
		for (MIRPropertyType propertyType : model.propertyTypes) {
			if (propertyType.getName().equals(name) && propertyType.getPhysicalName().equals(String.valueOf(elementType))) {
				return propertyType;
			}
		}
		MIRPropertyType propertyType = new MIRPropertyType();
		propertyType.setName(name);
		propertyType.setPhysicalName(String.valueOf(elementType));
		model.propertyTypes.add(propertyType);
		return propertyType;
	}

	public static MIRPropertyType fetchPropertyType(MIRStoreModel model, short elementType, String name, byte type, String scope, String group, String dataType, boolean visible) {
		return fetchPropertyType(model, elementType, name, type, scope, group, dataType, visible, "");
	}

	public static void setPropertyValue(MIRPropertyType propertyType, String value, MIRElement element) {
		element.properties.put(propertyType.getName(), value);
	}
}

// Stand-in for the host's model SDK: the base data types by logical name.
package MITI.sdk;

import java.util.Arrays;
import java.util.List;

public class MIRBaseTypeList {
	private static final List<String> LOGICAL_NAMES = Arrays.asList("text", "number", "datetime", "undefined");
	private static final List<String> DATA_TYPE_NAMES = Arrays.asList("STRING", "NUMBER", "TIMESTAMP", "UNDEFINED");

	public static String getLogicalName(String dataTypeName) {
		int i = DATA_TYPE_NAMES.indexOf(dataTypeName);
		return LOGICAL_NAMES.get(i < 0 ? 3 : i);
	}

	public static String getDataTypeName(String logicalName) {
		int i = LOGICAL_NAMES.indexOf(logicalName);
		return DATA_TYPE_NAMES.get(i < 0 ? 3 : i);
	}
}

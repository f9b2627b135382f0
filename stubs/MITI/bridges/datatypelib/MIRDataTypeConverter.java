// Stand-in for the host's data type library: native type names to derived types over the base data types.
package MITI.bridges.datatypelib;

import MITI.sdk.MIRDerivedType;

public class MIRDataTypeConverter {
	private static final String[][] TYPES = {
			{ "STRING", "CHAR", "VARCHAR", "NCHAR", "NVARCHAR", "VARCHAR2", "NVARCHAR2", "TEXT", "CLOB", "STRING", "LONGVARCHAR" },
			{ "NUMBER", "INT", "INTEGER", "SMALLINT", "BIGINT", "TINYINT", "DECIMAL", "NUMERIC", "NUMBER", "FLOAT", "DOUBLE", "REAL" },
			{ "TIMESTAMP", "DATE", "DATETIME", "TIME", "TIMESTAMP" } };

	public MIRDataTypeConverter(MIRDataStoreVersion version, String dataStoreName) {
	}

	public MIRDerivedType getImportType(String nativeType, int length, int scale, String format) {
		MIRDerivedType type = new MIRDerivedType();
		type.setName(nativeType);
		type.setNativeLogicalDataType(nativeType);
		type.setDataType("UNDEFINED");
		String typeName = nativeType.replaceAll("[ (].*", "");
		for (String[] row : TYPES) {
			for (int i = 1; i < row.length; i++) {
				if (row[i].equalsIgnoreCase(typeName)) {
					type.setDataType(row[0]);
				}
			}
		}
		return type;
	}
}

// Stand-in for the universe SDK: the SQL data type of a column.
package com.sap.sl.sdk.authoring.datafoundation;

public final class SQLDataType {
	private final String name;

	public SQLDataType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

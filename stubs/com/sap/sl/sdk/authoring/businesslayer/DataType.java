// Stand-in for the universe SDK: the data type of a business object.
package com.sap.sl.sdk.authoring.businesslayer;

public final class DataType {
	private final String name;

	public DataType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

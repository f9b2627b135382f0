// Stand-in for the universe SDK: a column of a table.
package com.sap.sl.sdk.authoring.datafoundation;

public interface Column {
	String getName();

	String getDescription();

	String getIdentifier();

	boolean isNullable();

	SQLDataType getDataType();
}

// Stand-in for the universe SDK: a table of the database.
package com.sap.sl.sdk.authoring.datafoundation;

public interface DatabaseTable extends Table {
	String getOwner();

	String getQualifier();

	PrimaryKey getPrimaryKey();
}

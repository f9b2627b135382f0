// Stand-in for the universe SDK: a connection to a database.
package com.sap.sl.sdk.authoring.connection;

public interface DatabaseConnection extends Connection {
	String getDescription();

	String getDatabase();

	String getDataSource();
}

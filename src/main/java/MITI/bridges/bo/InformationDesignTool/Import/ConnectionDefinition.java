/*
 * Answers the name, description, data source and data store of the connection given to
 * setConnection, and store type 0 for every connection. For any connection that is not a
 * DatabaseConnection, the description and data source are empty and the mapping is null.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import MITI.bridges.bo.common.DatabaseMapping;

import com.sap.sl.sdk.authoring.connection.Connection;
import com.sap.sl.sdk.authoring.connection.DatabaseConnection;

// A connection of the universe: a database connection, or a shortcut that could not be resolved (no database details then).
public class ConnectionDefinition {
	private static final byte STORE_TYPE_DATABASE = 0;

	private Connection connection = null;

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Needs setConnection first: the connection starts null, so a call before it throws a
	 * NullPointerException.
	 */
	public String getName() {
		return connection.getName();
	}

	public String getDescription() {
		return connection instanceof DatabaseConnection ? ((DatabaseConnection)connection).getDescription() : "";
	}

	public String getDatasource() {
		return connection instanceof DatabaseConnection ? ((DatabaseConnection)connection).getDataSource() : "";
	}

	public DatabaseMapping getDatabaseMapping() {
		return connection instanceof DatabaseConnection ? DatabaseMapping.get(((DatabaseConnection)connection).getDatabase()) : null;
	}

	public byte getStoreType() {
		return STORE_TYPE_DATABASE;
	}
}

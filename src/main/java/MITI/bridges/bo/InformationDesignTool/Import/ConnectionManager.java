package MITI.bridges.bo.InformationDesignTool.Import;

import java.util.HashMap;
import java.util.Map;

// The connections of a data foundation: one default connection, or in a multi-source foundation one per short name.
public class ConnectionManager {
	private final boolean multisource;
	private ConnectionDefinition defaultConnection = null;
	private final Map<String, ConnectionDefinition> connections = new HashMap<String, ConnectionDefinition>();

	public ConnectionManager(boolean multisource) {
		this.multisource = multisource;
	}

	public boolean isMultisource() {
		return multisource;
	}

	public void setDefault(ConnectionDefinition connection) {
		defaultConnection = connection;
	}

	public ConnectionDefinition getDefault() {
		return defaultConnection;
	}

	public void add(String shortName, ConnectionDefinition connection) {
		// A second connection under the same short name replaces the first; short names match with
		// their exact case.
		connections.put(shortName, connection);
	}

	// In a mono-source manager every short name stands for its one connection
	public ConnectionDefinition get(String shortName) {
		// In a multi-source manager an unknown short name gives null, never the default.
		return multisource ? connections.get(shortName) : defaultConnection;
	}
}

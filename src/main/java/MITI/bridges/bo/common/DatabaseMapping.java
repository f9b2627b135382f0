package MITI.bridges.bo.common;

// The data store of a connection, from the database name the connection gives, such as "MS SQL Server 2012".
public class DatabaseMapping {
	/**
	 * The first row whose key the name contains, in any case, wins: "MS SQL Server 2012" gives
	 * Microsoft SQL Server.
	 */
	private static final String[][] DATA_STORES = {
			{ "SQL Server", "Microsoft SQL Server" },
			{ "Access", "Microsoft Access" },
			{ "Oracle", "Oracle" },
			{ "DB2", "IBM DB2" },
			{ "MySQL", "MySQL" },
			{ "MariaDB", "MariaDB" },
			{ "PostgreSQL", "PostgreSQL" },
			{ "Teradata", "Teradata" },
			{ "Sybase", "Sybase" },
			{ "HANA", "HANA" } };

	private final String dataStoreType;

	private DatabaseMapping(String dataStoreType) {
		this.dataStoreType = dataStoreType;
	}

	// null when the database is of no known family
	public static DatabaseMapping get(String database) {
		for (String[] dataStore : DATA_STORES) {
			// A null name matches no row.
			if (database != null && database.toLowerCase().contains(dataStore[0].toLowerCase())) {
				return new DatabaseMapping(dataStore[1]);
			}
		}
		return null;
	}

	public String getDataStoreType() {
		return dataStoreType;
	}
}

/*
 * Stores tables under one key per name triple, so a later add with the same three parts, apart
 * from case, replaces the earlier table.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import java.util.HashMap;
import java.util.Map;

import MITI.sdk.MIRClassifier;

// Tables by connection (or catalog), owner and name, case-insensitive; a null part counts as "".
public class TableRegistry {
	private final Map<String, MIRClassifier> tables = new HashMap<String, MIRClassifier>();

	/**
	 * Example: ("Sales", null, "Orders") gives "SALES\n\nORDERS"; the newline keeps the parts
	 * apart, so ("AB", "C") and ("A", "BC") give different keys.
	 */
	private static String key(String connectionOrCatalog, String owner, String name) {
		return ((connectionOrCatalog == null ? "" : connectionOrCatalog) + "\n" + (owner == null ? "" : owner) + "\n" + (name == null ? "" : name)).toUpperCase();
	}

	public void add(String connectionName, String owner, String tableName, MIRClassifier table) {
		tables.put(key(connectionName, owner, tableName), table);
	}

	public MIRClassifier get(String connectionOrCatalog, String owner, String name) {
		return tables.get(key(connectionOrCatalog, owner, name));
	}
}

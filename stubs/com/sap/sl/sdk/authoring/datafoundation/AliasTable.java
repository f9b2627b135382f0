// Stand-in for the universe SDK: an alias of another table.
package com.sap.sl.sdk.authoring.datafoundation;

public interface AliasTable extends Table {
	Table getAliasedTable();
}

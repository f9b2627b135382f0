// Stand-in for the universe SDK: the primary key of a table.
package com.sap.sl.sdk.authoring.datafoundation;

import java.util.List;

public interface PrimaryKey {
	List<Column> getColumns();
}

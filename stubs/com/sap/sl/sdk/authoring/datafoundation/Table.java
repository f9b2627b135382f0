// Stand-in for the universe SDK: a table of a data foundation.
package com.sap.sl.sdk.authoring.datafoundation;

import java.util.List;

public interface Table {
	String getName();

	String getDescription();

	String getIdentifier();

	List<Column> getColumns();
}

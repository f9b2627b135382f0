// Stand-in for the universe SDK: a table placed on a data foundation view.
package com.sap.sl.sdk.authoring.datafoundation;

public interface TableView {
	Table getTable();

	int getX();

	int getY();

	int getWidth();

	TableState getTableState();
}

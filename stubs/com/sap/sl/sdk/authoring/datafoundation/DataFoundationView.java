// Stand-in for the universe SDK: a view (diagram) of a data foundation.
package com.sap.sl.sdk.authoring.datafoundation;

import java.util.List;

public interface DataFoundationView {
	String getName();

	String getDescription();

	List<TableView> getTableViews();
}

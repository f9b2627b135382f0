// Stand-in for the universe SDK: a data foundation resource.
package com.sap.sl.sdk.authoring.datafoundation;

import com.sap.sl.sdk.authoring.commons.Customizable;
import com.sap.sl.sdk.authoring.commons.SlResource;

import java.util.List;

public interface DataFoundation extends SlResource, Customizable {
	String getDescription();

	List<Table> getTables();

	List<Join> getJoins();

	List<Context> getContexts();

	DataFoundationView getMasterView();

	List<DataFoundationView> getDataFoundationViews();

	List<Parameter> getParameters();
}

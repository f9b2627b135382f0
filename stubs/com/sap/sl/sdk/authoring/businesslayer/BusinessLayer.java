// Stand-in for the universe SDK: a business layer resource.
package com.sap.sl.sdk.authoring.businesslayer;

import com.sap.sl.sdk.authoring.commons.Customizable;
import com.sap.sl.sdk.authoring.commons.SlResource;
import com.sap.sl.sdk.authoring.datafoundation.Parameter;

import java.util.List;

public interface BusinessLayer extends SlResource, Customizable {
	String getName();

	String getDescription();

	RootFolder getRootFolder();

	List<NavigationPath> getCustomNavigationPaths();

	List<BusinessLayerView> getBusinessLayerViews();

	List<Parameter> getParameters();
}

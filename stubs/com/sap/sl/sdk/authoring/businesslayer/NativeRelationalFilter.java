// Stand-in for the universe SDK: a filter written in SQL.
package com.sap.sl.sdk.authoring.businesslayer;

import com.sap.sl.sdk.authoring.commons.Customizable;

public interface NativeRelationalFilter extends BlItem, Customizable {
	boolean isMandatory();

	RelationalBinding getBinding();
}

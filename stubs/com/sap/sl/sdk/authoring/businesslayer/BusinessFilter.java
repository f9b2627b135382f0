// Stand-in for the universe SDK: a filter built from business objects.
package com.sap.sl.sdk.authoring.businesslayer;

import com.sap.sl.sdk.authoring.commons.Customizable;

public interface BusinessFilter extends BlItem, Customizable {
	boolean isMandatory();
}

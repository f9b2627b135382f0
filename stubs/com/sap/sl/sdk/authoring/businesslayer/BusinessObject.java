// Stand-in for the universe SDK: a dimension, attribute or measure of a business layer.
package com.sap.sl.sdk.authoring.businesslayer;

import com.sap.sl.sdk.authoring.commons.Customizable;

public interface BusinessObject extends BlItem, Customizable {
	Binding getBinding();

	DataType getDataType();
}

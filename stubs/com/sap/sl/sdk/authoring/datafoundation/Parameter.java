// Stand-in for the universe SDK: a parameter (prompt).
package com.sap.sl.sdk.authoring.datafoundation;

import com.sap.sl.sdk.authoring.commons.Customizable;

public interface Parameter extends Customizable {
	String getName();

	String getDescription();

	String getIdentifier();

	String getPromptText();

	boolean isMultipleValuesAllowed();

	Object getAssociatedLov();

	LovParameterDataType getDataType();

	Answer getDefaultAnswer();
}

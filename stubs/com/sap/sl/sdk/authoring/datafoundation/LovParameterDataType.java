// Stand-in for the universe SDK: the data type of a parameter.
package com.sap.sl.sdk.authoring.datafoundation;

public enum LovParameterDataType {
	STRING, DATE, NUMERIC
}

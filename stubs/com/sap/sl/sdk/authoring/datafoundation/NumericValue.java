// Stand-in for the universe SDK: a numeric value.
package com.sap.sl.sdk.authoring.datafoundation;

public interface NumericValue extends FlatValue {
	double getValue();
}

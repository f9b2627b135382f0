// Stand-in for the universe SDK: the aggregation of a measure.
package com.sap.sl.sdk.authoring.businesslayer;

public enum ProjectionFunction {
	NONE, AVERAGE, COUNT, DELEGATED, FIRST, LAST, MAX, MIN, SUM
}

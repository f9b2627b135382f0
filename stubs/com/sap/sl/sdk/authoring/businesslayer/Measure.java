// Stand-in for the universe SDK: a measure.
package com.sap.sl.sdk.authoring.businesslayer;

public interface Measure extends BusinessObject {
	ProjectionFunction getProjectionFunction();
}

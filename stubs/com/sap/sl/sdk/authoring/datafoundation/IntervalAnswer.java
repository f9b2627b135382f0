// Stand-in for the universe SDK: an answer given as a low and a high value.
package com.sap.sl.sdk.authoring.datafoundation;

public interface IntervalAnswer extends Answer {
	TypedValue getLowValue();

	TypedValue getHighValue();
}

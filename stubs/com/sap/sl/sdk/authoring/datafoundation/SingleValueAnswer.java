// Stand-in for the universe SDK: an answer of one value.
package com.sap.sl.sdk.authoring.datafoundation;

public interface SingleValueAnswer extends Answer {
	TypedValue getValue();
}

// Stand-in for the universe SDK: a string value.
package com.sap.sl.sdk.authoring.datafoundation;

public interface StringValue extends FlatValue {
	String getValue();
}

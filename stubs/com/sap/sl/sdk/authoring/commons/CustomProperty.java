// Stand-in for the universe SDK: a custom property (key and value).
package com.sap.sl.sdk.authoring.commons;

public interface CustomProperty {
	String getKey();

	String getValue();
}

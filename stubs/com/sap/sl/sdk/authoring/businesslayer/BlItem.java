// Stand-in for the universe SDK: an item of a business layer.
package com.sap.sl.sdk.authoring.businesslayer;

public interface BlItem {
	String getName();

	String getDescription();

	String getIdentifier();

	ItemState getState();
}

// Stand-in for the universe SDK: the state of a business layer item.
package com.sap.sl.sdk.authoring.businesslayer;

public enum ItemState {
	ACTIVE, HIDDEN
}

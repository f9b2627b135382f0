// Stand-in for the universe SDK: how a table is shown on a view.
package com.sap.sl.sdk.authoring.datafoundation;

public enum TableState {
	EXPANDED, COLLAPSED, JOINS_ONLY
}

// Stand-in for the universe SDK: the outer type of a join.
package com.sap.sl.sdk.authoring.datafoundation;

public enum OuterType {
	OUTER_NONE, OUTER_FULL, OUTER_LEFT, OUTER_RIGHT
}

// Stand-in for the universe SDK: a join given by an SQL expression.
package com.sap.sl.sdk.authoring.datafoundation;

public interface SQLJoin extends Join {
	String getExpression();

	Cardinality getCardinality();

	Table getLeftTable();

	Table getRightTable();

	OuterType getOuterType();

	boolean isShortcut();
}

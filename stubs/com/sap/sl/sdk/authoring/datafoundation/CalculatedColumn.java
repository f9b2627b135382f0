// Stand-in for the universe SDK: a column computed by an expression.
package com.sap.sl.sdk.authoring.datafoundation;

public interface CalculatedColumn extends Column {
	String getExpression();
}

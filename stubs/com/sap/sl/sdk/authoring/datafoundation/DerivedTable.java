// Stand-in for the universe SDK: a table defined by a SELECT.
package com.sap.sl.sdk.authoring.datafoundation;

public interface DerivedTable extends Table {
	String getExpression();

	String getSourceShortName();
}

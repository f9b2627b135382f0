// Stand-in for the universe SDK: an SQL binding (select and where).
package com.sap.sl.sdk.authoring.businesslayer;

public interface RelationalBinding extends Binding {
	String getSelect();

	String getWhere();
}

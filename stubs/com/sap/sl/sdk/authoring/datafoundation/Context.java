// Stand-in for the universe SDK: a context (a set of joins).
package com.sap.sl.sdk.authoring.datafoundation;

import java.util.List;

public interface Context {
	String getName();

	String getDescription();

	String getIdentifier();

	List<Join> getIncludedJoins();
}

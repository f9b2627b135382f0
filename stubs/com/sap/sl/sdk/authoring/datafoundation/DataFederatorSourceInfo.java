// Stand-in for the universe SDK: one source (short name and connection) of a multi-source data foundation.
package com.sap.sl.sdk.authoring.datafoundation;

public interface DataFederatorSourceInfo {
	String getShortName();

	String getConnectionPath();
}

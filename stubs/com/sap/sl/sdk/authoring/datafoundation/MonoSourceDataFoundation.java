// Stand-in for the universe SDK: a data foundation over one connection.
package com.sap.sl.sdk.authoring.datafoundation;

public interface MonoSourceDataFoundation extends DataFoundation {
	String getConnectionPath();
}

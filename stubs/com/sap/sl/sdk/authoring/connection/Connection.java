// Stand-in for the universe SDK: a connection resource.
package com.sap.sl.sdk.authoring.connection;

import com.sap.sl.sdk.authoring.commons.SlResource;

public interface Connection extends SlResource {
	String getName();
}

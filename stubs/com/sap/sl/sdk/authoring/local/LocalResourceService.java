// Stand-in for the universe SDK: opens resources from local files.
package com.sap.sl.sdk.authoring.local;

import com.sap.sl.sdk.authoring.commons.SlResource;
import com.sap.sl.sdk.framework.SlException;

public interface LocalResourceService {
	SlResource load(String path) throws SlException;

	String retrieve(String sourceFile, String targetFolder) throws SlException;

	void close(SlResource resource);
}

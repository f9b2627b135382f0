// Stand-in for the universe SDK's repository service: universes and connections stored in the repository.
package com.sap.sl.sdk.authoring.cms;

import com.sap.sl.sdk.authoring.commons.SlResource;
import com.sap.sl.sdk.framework.SlException;
import com.sap.tools.commons.exception.NestedException;

public interface CmsResourceService {
	String retrieveUniverse(String cmsPath, String targetFolder, boolean overwrite) throws SlException;

	SlResource loadConnection(String path) throws SlException, NestedException;

	void close(SlResource resource);
}

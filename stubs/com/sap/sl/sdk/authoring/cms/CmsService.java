// Stand-in for the universe SDK's repository service: universes and connections of the session's repository folder.
package com.sap.sl.sdk.authoring.cms;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.framework.IEnterpriseSession;
import com.crystaldecisions.sdk.occa.infostore.RepositoryStore;
import com.sap.sl.sdk.authoring.commons.SlResource;
import com.sap.sl.sdk.authoring.local.XmlResourceService;
import com.sap.sl.sdk.framework.SlException;
import com.sap.sl.sdk.framework.cms.CmsSessionService;

public class CmsService implements CmsSessionService, CmsResourceService {
	private IEnterpriseSession session;

	public void setSession(IEnterpriseSession session) {
		this.session = session;
	}

	public String retrieveUniverse(String cmsPath, String targetFolder, boolean overwrite) throws SlException {
		String file = getStore().getUniverseFile(cmsPath);
		if (file == null) {
			throw new SlException("No universe at " + cmsPath);
		}
		return new XmlResourceService().retrieve(file, targetFolder);
	}

	public SlResource loadConnection(String path) throws SlException {
		String file = getStore().getConnectionFile(path);
		if (file == null) {
			throw new SlException("No connection at " + path);
		}
		return new XmlResourceService().load(file);
	}

	public void close(SlResource resource) {
		// Nothing to release: the connection was read whole.
	}

	private RepositoryStore getStore() throws SlException {
		if (session == null) {
			throw new SlException("No repository session");
		}
		try {
			return (RepositoryStore)session.getService("InfoStore");
		} catch (SDKException e) {
			throw new SlException(e.getMessage(), e);
		}
	}
}

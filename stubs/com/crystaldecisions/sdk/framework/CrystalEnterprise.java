// Stand-in for the repository server's client SDK: the session manager, logging on to a repository folder.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.RepositoryStore;
import com.crystaldecisions.sdk.occa.security.IEnterpriseLogonInformation;
import java.io.File;

public class CrystalEnterprise implements ISessionMgr {
	public static ISessionMgr getSessionMgr() throws SDKException {
		return new CrystalEnterprise();
	}

	public IEnterpriseLogonInformation createLogonInfo() throws SDKException {
		return new IEnterpriseLogonInformation() {
			private String clientType;

			public void setClientType(String clientType) {
				this.clientType = clientType;
			}
		};
	}

	// The server is a folder holding repository.xml; the authentication type is not checked.
	public IEnterpriseSession logonEx(String user, String password, String server, String authType, IEnterpriseLogonInformation logonInfo) throws SDKException {
		RepositoryStore store = new RepositoryStore(new File(server));
		return new Session(server, store, store.logon(user, password));
	}
}

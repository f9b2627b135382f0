// Stand-in for the repository server's client SDK: the session manager.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.IEnterpriseLogonInformation;

public interface ISessionMgr {
	IEnterpriseLogonInformation createLogonInfo() throws SDKException;

	IEnterpriseSession logonEx(String user, String password, String server, String authType, IEnterpriseLogonInformation logonInfo) throws SDKException;
}

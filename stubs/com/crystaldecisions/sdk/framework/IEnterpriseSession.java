// Stand-in for the repository server's client SDK: a logged-on session.
package com.crystaldecisions.sdk.framework;

import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.security.IUserInfo;

public interface IEnterpriseSession {
	IUserInfo getUserInfo() throws SDKException;

	Object getService(String name) throws SDKException;

	Object getEnterpriseVersionEx() throws SDKException;

	String getSessionCUID() throws SDKException;

	String getClusterName();

	void logoff();
}

// Stand-in for the repository server's client SDK: logon details.
package com.crystaldecisions.sdk.occa.security;

public interface IEnterpriseLogonInformation {
	void setClientType(String clientType);
}

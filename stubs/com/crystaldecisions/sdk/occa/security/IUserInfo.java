// Stand-in for the repository server's client SDK: the logged-on user.
package com.crystaldecisions.sdk.occa.security;

public interface IUserInfo {
	int getPasswordExpiry();
}

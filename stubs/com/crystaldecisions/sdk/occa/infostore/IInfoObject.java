// Stand-in for the repository server's client SDK: an object of the repository.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;

public interface IInfoObject {
	int getID();

	int getParentID();

	String getTitle();

	String getDescription();

	String getCUID() throws SDKException;

	Object getProperty(String name);
}

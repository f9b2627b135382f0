// Stand-in for the repository server's client SDK: the store of repository objects.
package com.crystaldecisions.sdk.occa.infostore;

import com.crystaldecisions.sdk.exception.SDKException;
import java.util.List;

public interface IInfoStore {
	List<IInfoObject> query(String query) throws SDKException;
}

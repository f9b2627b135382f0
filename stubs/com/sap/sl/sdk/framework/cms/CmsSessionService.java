// Stand-in for the universe SDK's repository service: the session it works in.
package com.sap.sl.sdk.framework.cms;

import com.crystaldecisions.sdk.framework.IEnterpriseSession;

public interface CmsSessionService {
	void setSession(IEnterpriseSession session);
}

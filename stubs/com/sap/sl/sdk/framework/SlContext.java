// Stand-in for the universe SDK: the context that hands out services.
package com.sap.sl.sdk.framework;

import com.sap.sl.sdk.authoring.cms.CmsResourceService;
import com.sap.sl.sdk.authoring.cms.CmsService;
import com.sap.sl.sdk.authoring.local.LocalResourceService;
import com.sap.sl.sdk.authoring.local.XmlResourceService;
import com.sap.sl.sdk.framework.cms.CmsSessionService;

public class SlContext {
	private CmsService cmsService = null;

	public static SlContext create() {
		return new SlContext();
	}

	public <T> T getService(Class<T> serviceType) {
		if (serviceType == LocalResourceService.class) {
			return serviceType.cast(new XmlResourceService());
		}

		// One repository service serves both interfaces, so the session set on one is seen by the other.
		if (serviceType == CmsSessionService.class || serviceType == CmsResourceService.class) {
			if (cmsService == null) {
				cmsService = new CmsService();
			}
			return serviceType.cast(cmsService);
		}

		throw new IllegalArgumentException("No service " + serviceType.getName());
	}

	public void close() {
		cmsService = null;
	}
}

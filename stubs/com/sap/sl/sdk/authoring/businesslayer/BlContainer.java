// Stand-in for the universe SDK: a business layer item that holds other items.
package com.sap.sl.sdk.authoring.businesslayer;

import java.util.List;

public interface BlContainer extends BlItem {
	List<? extends BlItem> getChildren();
}

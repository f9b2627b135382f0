// Stand-in for the universe SDK: a view of a business layer.
package com.sap.sl.sdk.authoring.businesslayer;

import java.util.List;

public interface BusinessLayerView {
	String getName();

	String getDescription();

	String getIdentifier();

	List<BlItem> getObjects();
}

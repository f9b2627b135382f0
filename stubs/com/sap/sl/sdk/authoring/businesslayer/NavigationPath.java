// Stand-in for the universe SDK: a navigation path (hierarchy) of dimensions.
package com.sap.sl.sdk.authoring.businesslayer;

import java.util.List;

public interface NavigationPath {
	String getName();

	String getDescription();

	List<Dimension> getDimensions();
}

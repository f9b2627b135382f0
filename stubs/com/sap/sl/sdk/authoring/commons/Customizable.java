// Stand-in for the universe SDK: an object that carries custom properties.
package com.sap.sl.sdk.authoring.commons;

import java.util.List;

public interface Customizable {
	List<CustomProperty> getCustomProperties();
}

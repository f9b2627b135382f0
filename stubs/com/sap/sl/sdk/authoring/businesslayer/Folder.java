// Stand-in for the universe SDK: a folder of a business layer.
package com.sap.sl.sdk.authoring.businesslayer;

import com.sap.sl.sdk.authoring.commons.Customizable;

public interface Folder extends BlContainer, Customizable {
}

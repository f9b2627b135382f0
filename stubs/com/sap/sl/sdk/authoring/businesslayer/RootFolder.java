// Stand-in for the universe SDK: the root folder of a business layer.
package com.sap.sl.sdk.authoring.businesslayer;

public interface RootFolder extends Folder {
	BusinessLayer getBusinessLayer();
}

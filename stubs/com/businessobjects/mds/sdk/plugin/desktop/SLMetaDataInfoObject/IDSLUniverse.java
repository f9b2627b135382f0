// Stand-in for the repository server's client SDK: a universe.
package com.businessobjects.mds.sdk.plugin.desktop.SLMetaDataInfoObject;

import com.crystaldecisions.sdk.occa.infostore.IInfoObject;

public interface IDSLUniverse extends IInfoObject {
}

// Stand-in for the universe SDK: a business layer over a data foundation.
package com.sap.sl.sdk.authoring.businesslayer;

public interface RelationalBusinessLayer extends BusinessLayer {
	String getDataFoundationPath();
}

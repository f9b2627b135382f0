// Stand-in for the universe SDK: a business layer over an OLAP connection.
package com.sap.sl.sdk.authoring.businesslayer;

public interface OlapBusinessLayer extends BusinessLayer {
	String getConnectionPath();
}

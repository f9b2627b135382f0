// Stand-in for the universe SDK: a shortcut to a connection kept in the repository.
package com.sap.sl.sdk.authoring.connection;

public interface ConnectionShortcut extends Connection {
	String getPath();
}

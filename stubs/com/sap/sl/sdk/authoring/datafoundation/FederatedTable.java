// Stand-in for the universe SDK: a federated table.
package com.sap.sl.sdk.authoring.datafoundation;

public interface FederatedTable extends Table {
}

// Stand-in for the universe SDK: a column of the database.
package com.sap.sl.sdk.authoring.datafoundation;

public interface DatabaseColumn extends Column {
}

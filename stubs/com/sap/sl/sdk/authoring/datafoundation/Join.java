// Stand-in for the universe SDK: a join of a data foundation.
package com.sap.sl.sdk.authoring.datafoundation;

public interface Join {
}

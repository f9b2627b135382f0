// Stand-in for the universe SDK: a column of a static list of values.
package com.sap.sl.sdk.authoring.datafoundation;

public interface StaticLovColumn {
}

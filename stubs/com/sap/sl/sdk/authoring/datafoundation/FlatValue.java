// Stand-in for the universe SDK: a single (not hierarchical) value.
package com.sap.sl.sdk.authoring.datafoundation;

public interface FlatValue extends TypedValue {
}

// Stand-in for the universe SDK: a value of an answer.
package com.sap.sl.sdk.authoring.datafoundation;

public interface TypedValue {
}

// Stand-in for the universe SDK: the default answer of a parameter.
package com.sap.sl.sdk.authoring.datafoundation;

public interface Answer {
}

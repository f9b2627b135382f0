// Stand-in for the universe SDK: the binding of a business object.
package com.sap.sl.sdk.authoring.businesslayer;

public interface Binding {
}

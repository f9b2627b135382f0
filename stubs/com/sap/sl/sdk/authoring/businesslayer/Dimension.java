// Stand-in for the universe SDK: a dimension; it may hold attributes.
package com.sap.sl.sdk.authoring.businesslayer;

public interface Dimension extends BusinessObject, BlContainer {
}

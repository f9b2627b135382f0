// Stand-in for the universe SDK: an attribute (detail) of a dimension.
package com.sap.sl.sdk.authoring.businesslayer;

public interface Attribute extends BusinessObject {
}

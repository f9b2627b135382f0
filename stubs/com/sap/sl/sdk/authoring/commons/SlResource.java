// Stand-in for the universe SDK: a resource read from one file (business layer, data foundation, connection).
package com.sap.sl.sdk.authoring.commons;

public interface SlResource {
}

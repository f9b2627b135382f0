// Stand-in for the universe SDK: the cardinality of a join.
package com.sap.sl.sdk.authoring.datafoundation;

public enum Cardinality {
	CUNKNOWN, C1_1, C1_N, CN_1, CN_N
}

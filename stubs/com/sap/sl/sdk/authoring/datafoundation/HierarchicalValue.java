// Stand-in for the universe SDK: a value made of a path of flat values.
package com.sap.sl.sdk.authoring.datafoundation;

import java.util.List;

public interface HierarchicalValue extends TypedValue {
	List<FlatValue> getFlatValues();
}

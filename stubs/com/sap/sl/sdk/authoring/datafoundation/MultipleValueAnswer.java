// Stand-in for the universe SDK: an answer of several values.
package com.sap.sl.sdk.authoring.datafoundation;

import java.util.List;

public interface MultipleValueAnswer extends Answer {
	List<? extends TypedValue> getValues();
}

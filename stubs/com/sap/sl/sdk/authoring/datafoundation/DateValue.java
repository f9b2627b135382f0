// Stand-in for the universe SDK: a date value.
package com.sap.sl.sdk.authoring.datafoundation;

import java.util.Calendar;

public interface DateValue extends FlatValue {
	Calendar getValue();
}

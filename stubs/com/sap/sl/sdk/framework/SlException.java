// Stand-in for the universe SDK: its checked exception.
package com.sap.sl.sdk.framework;

import com.sap.tools.commons.exception.NestedException;

public class SlException extends NestedException {
	public SlException(String message) {
		super(message);
	}

	public SlException(String message, Throwable cause) {
		super(message, cause);
	}
}

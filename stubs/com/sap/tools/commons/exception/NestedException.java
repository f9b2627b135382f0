// Stand-in for the universe SDK's commons library: an exception that may wrap a cause.
package com.sap.tools.commons.exception;

public class NestedException extends Exception {
	public NestedException(String message) {
		super(message);
	}

	public NestedException(String message, Throwable cause) {
		super(message, cause);
	}
}

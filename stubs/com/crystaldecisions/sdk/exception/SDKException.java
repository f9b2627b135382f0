// Stand-in for the repository server's client SDK: its checked exception.
package com.crystaldecisions.sdk.exception;

public class SDKException extends Exception {
	public SDKException(String message) {
		super(message);
	}

	public SDKException(String message, Throwable cause) {
		super(message, cause);
	}
}

package MITI.bridges.bo.common;

import java.security.Security;

public class SapCrypto {
	private static boolean initialized = false;

	// Newer clients encrypt the logon with strong keys: allow them once, before the first logon.
	public static synchronized void init() {
		// With the method synchronized, the property is set at most once.
		if (!initialized) {
			Security.setProperty("crypto.policy", "unlimited");
			initialized = true;
		}
	}
}

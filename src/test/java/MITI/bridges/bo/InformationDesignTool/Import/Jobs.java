/*
 * Tests call run and then read log, which the next run replaces; count tallies literal matches of
 * a text.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import MITI.MIRException;
import MITI.bridges.javabridge.BridgeMain;

// Runs a job as the host's start class does; keeps what the bridge logged.
class Jobs {
	static final String REPOSITORY = "Server=example/repository";
	static String log = "";

	static String run(String... args) throws MIRException {
		PrintStream err = System.err;
		ByteArrayOutputStream messages = new ByteArrayOutputStream();
		System.setErr(new PrintStream(messages, true));
		try {
			return BridgeMain.run(args);
		} finally {
			System.setErr(err);
			log = messages.toString();
		}
	}

	static int count(String text, String part) {
		// Limit -1 keeps trailing empty pieces, so n matches give n+1 pieces: "a,b," split on ","
		// gives 3, so the count is 2.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}

// Stand-in for the host's logger: prints level and text to standard error.
package MITI.util.log;

public class MIRLogger {
	private static final MIRLogger logger = new MIRLogger();

	public static MIRLogger getLogger() {
		return logger;
	}

	public void log(String level, String text) {
		System.err.println(level + ": " + text);
	}

	public void error(String text) {
		log("ERROR", text);
	}
}

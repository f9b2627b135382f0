// Stand-in for the host's setup: its temporary directory is the JVM's.
package MITI.bridges.mimb;

import java.io.File;

public class MIRSetup {
	private static final MIRSetup setup = new MIRSetup();

	public static MIRSetup getDefault() {
		return setup;
	}

	public File getTempDirectory() {
		return new File(System.getProperty("java.io.tmpdir"));
	}
}

// Stand-in for the host's bridge library messages.
package MITI.messages.MIRModelBridge;

import MITI.messages.MIRMessage;

public class BLIB {
	public static final MIRMessage DBG_DEBUG = new MIRMessage("DEBUG", "{0}");
	public static final MIRMessage WRN_FILE_NOT_FOUND = new MIRMessage("WARNING", "File not found: {0}");
}

// Stand-in for the host's common bridge messages.
package MITI.messages.MIRModelBridge;

import MITI.messages.MIRMessage;

public class MBCM {
	public static final MIRMessage ERR_IMPORT_ERROR = new MIRMessage("ERROR", "The import failed.");
}

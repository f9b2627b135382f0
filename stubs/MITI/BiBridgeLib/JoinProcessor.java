// Stand-in for the host's join post-processing; it leaves the model as it is.
package MITI.BiBridgeLib;

import MITI.sdk.MIRStoreModel;

public class JoinProcessor {
	public JoinProcessor(MIRStoreModel model) {
	}

	public void run() {
	}
}

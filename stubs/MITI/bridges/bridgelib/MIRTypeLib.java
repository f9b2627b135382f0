// Stand-in for the host's type library. factorizeTypes would merge equal types; this stand-in leaves the model as it is.
package MITI.bridges.bridgelib;

import MITI.sdk.MIRStoreModel;

public class MIRTypeLib {
	public static void factorizeTypes(MIRStoreModel model) {
	}
}

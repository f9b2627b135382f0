// Stand-in for the host's base class of bridges.
package MITI.bridges.javabridge;

import MITI.sdk.MIRMetadataOrigin;

public class JavaBridge {
	protected MIRMetadataOrigin generateMetadataOrigin() {
		return new MIRMetadataOrigin();
	}
}

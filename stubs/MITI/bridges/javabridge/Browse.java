// Stand-in for the host's interface of a bridge that browses a repository.
package MITI.bridges.javabridge;

import MITI.MIRException;
import MITI.sdk.MIRDirectoryStructureModel;

public interface Browse {
	MIRDirectoryStructureModel browse(String path, BridgeOptions options) throws MIRException;
}

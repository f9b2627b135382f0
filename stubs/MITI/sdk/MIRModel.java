// Stand-in for the host's model SDK: a model.
package MITI.sdk;

public class MIRModel extends MIRElement {
	public void addMetadataOrigin(MIRMetadataOrigin origin) {
		add(origin);
	}
}

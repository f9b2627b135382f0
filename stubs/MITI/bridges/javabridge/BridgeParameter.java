// Stand-in for the host's bridge parameter type: a parameter or one of its enumerated values, by id.
package MITI.bridges.javabridge;

public class BridgeParameter {
	private final String id;

	public BridgeParameter(String id) {
		this.id = id;
	}

	public String getParameterId() {
		return id;
	}

	public String getId() {
		return id;
	}
}

// Stand-in for the host's model SDK: the lineage of a feature: its operation and the source features (links).
package MITI.sdk;

public class MIRFeatureMap extends MIRElement {
	public String getOperation() {
		return (String)values.getOrDefault("Operation", "");
	}

	public void setOperation(String operation) {
		set("Operation", operation);
	}
}

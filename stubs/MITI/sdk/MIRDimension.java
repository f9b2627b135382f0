// Stand-in for the host's model SDK: a dimension.
package MITI.sdk;

public class MIRDimension extends MIRClassifier {
	public MIRLevel getLevel(String name) {
		return find(contents, MIRLevel.class, name);
	}
}

// Stand-in for the host's model SDK: the answer of a prompt.
package MITI.sdk;

public class MIRPromptAnswer extends MIRFeature {
	public void setInitialValue(String initialValue) {
		set("InitialValue", initialValue);
	}
}

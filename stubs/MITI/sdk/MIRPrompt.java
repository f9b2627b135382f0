// Stand-in for the host's model SDK: a prompt.
package MITI.sdk;

public class MIRPrompt extends MIRNamespaceElement {
	public void setQuestion(String question) {
		set("Question", question);
	}

	public void setMultipleSelection(boolean multipleSelection) {
		set("MultipleSelection", multipleSelection);
	}
}

// Stand-in for the host's model SDK: a design package.
package MITI.sdk;

public class MIRDesignPackage extends MIRNamespaceElement {
	public void addNamespaceElement(MIRNamespaceElement element) {
		add(element);
	}

	public void addNamespaceElementUniqueName(MIRNamespaceElement element) {
		addUnique(element);
	}

	public void addDiagram(MIRClassDiagram diagram) {
		add(diagram);
	}

	public void addDiagramUniqueName(MIRClassDiagram diagram) {
		addUnique(diagram);
	}

	public void addDefaultDiagram(MIRClassDiagram diagram) {
		set("DefaultDiagram", diagram.getName());
	}
}

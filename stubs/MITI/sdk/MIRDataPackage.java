// Stand-in for the host's model SDK: a data package, which also holds elements owned elsewhere (imported).
package MITI.sdk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;

public class MIRDataPackage extends MIRNamespaceElement {
	public final List<MIRElement> imported = new ArrayList<MIRElement>();

	public void addNamespaceElement(MIRNamespaceElement element) {
		add(element);
		element.dataPackage = this;
	}

	public void addImportedNamespaceElementUniqueName(MIRNamespaceElement element) {
		addUnique(imported, element);
		element.dataPackage = this;
	}

	public SortedSet getImportedNamespaceElements() {
		return sorted(imported);
	}

	public Iterator<MIRNamespaceElement> getAllNamespaceElementIterator() {
		List<MIRNamespaceElement> all = contents(MIRNamespaceElement.class);
		for (MIRElement element : imported) {
			all.add((MIRNamespaceElement)element);
		}
		return all.iterator();
	}

	public MIRNamespaceElement getNamespaceElement(String name) {
		MIRNamespaceElement element = find(contents, MIRNamespaceElement.class, name);
		return element != null ? element : find(imported, MIRNamespaceElement.class, name);
	}
}

// Stand-in for the host's model SDK: the lineage of a classifier: its operation and the source classifiers (links).
package MITI.sdk;

import java.util.Iterator;

public class MIRClassifierMap extends MIRElement {
	public MIRClassifier destination;

	public MIRClassifier getDestinationClassifier() {
		return destination;
	}

	public String getOperation() {
		return (String)values.getOrDefault("Operation", "");
	}

	public void setOperation(String operation) {
		set("Operation", operation);
	}

	public int getSourceClassifierCount() {
		return links.size();
	}

	public Iterator getSourceClassifierIterator() {
		return links.iterator();
	}
}

// Stand-in for the host's model SDK: an element with features.
package MITI.sdk;

import java.util.Iterator;
import java.util.SortedSet;

public class MIRClassifier extends MIRNamespaceElement {
	public MIRClassifierMap classifierMap;

	public MIRClassifierMap getDestinationOfClassifierMap() {
		return classifierMap;
	}

	public MIRDataPackage getDataPackage() {
		return dataPackage;
	}

	public MIRFeature getFeature(String name) {
		return find(contents, MIRFeature.class, name);
	}

	public SortedSet getFeatures() {
		return sorted(contents(MIRFeature.class));
	}

	public Iterator getFeatureIterator() {
		return contents(MIRFeature.class).iterator();
	}

	public int getFeatureCount() {
		return contents(MIRFeature.class).size();
	}

	public void addFeatureUniqueName(MIRFeature feature) {
		addUnique(feature);
	}
}

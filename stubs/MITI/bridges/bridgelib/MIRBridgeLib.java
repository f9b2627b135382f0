// Stand-in for the host's bridge library: lineage maps, names, multiplicities and model clean-up.
package MITI.bridges.bridgelib;

import java.util.ArrayList;

import MITI.sdk.MIRClassDiagram;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRProjection;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;

public class MIRBridgeLib {
	public static final int CARD_N = -1;

	public static MIRFeatureMap getDestinationOfFeatureMap(MIRFeature feature, boolean create) {
		if (feature.featureMap == null && create) {
			feature.featureMap = new MIRFeatureMap();
		}
		return feature.featureMap;
	}

	public static MIRClassifierMap getDestinationOfClassifierMap(MIRClassifier classifier, boolean create) {
		if (classifier.classifierMap == null && create) {
			classifier.classifierMap = new MIRClassifierMap();
			classifier.classifierMap.destination = classifier;
		}
		return classifier.classifierMap;
	}

	public static void addSourceClassifier(MIRClassifierMap map, MIRClassifier source) {
		addSource(map, source);
	}

	public static void addSourceFeature(MIRFeatureMap map, MIRFeature source) {
		addSource(map, source);
	}

	private static void addSource(MIRElement map, MIRElement source) {
		if (source != null && !map.links.contains(source)) {
			map.links.add(source);
		}
	}

	public static String buildMultiplicity(int min, int max) {
		return min + ".." + (max == CARD_N ? "*" : String.valueOf(max));
	}

	public static MIRProjection getPresentationElement(MIRClassifier classifier, MIRClassDiagram diagram) {
		for (MIRElement element : diagram.contents) {
			if (element instanceof MIRProjection && element.links.contains(classifier)) {
				return (MIRProjection)element;
			}
		}
		return null;
	}

	public static String getPhysicalName(MIRElement element) {
		String physicalName = element.getPhysicalName();
		return physicalName != null && !physicalName.isEmpty() ? physicalName : element.getName();
	}

	// Removes data packages (and schemas of store connections) that hold nothing.
	public static void deleteEmptyDataPackages(MIRStoreModel model) {
		for (MIRElement element : new ArrayList<MIRElement>(model.contents)) {
			deleteIfEmpty(element);
			for (MIRElement schema : new ArrayList<MIRElement>(element.contents)) {
				deleteIfEmpty(schema);
			}
		}
	}

	private static void deleteIfEmpty(MIRElement element) {
		if (element instanceof MIRDataPackage && element.contents.isEmpty() && ((MIRDataPackage)element).imported.isEmpty()) {
			element.delete();
		}
	}

	public static void stripUnusedFolders(MIRDirectoryStructureModel model) {
		for (MIRElement element : new ArrayList<MIRElement>(model.contents)) {
			strip(element);
		}
	}

	// Deletes the folders below that hold no store content; answers whether the element is used.
	private static boolean strip(MIRElement element) {
		if (!(element instanceof MIRFolder)) {
			return element instanceof MIRStoreContent;
		}
		boolean used = false;
		for (MIRElement content : new ArrayList<MIRElement>(element.contents)) {
			used |= strip(content);
		}
		if (!used) {
			element.delete();
		}
		return used;
	}
}

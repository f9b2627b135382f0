// Stand-in for the host program: starts the bridge (import, test or browse with name=value options) and prints what it returns.
package MITI.bridges.javabridge;

import java.util.List;

import MITI.MIRException;
import MITI.bridges.bo.InformationDesignTool.Import.MIRBoInformationDesignToolImport;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRModel;

public class BridgeMain {
	public static void main(String[] args) {
		try {
			System.out.print(run(args));
		} catch (Exception e) {
			System.err.println("ERROR: " + e.getMessage());
			System.exit(1);
		}
	}

	public static String run(String[] args) throws MIRException {
		BridgeOptions options = new BridgeOptions();
		for (int i = 1; i < args.length; i++) {
			int equals = args[i].indexOf('=');
			options.setValue(args[i].substring(0, Math.max(equals, 0)), args[i].substring(equals + 1));
		}
		MIRBoInformationDesignToolImport bridge = new MIRBoInformationDesignToolImport();
		String job = args.length > 0 ? args[0] : "";
		if (job.equals("import")) {
			return print(bridge.run(options));
		} else if (job.equals("test")) {
			return bridge.test(options) + "\n";
		} else if (job.equals("browse")) {
			return print(bridge.browse("", options));
		}
		throw new MIRException("Usage: import|test|browse name=value ...");
	}

	// The model as an indented tree: each element, the operation and sources of its map, and what it refers to.
	public static String print(MIRElement model) {
		StringBuilder out = new StringBuilder();
		if (model != null) {
			print(model, "", out);
		}
		return out.toString();
	}

	private static void print(MIRElement element, String indent, StringBuilder out) {
		out.append(indent).append(element).append('\n');
		MIRElement map = null;
		String operation = null;
		if (element instanceof MIRFeature && ((MIRFeature)element).getDestinationOfFeatureMap() != null) {
			MIRFeatureMap featureMap = ((MIRFeature)element).getDestinationOfFeatureMap();
			map = featureMap;
			operation = featureMap.getOperation();
		} else if (element instanceof MIRClassifier && ((MIRClassifier)element).getDestinationOfClassifierMap() != null) {
			MIRClassifierMap classifierMap = ((MIRClassifier)element).getDestinationOfClassifierMap();
			map = classifierMap;
			operation = classifierMap.getOperation();
		}
		if (map != null) {
			out.append(indent).append("  = ").append(operation == null ? "" : operation).append(map.properties.isEmpty() ? "" : " " + map.properties).append('\n');
			printLinks(map.links, indent + "  <- ", out);
		}
		printLinks(element.links, indent + "  -> ", out);
		for (MIRElement child : element.contents) {
			print(child, indent + "  ", out);
		}
	}

	private static void printLinks(List<MIRElement> links, String prefix, StringBuilder out) {
		for (MIRElement link : links) {
			out.append(prefix).append(qualifiedName(link)).append('\n');
		}
	}

	// Names from the model down, through the schema of a table rather than its package
	private static String qualifiedName(MIRElement element) {
		MIRElement parent = element.owner;
		if (element instanceof MIRClassifier && ((MIRClassifier)element).getDataPackage() instanceof MIRConnectionPackage) {
			parent = ((MIRClassifier)element).getDataPackage();
		}
		return parent == null || parent instanceof MIRModel ? element.getName() : qualifiedName(parent) + "." + element.getName();
	}
}

package MITI.bridges.bo.common;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.security.CodeSource;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import MITI.util.log.MIRLogger;

public class ManifestUtil {
	// The manifest of the jar that holds the class, or null when the class is not loaded from a jar.
	public static Manifest getManifest(Class<?> theClass, MIRLogger logger) {
		CodeSource source = theClass.getProtectionDomain().getCodeSource();
		if (source == null) {
			return null;
		}
		try {
			// A class loaded from a directory has a location that is not a file, so the answer is
			// null.
			File file = new File(source.getLocation().toURI());
			if (!file.isFile()) {
				return null;
			}
			JarFile jar = new JarFile(file);
			try {
				// The manifest is read before the jar is closed.
				return jar.getManifest();
			} finally {
				jar.close();
			}
		} catch (IOException | URISyntaxException e) {
			logger.error("Cannot read the manifest of " + source.getLocation() + ": " + e);
			return null;
		}
	}
}

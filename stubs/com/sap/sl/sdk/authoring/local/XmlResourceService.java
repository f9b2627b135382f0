// Stand-in for the universe SDK: reads resources from plain XML files (one element per object) and unpacks .unx files.
package com.sap.sl.sdk.authoring.local;

import com.sap.sl.sdk.authoring.commons.SlResource;
import com.sap.sl.sdk.authoring.datafoundation.DataFoundation;
import com.sap.sl.sdk.framework.SlException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

public class XmlResourceService implements LocalResourceService {
	private static final String[] PACKAGES = { "businesslayer", "datafoundation", "connection", "commons" };

	public SlResource load(String path) throws SlException {
		File file = new File(path).getAbsoluteFile();
		if (!file.isFile()) {
			throw new SlException("File not found: " + path);
		}

		Document document;
		try {
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler()); // report errors through the exception only, print nothing
			document = builder.parse(file);
		} catch (Exception e) {
			throw new SlException("Cannot read " + path + ": " + e.getMessage(), e);
		}

		Object resource = new Resource(file.getParentFile(), document).proxy(document.getDocumentElement());
		if (!(resource instanceof SlResource)) {
			throw new SlException("Not a resource: " + path + " (root element " + document.getDocumentElement().getTagName() + ")");
		}
		return (SlResource)resource;
	}

	public String retrieve(String sourceFile, String targetFolder) throws SlException {
		File folder = null;
		String businessLayerPath = null;

		// The caller deletes every file of the folder holding the returned path, so each call unpacks into a new folder.
		try (ZipInputStream zip = new ZipInputStream(new FileInputStream(sourceFile))) {
			folder = Files.createTempDirectory(Paths.get(targetFolder), "unx").toFile();
			for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
				if (!entry.isDirectory()) {
					File file = new File(folder, new File(entry.getName()).getName());
					Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					if (file.getName().toLowerCase().endsWith(".blx")) {
						businessLayerPath = file.getPath();
					}
				}
			}
		} catch (IOException e) {
			throw new SlException("Cannot unpack " + sourceFile + ": " + e, e);
		} finally {
			// A failed retrieve leaves no folder behind.
			if (businessLayerPath == null && folder != null) {
				for (File file : folder.listFiles()) {
					file.delete();
				}
				folder.delete();
			}
		}

		if (businessLayerPath == null) {
			throw new SlException("No business layer (.blx) in " + sourceFile);
		}
		return businessLayerPath;
	}

	public void close(SlResource resource) {
		// Nothing to release: load reads the whole file and holds nothing open.
	}

	// One loaded file: its elements by identifier and one proxy per element.
	private static class Resource {
		private final File folder;
		private final Map<String, Element> elementsById = new HashMap<String, Element>();
		private final Map<Element, Object> proxies = new HashMap<Element, Object>();

		Resource(File folder, Document document) {
			this.folder = folder;
			NodeList all = document.getElementsByTagName("*");
			for (int i = 0; i < all.getLength(); i++) {
				Element element = (Element)all.item(i);
				if (element.hasAttribute("identifier")) {
					elementsById.put(element.getAttribute("identifier"), element);
				}
			}
		}

		// The object for an element named after an SDK interface, null for any other element.
		Object proxy(final Element element) {
			if (!proxies.containsKey(element)) {
				Class<?> type = interfaceNamed(element.getTagName());
				proxies.put(element, type == null ? null : Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
						(proxy, method, args) -> invoke(element, proxy, method, args)));
			}
			return proxies.get(element);
		}

		private static Class<?> interfaceNamed(String name) {
			for (String pkg : PACKAGES) {
				try {
					Class<?> type = Class.forName("com.sap.sl.sdk.authoring." + pkg + "." + name);
					if (type.isInterface()) {
						return type;
					}
				} catch (ClassNotFoundException e) {
					// not in this package
				}
			}
			return null;
		}

		private Object invoke(Element element, Object proxy, Method method, Object[] args) throws Exception {
			String name = method.getName();
			if (name.equals("equals")) {
				return proxy == args[0];
			} else if (name.equals("hashCode")) {
				return System.identityHashCode(proxy);
			} else if (name.equals("toString")) {
				return element.getTagName() + " " + element.getAttribute("name");
			}

			// getFoo() and isFoo() read attribute "foo" or what "foo" refers to
			String key = name.substring(name.startsWith("is") ? 2 : 3);
			key = Character.toLowerCase(key.charAt(0)) + key.substring(1);
			String value = element.hasAttribute(key) ? element.getAttribute(key) : null;
			Class<?> type = method.getReturnType();

			if (type == String.class) {
				if (value != null && name.endsWith("Path") && !name.equals("getPath")) {
					File file = new File(value);
					return (file.isAbsolute() ? file : new File(folder, value)).getPath();
				}
				return value == null ? "" : value;
			} else if (type == boolean.class) {
				return Boolean.parseBoolean(value);
			} else if (type == int.class) {
				return value == null ? 0 : Integer.parseInt(value.trim());
			} else if (type == double.class) {
				return value == null ? 0.0 : Double.parseDouble(value.trim());
			} else if (type == Calendar.class) {
				return value == null ? null : GregorianCalendar.from(LocalDate.parse(value.trim()).atStartOfDay(ZoneId.systemDefault()));
			} else if (type.isEnum()) {
				return value == null ? type.getEnumConstants()[0] : enumConstant(type, value.trim());
			} else if (type == List.class) {
				Type elementType = ((ParameterizedType)method.getGenericReturnType()).getActualTypeArguments()[0];
				if (elementType instanceof WildcardType) {
					elementType = ((WildcardType)elementType).getUpperBounds()[0];
				}
				List<Object> found = find(element, key, value, (Class<?>)elementType, false);
				if (name.equals("getDataFoundationViews")) {
					// the views other than the master view
					found.remove(((DataFoundation)proxy).getMasterView());
				}
				return found;
			} else if (!type.isInterface() && type != Object.class) {
				return value == null ? null : type.getConstructor(String.class).newInstance(value);
			}

			List<Object> found = find(element, key, value, type, true);
			return found.isEmpty() ? null : found.get(0);
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		private static Object enumConstant(Class<?> type, String value) {
			return Enum.valueOf((Class)type, value);
		}

		// The objects of the given type that attribute or child "key" of the element refers to, else its children of that type,
		// else (for a single object) its nearest ancestor of that type.
		private List<Object> find(Element element, String key, String value, Class<?> type, boolean single) {
			List<Object> found = new ArrayList<Object>();
			if (value != null) {
				for (String id : value.trim().split("\\s+")) {
					add(found, elementsById.get(id), type);
				}
				return found;
			}

			for (Element child : children(element)) {
				if (child.getTagName().equals(key)) {
					for (Element grandChild : children(child)) {
						add(found, grandChild, type);
					}
					return found;
				}
			}

			if (type.isInterface()) {
				for (Element child : children(element)) {
					add(found, child, type);
				}
				for (Node parent = element.getParentNode(); single && found.isEmpty() && parent instanceof Element; parent = parent.getParentNode()) {
					add(found, (Element)parent, type);
				}
			}
			return found;
		}

		private void add(List<Object> found, Element element, Class<?> type) {
			Object object = element == null ? null : proxy(element);
			if (type.isInstance(object)) {
				found.add(object);
			}
		}

		private static List<Element> children(Element element) {
			List<Element> children = new ArrayList<Element>();
			for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node instanceof Element) {
					children.add((Element)node);
				}
			}
			return children;
		}
	}
}

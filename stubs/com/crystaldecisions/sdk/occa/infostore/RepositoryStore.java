// Stand-in for the repository server's client SDK: reads a repository folder's repository.xml and answers queries on it.
package com.crystaldecisions.sdk.occa.infostore;

import com.businessobjects.mds.sdk.plugin.desktop.SLMetaDataInfoObject.IDSLUniverse;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.plugin.desktop.folder.IFolder;
import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RepositoryStore implements IInfoStore {
	private static final String CONDITION = "(\\w+)\\s*=\\s*('(?:[^']|'')*'|-?\\d+)";
	private static final Pattern QUERY = Pattern.compile("\\s*SELECT\\s+.+?\\s+FROM\\s+CI_APPOBJECTS\\s+WHERE\\s+(" + CONDITION + "(?:\\s+AND\\s+" + CONDITION + ")*)\\s*", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

	private File folder;
	private Element root;
	private List<Item> items = new ArrayList<Item>();

	public RepositoryStore(File folder) throws SDKException {
		this.folder = folder;
		File descriptor = new File(folder, "repository.xml");
		if (!descriptor.isFile()) {
			throw new SDKException("No repository descriptor " + descriptor.getPath());
		}
		try {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(descriptor).getDocumentElement();
		} catch (Exception e) {
			throw new SDKException("Cannot read " + descriptor.getPath() + ": " + e, e);
		}
		for (Element object : elements("object")) {
			String kind = object.getAttribute("SI_KIND");
			Item item = kind.equals("Folder") ? new FolderItem() : kind.equals("DSLUniverse") ? new UniverseItem() : new Item();
			item.element = object;
			if (!(item.getProperty("SI_ID") instanceof Integer) || !(item.getProperty("SI_PARENTID") instanceof Integer)) {
				throw new SDKException("Object without a numeric SI_ID and SI_PARENTID in " + descriptor.getPath());
			}
			items.add(item);
		}
	}

	public String getVersion() {
		return root.getAttribute("version");
	}

	// Checks user and password and answers the password's expiry date.
	public LocalDate logon(String user, String password) throws SDKException {
		Element element = find("user", "name", user);
		if (element == null || !element.getAttribute("password").equals(password)) {
			throw new SDKException(element == null ? "Unknown user " + user : "Wrong password for user " + user);
		}
		try {
			return LocalDate.parse(element.getAttribute("passwordExpiry"));
		} catch (RuntimeException e) {
			throw new SDKException("No valid password expiry date for user " + user, e);
		}
	}

	/**
	 * Only SELECT ... FROM CI_APPOBJECTS WHERE is accepted in this stub, with name = value
	 * conditions (quoted text or a whole number) joined by AND, and every property of each match
	 * stays readable whatever the SELECT list names; the server's query language also reads other
	 * tables such as CI_INFOOBJECTS and allows OR, IN and LIKE.
	 */
	public List<IInfoObject> query(String query) throws SDKException {
		Matcher matcher = QUERY.matcher(query);
		if (!matcher.matches()) {
			throw new SDKException("Malformed query: " + query);
		}
		List<IInfoObject> result = new ArrayList<IInfoObject>(items);
		Matcher condition = Pattern.compile(CONDITION).matcher(matcher.group(1));
		while (condition.find()) {
			String value = condition.group(2);
			if (value.startsWith("'")) {
				value = value.substring(1, value.length() - 1).replace("''", "'");
			}
			for (Item item : items) {
				if (!value.equals(item.getText(condition.group(1)))) {
					result.remove(item);
				}
			}
		}
		return result;
	}

	// The .unx file of the universe at a repository path such as /Universes/Sales/Orders, or null.
	public String getUniverseFile(String path) {
		for (Item item : items) {
			if (item instanceof UniverseItem && item.element.hasAttribute("file") && path.equals(getPath(item))) {
				return new File(folder, item.element.getAttribute("file")).getPath();
			}
		}
		return null;
	}

	// The .cnx file of the connection at a repository path such as /Connections/Sales, or null.
	public String getConnectionFile(String path) {
		Element connection = find("connection", "path", path);
		return connection == null ? null : new File(folder, connection.getAttribute("file")).getPath();
	}

	private String getPath(Item item) {
		String path = "";
		for (int depth = 0; item != null && depth <= items.size(); depth++) {
			path = "/" + item.getTitle() + path;
			int parentId = item.getParentID();
			item = null;
			for (Item parent : items) {
				if (parent.getID() == parentId) {
					item = parent;
				}
			}
		}
		return path;
	}

	private Element find(String tag, String attribute, String value) {
		for (Element element : elements(tag)) {
			if (element.getAttribute(attribute).equals(value)) {
				return element;
			}
		}
		return null;
	}

	private List<Element> elements(String tag) {
		List<Element> result = new ArrayList<Element>();
		NodeList nodes = root.getElementsByTagName(tag);
		for (int i = 0; i < nodes.getLength(); i++) {
			result.add((Element)nodes.item(i));
		}
		return result;
	}

	static class Item implements IInfoObject {
		Element element;

		String getText(String name) {
			return element.hasAttribute(name) ? element.getAttribute(name) : null;
		}

		public int getID() {
			return (Integer)getProperty("SI_ID");
		}

		public int getParentID() {
			return (Integer)getProperty("SI_PARENTID");
		}

		public String getTitle() {
			return element.getAttribute("SI_TITLE");
		}

		public String getDescription() {
			return element.getAttribute("SI_DESCRIPTION");
		}

		public String getCUID() throws SDKException {
			String cuid = getText("SI_CUID");
			if (cuid == null) {
				throw new SDKException("No SI_CUID for object " + getID());
			}
			return cuid;
		}

		// Whole numbers are answered as Integer, yyyy-MM-ddTHH:mm:ss values as Date, anything else as text.
		public Object getProperty(String name) {
			String value = getText(name);
			Date date = null;
			if (value != null && value.matches("-?\\d{1,9}")) {
				return Integer.valueOf(value);
			} else if (value != null && value.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d")) {
				date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(value, new ParsePosition(0));
			}
			return date != null ? date : value;
		}
	}

	static class FolderItem extends Item implements IFolder {
	}

	static class UniverseItem extends Item implements IDSLUniverse {
	}
}

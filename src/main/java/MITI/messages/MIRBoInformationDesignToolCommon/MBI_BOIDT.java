/*
 * Gathers the bridge parameters and messages of the universe import as constants. Each
 * BridgeParameter is built from its id, and each MIRMessage from a severity (ERROR, WARNING or
 * STATUS) and a text whose numbered places {0}, {1} and {2} stand for the values it reports, in
 * the order of those numbers.
 */
package MITI.messages.MIRBoInformationDesignToolCommon;

import MITI.bridges.javabridge.BridgeParameter;
import MITI.messages.MIRMessage;

public class MBI_BOIDT {
	// Bridge parameters, by the id a user types
	public static final BridgeParameter BP_REPOSITORY_NAME = new BridgeParameter("Server");
	public static final BridgeParameter BP_REPOSITORY_AUTHENTICATION_MODE = new BridgeParameter("Authentication");
	/**
	 * These are the three accepted values of Authentication; they match the modes that
	 * ERR_WRONG_AUTH_METHOD names when another value is given.
	 */
	public static final BridgeParameter BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_ENTERPRISE = new BridgeParameter("Enterprise");
	public static final BridgeParameter BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_LDAP = new BridgeParameter("LDAP");
	public static final BridgeParameter BP_REPOSITORY_AUTHENTICATION_MODE_ENUM_WINDOWS_AD = new BridgeParameter("WindowsAD");
	public static final BridgeParameter BP_REPOSITORY_USER_NAME = new BridgeParameter("User");
	public static final BridgeParameter BP_REPOSITORY_USER_PASSWORD = new BridgeParameter("Password");
	/**
	 * Its value must be a number, else ERR_INVALID_UNX_ID reports it.
	 */
	public static final BridgeParameter BP_UNX_ID = new BridgeParameter("UniverseId");
	public static final BridgeParameter BP_FILE = new BridgeParameter("File");
	public static final BridgeParameter BP_IMPORT_JOINS = new BridgeParameter("ImportJoins");
	public static final BridgeParameter BP_IMPORT_HIERARCHIES = new BridgeParameter("ImportHierarchies");

	// Messages
	public static final MIRMessage ERR_WRONG_AUTH_METHOD = new MIRMessage("ERROR", "Unknown authentication mode \"{0}\": use Enterprise, LDAP or WindowsAD.");
	public static final MIRMessage ERR_LOGIN_ERROR = new MIRMessage("ERROR", "Login error: {0}");
	/**
	 * {0} is the user and {1} the server, the same order STS_LOGIN_SUCCESS uses before its {2}
	 * version.
	 */
	public static final MIRMessage ERR_LOGIN_FAILED = new MIRMessage("ERROR", "Login of user \"{0}\" to server \"{1}\" failed.");
	public static final MIRMessage ERR_EXPIRED_PASSWORD = new MIRMessage("ERROR", "The password has expired.");
	public static final MIRMessage STS_LOGIN_SUCCESS = new MIRMessage("STATUS", "User \"{0}\" logged in to server \"{1}\" (version {2}).");
	public static final MIRMessage ERR_INVALID_UNX_ID = new MIRMessage("ERROR", "Invalid universe id \"{0}\": it must be a number.");
	public static final MIRMessage STS_RETRIEVING_UNIVERSE = new MIRMessage("STATUS", "Retrieving universe {0}");
	public static final MIRMessage ERR_COULD_NOT_RETRIEVE_UNIVERSE = new MIRMessage("ERROR", "Could not retrieve the universe: {0}");
	public static final MIRMessage COULD_NOT_RETRIEVE_ROOT_UNIVERSE_FOLDER = new MIRMessage("ERROR", "Could not retrieve the root universe folder.");
	public static final MIRMessage COULD_NOT_FIND_UNIVERSE = new MIRMessage("ERROR", "Could not find the universe {0}.");
	public static final MIRMessage STS_IMPORTING_BUSINESSLAYER = new MIRMessage("STATUS", "Importing the business layer");
	public static final MIRMessage STS_IMPORTING_DATAFOUNDATION = new MIRMessage("STATUS", "Importing the data foundation");
	public static final MIRMessage STS_PARSING_EXPRESSIONS = new MIRMessage("STATUS", "Parsing expressions");
	public static final MIRMessage STS_OPENING_BUSINESSLAYER = new MIRMessage("STATUS", "Opening the business layer");
	/**
	 * In the three open errors, {0} follows a full stop, so it is added as a sentence of its own
	 * after the first one.
	 */
	public static final MIRMessage ERR_COULD_NOT_OPEN_BUSINESSLAYER = new MIRMessage("ERROR", "Could not open the business layer. {0}");
	public static final MIRMessage STS_OPENING_DATAFOUNDATION = new MIRMessage("STATUS", "Opening the data foundation");
	public static final MIRMessage ERR_COULD_NOT_OPEN_DATAFOUNDATION = new MIRMessage("ERROR", "Could not open the data foundation. {0}");
	public static final MIRMessage STS_OPENING_CONNECTION = new MIRMessage("STATUS", "Opening the connection");
	public static final MIRMessage ERR_COULD_NOT_OPEN_CONNECTION = new MIRMessage("ERROR", "Could not open the connection. {0}");
	public static final MIRMessage STS_IMPORTING_CONNECTION = new MIRMessage("STATUS", "Importing connection {0}");
	public static final MIRMessage STS_RESOLVING_CONNECTION_SHORTCUT = new MIRMessage("STATUS", "Resolving connection shortcut {0}");
	/**
	 * {0} is the shortcut and {1} the reason it could not be resolved; the NO_CMS form below takes
	 * only the shortcut and asks for the server, user and password.
	 */
	public static final MIRMessage WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT = new MIRMessage("WARNING", "Cannot resolve connection shortcut {0}. {1}");
	public static final MIRMessage WRN_CANNOT_RESOLVE_CONNECTION_SHORTCUT_NO_CMS = new MIRMessage("WARNING", "Cannot resolve connection shortcut {0} without a repository session: give the server, user and password.");
	/**
	 * {0} is the alias table that is left out of the import.
	 */
	public static final MIRMessage WRN_INVALID_ALIAS_TABLE = new MIRMessage("WARNING", "Alias table {0} has no aliased table and is skipped.");
	public static final MIRMessage WRN_OBJECT_NOT_FOUND = new MIRMessage("WARNING", "Object not found: {0}");
	/**
	 * The 14.3 in the text is the release Version.V1430 names; the text has no places, so the
	 * message takes no values.
	 */
	public static final MIRMessage WRN_64BIT_JVM_DETECTED = new MIRMessage("WARNING", "A 64-bit JVM runs a client older than 14.3: it may fail to connect.");
	public static final MIRMessage WRN_WRONG_CONNECTIONSERVER_CONFIGURATION = new MIRMessage("WARNING", "The system property businessobjects.connectivity.directory is not set.");
	/**
	 * {0} is the quoted universe name and {1} its id.
	 */
	public static final MIRMessage FOUND_UNIVERSE = new MIRMessage("STATUS", "Found universe \"{0}\" (id {1}).");
}

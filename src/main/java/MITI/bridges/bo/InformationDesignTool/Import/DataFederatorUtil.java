package MITI.bridges.bo.InformationDesignTool.Import;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Names of a multi-source data foundation. A table's qualifier is the short name of its connection and its owner
// encodes database and schema as "database.schema". Expressions name a connection as @catalog('short name').
public class DataFederatorUtil {
	private static final Pattern CATALOG = Pattern.compile("@catalog\\s*\\(\\s*'([^']*)'\\s*\\)", Pattern.CASE_INSENSITIVE);
	private static final Pattern ESCAPED_CATALOG = Pattern.compile("@catalog§\\('([^']*)'§\\)", Pattern.CASE_INSENSITIVE);

	public static class DataFederatorOwner {
		private final String database;
		private final String schema;

		private DataFederatorOwner(String database, String schema) {
			this.database = database;
			this.schema = schema;
		}

		public String getDatabase() {
			return database;
		}

		public String getSchema() {
			return schema;
		}
	}

	// Doubles every "§" and escapes the parentheses of each @catalog('short name'), so that the parser reads the token as
	// one identifier part; MIRBoInformationDesignToolImport.removeEscapeCharacters undoes it.
	public static String preprocessExpression(String expression) {
		// Any "§" already in the text is doubled first, so a single "§" can only be an escape:
		// @catalog ( 'A' ).T becomes @catalog§('A'§).T.
		Matcher matcher = CATALOG.matcher(expression.replace("§", "§§"));
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			// quoteReplacement keeps a "$" or "\" in the short name from being read as a group
			// reference.
			matcher.appendReplacement(result, Matcher.quoteReplacement("@catalog§('" + matcher.group(1) + "'§)"));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	public static boolean isDataFederatorConnection(String catalog) {
		// matches() needs the whole part to be the token: @catalog('A') is a connection,
		// @catalog('A')X is not.
		return CATALOG.matcher(catalog).matches();
	}

	public static String getDataFederatorConnectionName(String catalog) {
		Matcher matcher = CATALOG.matcher(catalog);
		return matcher.matches() ? matcher.group(1) : catalog;
	}

	// Shows the escaped @catalog tokens of a name as they were written.
	public static String unescapeCatalogToken(String name) {
		return ESCAPED_CATALOG.matcher(name).replaceAll("@catalog('$1')");
	}

	public static DataFederatorOwner parseDataFederatorOwner(String owner) {
		String theOwner = owner == null ? "" : owner;
		// The last dot splits, so the database keeps its own dots: "a.b.c" gives database "a.b"
		// and schema "c". With no dot the database is "", and a null owner gives both empty.
		int dot = theOwner.lastIndexOf('.');
		return new DataFederatorOwner(dot < 0 ? "" : theOwner.substring(0, dot), theOwner.substring(dot + 1));
	}

	public static String buildDataFederatorOwner(String database, String schema) {
		// An empty database gives the schema alone, which parseDataFederatorOwner reads back with
		// database "".
		return database.isEmpty() ? schema : database + "." + schema;
	}
}

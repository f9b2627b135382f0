package MITI.bridges.bo.InformationDesignTool.Import;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRJoin;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRStoredProcedure;
import MITI.util.log.MIRLogger;

// Finds the references of an expression (the operation of a feature or classifier map) and adds what they name as
// sources of the map: [catalog.][owner.]table.column, @Select/@Where objects, named @Prompt parameters, qualified
// function calls (stored procedures) and, for a derived table, the tables of its FROM clause and the lineage of each
// select item.
public class ExpressionParser {
	// 0: business layer expression, an unknown table is reported; 1: data foundation SQL, an unknown table is discovered
	public int context = 0;
	// the short name of the connection of the expression (multi-source data foundation), or null
	public String connectionContext = null;
	// the join whose condition is parsed: its tables are matched first
	public MIRJoin joinContext = null;

	private static final List<String> SELECT = Arrays.asList("SELECT");
	private static final List<String> FROM = Arrays.asList("FROM");
	/**
	 * A FROM clause ends at the first of these words at its own depth; JOIN and ON stay inside it.
	 */
	private static final List<String> FROM_END = Arrays.asList("WHERE", "GROUP", "ORDER", "HAVING", "UNION", "EXCEPT", "MINUS", "INTERSECT");
	/**
	 * Words that may follow a table without being its alias: in "T LEFT JOIN U", LEFT is not an
	 * alias of T.
	 */
	private static final List<String> NOT_ALIAS = Arrays.asList("JOIN", "INNER", "LEFT", "RIGHT", "FULL", "OUTER", "CROSS", "ON");

	private final MIRLogger logger;
	private final MIRBoInformationDesignToolImport bridge;
	/**
	 * Characters that open a quoted identifier; "[" is closed by "]".
	 */
	private String identifierQuotes = "\"";

	// A SELECT: the tables and subqueries (a Query) of its FROM clause by alias, and its select items (first token,
	// end, name token)
	private static class Query {
		final Map<String, Object> scope = new LinkedHashMap<String, Object>();
		final List<int[]> items = new ArrayList<int[]>();
	}

	private static class Token {
		final char kind; // 'i' identifier part, '@' @Select/@Where/@Prompt, or the character itself
		final String text;
		final int start;
		final int end;

		Token(char kind, String text, int start, int end) {
			this.kind = kind;
			this.text = text;
			this.start = start;
			this.end = end;
		}

		boolean is(String word) {
			return kind == 'i' && text.equalsIgnoreCase(word);
		}
	}

	public ExpressionParser(MIRLogger logger, MIRBoInformationDesignToolImport bridge) {
		this.logger = logger;
		this.bridge = bridge;
	}

	public void setDatabaseType(int databaseType) {
		if (databaseType == MIRExpressionAnalyzer.DATABASE_BRACKETS) {
			// Both double quotes and brackets quote identifiers here.
			identifierQuotes = "\"[";
		} else if (databaseType == MIRExpressionAnalyzer.DATABASE_BACKTICKS) {
			identifierQuotes = "`";
		} else {
			identifierQuotes = "\"";
		}
	}

	public void parse(MIRFeatureMap featureMap) {
		List<Token> tokens = tokenize(featureMap.getOperation());
		parse(tokens, 0, tokens.size(), featureMap, null);
	}

	// A derived table: the FROM tables are the sources of the map, each select item feeds the derived column of its name.
	public void parse(MIRClassifierMap classifierMap) {
		String expression = classifierMap.getOperation();
		List<Token> tokens = tokenize(expression);
		// With no SELECT at the top level the map gets no sources.
		int select = find(tokens, 0, tokens.size(), SELECT);
		if (select < 0) {
			return;
		}
		Query query = query(tokens, select, tokens.size(), classifierMap);
		for (int[] item : query.items) {
			// The column is found by the alias of the item, or by its last part when there is
			// none: "a.x" feeds column x.
			MIRFeature column = bridge.findColumn(classifierMap.getDestinationClassifier(), tokens.get(item[2]).text);
			if (column != null) {
				MIRFeatureMap featureMap = MIRBridgeLib.getDestinationOfFeatureMap(column, true);
				// The text runs from the end of the token before the item (SELECT, DISTINCT, ALL
				// or a comma) to AS, the alias or the end token: in "SELECT a.x AS X1, b FROM T a"
				// the first item reads "a.x".
				featureMap.setOperation(text(expression, tokens.get(item[0] - 1).end, tokens.get(item[1]).start));
				parse(tokens, item[0], item[1], featureMap, query.scope);
			}
		}
	}

	// The SELECT at select and those that set operators join to it, up to to: the tables of every FROM clause are
	// sources of the map; the scope and the select items are those of the first SELECT.
	private Query query(List<Token> tokens, int select, int to, MIRClassifierMap classifierMap) {
		Query query = new Query();
		int from = find(tokens, select + 1, to, FROM);
		int first = select + 1;
		// DISTINCT or ALL is not part of the first item.
		if (first < from && (tokens.get(first).is("DISTINCT") || tokens.get(first).is("ALL"))) {
			first++;
		}
		for (int i = first; i < from; i = next(tokens, i, from) + 1) {
			int last = next(tokens, i, from) - 1;
			int itemEnd = last + 1;
			// an alias: "expression AS name" or "expression name"
			if (last > i && tokens.get(last).kind == 'i' && (tokens.get(last - 1).kind == 'i' || tokens.get(last - 1).kind == ')')) {
				// With AS the item stops before it, so AS is never parsed as a column; the name
				// token stays the last one.
				itemEnd = tokens.get(last - 1).is("AS") ? last - 1 : last;
			}
			query.items.add(new int[] { i, itemEnd, last });
		}
		int s = select;
		// Each turn handles one SELECT of a UNION, EXCEPT, MINUS or INTERSECT chain; the next
		// SELECT is searched from the end of the FROM clause.
		while (s >= 0 && (from = find(tokens, s + 1, to, FROM)) >= 0) {
			int end = find(tokens, from + 1, to, FROM_END);
			end = end < 0 ? to : end;
			// Only the first SELECT fills the scope its items resolve in; the tables of the others
			// are still added as sources.
			tables(tokens, from + 1, end, classifierMap, s == select ? query.scope : new LinkedHashMap<String, Object>());
			s = find(tokens, end, to, SELECT);
		}
		return query;
	}

	// The tables of a FROM clause become sources of the map and, with the subqueries, enter the scope by their alias
	private void tables(List<Token> tokens, int from, int end, MIRClassifierMap classifierMap, Map<String, Object> scope) {
		boolean expectTable = true;
		for (int i = from; i < end; i++) {
			Token token = tokens.get(i);
			// After a table only a comma or JOIN starts a new one, so the identifiers of an ON
			// condition are not taken as tables.
			if (token.kind == ',' || token.is("JOIN")) {
				expectTable = true;
			} else if ((expectTable && token.kind == 'i') || token.kind == '(') {
				Object table = null;
				String alias = null;
				if (token.kind == '(') {
					// a subquery or the arguments of a table function; an alias may follow
					int close = close(tokens, i);
					// Only a parenthesis that opens with SELECT is a subquery; anything else, a
					// parenthesized condition included, is skipped whole.
					if (i + 1 < close && tokens.get(i + 1).is("SELECT")) {
						// The tables of the subquery become sources of the same map.
						table = query(tokens, i + 1, close, classifierMap);
					}
					i = close;
				} else {
					List<String> parts = new ArrayList<String>();
					int start = i;
					i = chain(tokens, i, parts);
					table = findTable(parts, join(tokens, start, i));
					// Without an alias the table is known in scope by its last name part.
					alias = parts.get(parts.size() - 1);
					if (table != null && classifierMap != null) {
						MIRBridgeLib.addSourceClassifier(classifierMap, (MIRClassifier)table);
					}
				}
				if (i + 1 < end && tokens.get(i + 1).is("AS")) {
					i++;
				}
				if (i + 1 < end && tokens.get(i + 1).kind == 'i' && !NOT_ALIAS.contains(tokens.get(i + 1).text.toUpperCase())) {
					alias = tokens.get(++i).text;
				}
				// A subquery without an alias, or a table not found, stays out of scope. Keys are
				// upper case, so aliases match in any case.
				if (table != null && alias != null) {
					scope.put(alias.toUpperCase(), table);
				}
				expectTable = false;
			}
		}
	}

	// The select item of the subquery named name feeds the map with its lineage; answers whether there is one
	private boolean parseItem(Query query, String name, List<Token> tokens, MIRFeatureMap featureMap) {
		for (int[] item : query.items) {
			if (tokens.get(item[2]).text.equalsIgnoreCase(name)) {
				parse(tokens, item[0], item[1], featureMap, query.scope);
				return true;
			}
		}
		return false;
	}

	// The text between two positions, a literal included
	private static String text(String expression, int start, int end) {
		return MIRBoInformationDesignToolImport.removeEscapeCharacters(expression.substring(start, end).trim());
	}

	// The index of the first of the words at the depth of from, or -1
	private static int find(List<Token> tokens, int from, int to, List<String> words) {
		for (int i = Math.max(from, 0); i < to; i++) {
			if (tokens.get(i).kind == '(') {
				// Skipping a parenthesis keeps the words of a nested subquery or function from
				// matching.
				i = close(tokens, i);
			} else if (tokens.get(i).kind == 'i' && words.contains(tokens.get(i).text.toUpperCase())) {
				return i;
			}
		}
		return -1;
	}

	// The index of the next comma at the depth of from, or to
	private static int next(List<Token> tokens, int from, int to) {
		for (int i = from; i < to; i++) {
			if (tokens.get(i).kind == '(') {
				i = close(tokens, i);
			} else if (tokens.get(i).kind == ',') {
				return i;
			}
		}
		return to;
	}

	// The index of the parenthesis that closes the one at open
	private static int close(List<Token> tokens, int open) {
		int depth = 0;
		for (int i = open; i < tokens.size(); i++) {
			if (tokens.get(i).kind == '(') {
				depth++;
			} else if (tokens.get(i).kind == ')' && --depth == 0) {
				return i;
			}
		}
		// An unclosed parenthesis runs to the last token, so a caller that continues after it
		// stops.
		return tokens.size() - 1;
	}

	// Reads the identifier parts a.b.c from start into parts; answers the index of the last one
	private static int chain(List<Token> tokens, int start, List<String> parts) {
		int i = start;
		parts.add(MIRBoInformationDesignToolImport.removeEscapeCharacters(tokens.get(i).text));
		// Only a dot followed by an identifier extends the chain: in "t.*" the chain is just t.
		while (i + 2 < tokens.size() && tokens.get(i + 1).kind == '.' && tokens.get(i + 2).kind == 'i') {
			i += 2;
			parts.add(MIRBoInformationDesignToolImport.removeEscapeCharacters(tokens.get(i).text));
		}
		return i;
	}

	private void parse(List<Token> tokens, int from, int to, MIRFeatureMap featureMap, Map<String, Object> scope) {
		for (int i = from; i < to; i++) {
			Token token = tokens.get(i);
			if (token.kind == '@') {
				parseObject(token, featureMap);
			} else if (token.kind == '(' && i + 1 < to && tokens.get(i + 1).is("SELECT")) {
				// a subquery: each of its select items feeds the map in its own scope
				int close = close(tokens, i);
				// The scope of the enclosing query is not passed in.
				Query query = query(tokens, i + 1, close, null);
				for (int[] item : query.items) {
					parse(tokens, item[0], item[1], featureMap, query.scope);
				}
				i = close;
			} else if (token.kind == 'i') {
				List<String> parts = new ArrayList<String>();
				int start = i;
				i = chain(tokens, i, parts);
				// A function with a one-part name, such as SUM, is not handled here: the loop goes
				// on into its parentheses and parses the arguments as columns.
				if (i + 1 < to && tokens.get(i + 1).kind == '(') {
					// a function: a qualified one is a stored procedure, the arguments of any other one are parsed on
					if (parts.size() > 1) {
						i = parseFunction(tokens, i + 1, parts, featureMap, scope);
					}
				} else {
					MIRBridgeLib.addSourceFeature(featureMap, findColumn(parts, scope, tokens, start, i, featureMap));
				}
			}
		}
	}

	private void parseObject(Token token, MIRFeatureMap featureMap) {
		String argument = token.text.substring(token.text.indexOf('(') + 1, token.text.length() - 1).trim();
		if (token.text.toUpperCase().startsWith("@PROMPT")) {
			// The prompt name is the first argument without its quotes: @Prompt('Year','N') gives
			// Year.
			String name = argument.split(",")[0].trim().replaceAll("^'(.*)'$", "$1");
			MIRBridgeLib.addSourceFeature(featureMap, bridge.getParameter(name));
		} else {
			String name = MIRBoInformationDesignToolImport.removeEscapeCharacters(argument);
			MIRFeature object = bridge.getFeatureByQualifiedName(name);
			if (object == null) {
				bridge.complainObjectNotFound(name);
			}
			MIRBridgeLib.addSourceFeature(featureMap, object);
		}
	}

	// owner.name(arguments): the ReturnValue of the stored procedure is the source, each argument feeds its parameter.
	// Answers the index of the closing parenthesis.
	private int parseFunction(List<Token> tokens, int open, List<String> parts, MIRFeatureMap featureMap, Map<String, Object> scope) {
		int close = close(tokens, open);
		String catalog = "";
		List<String> names = parts;
		// A leading @catalog('C') part names the connection; the remaining parts are owner parts
		// and the name.
		if (DataFederatorUtil.isDataFederatorConnection(parts.get(0))) {
			catalog = DataFederatorUtil.getDataFederatorConnectionName(parts.get(0));
			names = parts.subList(1, parts.size());
		}
		int n = names.size();
		// Read from the right: the name, then the schema, then the qualifier. "db.sch.f" gives
		// qualifier db and schema sch.
		String qualifier = n > 2 ? names.get(n - 3) : "";
		String schema = n > 1 ? names.get(n - 2) : "";
		// With a connection and one owner part, that part holds "database.schema":
		// @catalog('C')."db.sch".f gives qualifier db and schema sch.
		if (!catalog.isEmpty() && n == 2) {
			DataFederatorUtil.DataFederatorOwner owner = DataFederatorUtil.parseDataFederatorOwner(schema);
			qualifier = owner.getDatabase();
			schema = owner.getSchema();
		}
		MIROperation operation = bridge.findOperation(catalog, qualifier, schema, names.get(n - 1));
		if (operation == null) {
			// An unknown function adds no procedure; its arguments feed this map instead.
			logger.log("DEBUG", "The source of function " + names.get(n - 1) + " is not known: its arguments feed the expression.");
			parse(tokens, open + 1, close, featureMap, scope);
			return close;
		}
		// A found operation is taken to be a stored procedure.
		MIRStoredProcedure procedure = (MIRStoredProcedure)operation;
		MIRBridgeLib.addSourceFeature(featureMap, procedure.getResultDataSet().getFeature("ReturnValue"));
		MIRDataSet parameters = procedure.getParametersDataSet();
		int position = 1;
		// Positions count from 1, and each argument ends at the next comma at its depth; f() has
		// none.
		for (int i = open + 1; i < close; i = next(tokens, i, close) + 1) {
			MIRFeature argument = bridge.getArgumentByPosition(parameters, position++);
			parse(tokens, i, next(tokens, i, close), MIRBridgeLib.getDestinationOfFeatureMap(argument, true), scope);
		}
		return close;
	}

	// [catalog.][owner.]table.column, or a column of one of the tables in scope; a select item of a subquery in scope
	// feeds the map itself
	private MIRFeature findColumn(List<String> parts, Map<String, Object> scope, List<Token> tokens, int start, int end, MIRFeatureMap featureMap) {
		String columnName = parts.get(parts.size() - 1);
		// An unqualified name is looked up in the scope in FROM order; the first table with such a
		// column wins.
		if (parts.size() == 1) {
			if (scope != null) {
				for (Object table : scope.values()) {
					if (table instanceof Query) {
						// A subquery item of that name feeds the map itself, so the answer is
						// null.
						if (parseItem((Query)table, columnName, tokens, featureMap)) {
							return null;
						}
						// A subquery without such an item does not end the search.
						continue;
					}
					MIRFeature column = bridge.findColumn((MIRClassifier)table, columnName);
					if (column != null) {
						return column;
					}
				}
			}
			return null;
		}
		// The reference is the token texts joined without spaces, such as "a.x".
		String reference = join(tokens, start, end);
		List<String> tableParts = parts.subList(0, parts.size() - 1);
		Object found = null;
		// A single qualifier is tried as an alias first; the scope keys are upper case.
		if (scope != null && tableParts.size() == 1) {
			found = scope.get(tableParts.get(0).toUpperCase());
		}
		if (found instanceof Query) {
			parseItem((Query)found, columnName, tokens, featureMap);
			return null;
		}
		MIRClassifier table = (MIRClassifier)found;
		if (table == null) {
			// end - 2 is the last table token, before the dot and the column: for "S.T.X" the
			// table text is "S.T".
			table = findTable(tableParts, join(tokens, start, end - 2));
		}
		if (table == null) {
			return null;
		}
		MIRFeature column = bridge.findColumn(table, columnName);
		// A table not defined in the data foundation gets the missing column created; a defined
		// one has it reported.
		if (column == null && table instanceof MIRClass && !bridge.isTableDefined((MIRClass)table)) {
			column = bridge.createColumn((MIRClass)table, columnName);
		}
		if (column == null) {
			bridge.complainObjectNotFound(reference);
		}
		return column;
	}

	private MIRClassifier findTable(List<String> parts, String reference) {
		int n = parts.size();
		String name = parts.get(n - 1);
		String owner = n > 1 ? parts.get(n - 2) : "";
		String catalog = "";
		// The parts before the owner make the catalog: ["a","b","o","t"] gives catalog "a.b",
		// owner o and table t.
		for (int i = 0; i < n - 2; i++) {
			catalog = catalog + (i > 0 ? "." : "") + parts.get(i);
		}
		MIRClassifier table = bridge.findTable(joinContext, connectionContext, catalog, owner, name);
		if (table == null) {
			// Only in data foundation SQL is an unknown table created; in the business layer it is
			// reported and null answered.
			if (context == 1) {
				table = bridge.createTable(connectionContext, catalog, owner, name);
			} else {
				bridge.complainObjectNotFound(reference);
			}
		}
		return table;
	}

	private static String join(List<Token> tokens, int start, int end) {
		StringBuilder text = new StringBuilder();
		// end is inclusive.
		for (int i = start; i <= end; i++) {
			text.append(tokens.get(i).text);
		}
		return text.toString();
	}

	// Identifier parts (quoted ones without their quotes), @Select/@Where/@Prompt calls whole, and single characters;
	// string literals and numbers are left out.
	private List<Token> tokenize(String expression) {
		List<Token> tokens = new ArrayList<Token>();
		int length = expression.length();
		int i = 0;
		while (i < length) {
			char c = expression.charAt(i);
			int start = i;
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '\'' || (c == '"' && identifierQuotes.indexOf('"') < 0)) {
				i = skipQuoted(expression, i, c);
			} else if (identifierQuotes.indexOf(c) >= 0) {
				// An unclosed quoted identifier runs to the end of the text. The quotes are left
				// out, so a quoted "db.sch" stays one part.
				int end = expression.indexOf(c == '[' ? ']' : c, i + 1);
				i = end < 0 ? length : end + 1;
				tokens.add(new Token('i', expression.substring(start + 1, Math.max(start + 1, i - 1)), start, i));
			} else if (c == '@' && expression.regionMatches(true, i, "@catalog§(", 0, 10)) {
				int end = expression.indexOf("§)", i);
				i = end < 0 ? length : end + 2;
				tokens.add(new Token('i', expression.substring(start, i), start, i));
			} else if (c == '@' && expression.substring(i).matches("(?is)@(select|where|prompt)\\s*\\(.*")) {
				int depth = 0;
				i = expression.indexOf('(', i);
				do {
					char d = expression.charAt(i);
					depth += d == '(' ? 1 : d == ')' ? -1 : 0;
					i = d == '\'' ? skipQuoted(expression, i, d) : i + 1;
				} while (depth > 0 && i < length);
				tokens.add(new Token('@', expression.substring(start, i), start, i));
			} else if (Character.isDigit(c)) {
				while (i < length && (Character.isLetterOrDigit(expression.charAt(i)) || expression.charAt(i) == '.')) {
					i++;
				}
			} else if (Character.isLetter(c) || c == '_' || c == '@' || c == '#' || c == '$' || c == '§') {
				while (i < length && (Character.isLetterOrDigit(expression.charAt(i)) || "_@#$".indexOf(expression.charAt(i)) >= 0 || expression.charAt(i) == '§')) {
					// A "§" always takes the next character with it, so a doubled "§§" stays in
					// the part; the min keeps a trailing "§" from passing the end.
					i += expression.charAt(i) == '§' ? 2 : 1;
				}
				i = Math.min(i, length);
				tokens.add(new Token('i', expression.substring(start, i), start, i));
			} else {
				i++;
				// Any other character is its own token, with the character as its kind.
				tokens.add(new Token(c, String.valueOf(c), start, i));
			}
		}
		return tokens;
	}

	// Answers the index after the literal that starts at start (a doubled quote stays inside)
	private static int skipQuoted(String expression, int start, char quote) {
		int i = start + 1;
		while (i < expression.length()) {
			if (expression.charAt(i) == quote) {
				// A doubled quote is part of the literal; an unclosed literal runs to the end of
				// the text.
				if (i + 1 < expression.length() && expression.charAt(i + 1) == quote) {
					i++;
				} else {
					return i + 1;
				}
			}
			i++;
		}
		return i;
	}
}

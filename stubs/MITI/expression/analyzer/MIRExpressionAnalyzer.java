// Stand-in for the host's expression analyzer: the SQL dialect of a data store, as far as identifier quotes go.
package MITI.expression.analyzer;

public class MIRExpressionAnalyzer {
	public static final int DATABASE_ANSI = 0;
	public static final int DATABASE_BRACKETS = 1;
	public static final int DATABASE_BACKTICKS = 2;

	public static int getExpressionDatabaseType(String dataStoreType) {
		if (dataStoreType.matches("Microsoft SQL Server|Sybase|Microsoft Access")) {
			return DATABASE_BRACKETS;
		} else if (dataStoreType.matches("MySQL|MariaDB")) {
			return DATABASE_BACKTICKS;
		}
		return DATABASE_ANSI;
	}
}

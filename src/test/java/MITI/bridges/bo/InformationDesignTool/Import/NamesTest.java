/*
 * Checks these helpers by example: DataFederatorUtil splitting and joining owner names, its
 * escaping of @Catalog tokens, removeEscapeCharacters undoing that escaping, and TableRegistry
 * lookups.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import MITI.sdk.MIRClass;

// The naming rules of multi-source data foundations and of the table registry
public class NamesTest {
	@Test
	public void dataFederatorOwnerRoundTrip() {
		// The owner splits at its last dot, so a database name may itself contain dots.
		DataFederatorUtil.DataFederatorOwner owner = DataFederatorUtil.parseDataFederatorOwner("SALES.DB.dbo");
		assertEquals("SALES.DB", owner.getDatabase());
		assertEquals("dbo", owner.getSchema());
		assertEquals("SALES.DB.dbo", DataFederatorUtil.buildDataFederatorOwner(owner.getDatabase(), owner.getSchema()));
		// Without a dot the database is empty, and building gives the schema alone with no leading
		// dot.
		owner = DataFederatorUtil.parseDataFederatorOwner("dbo");
		assertEquals("", owner.getDatabase());
		assertEquals("dbo", DataFederatorUtil.buildDataFederatorOwner(owner.getDatabase(), owner.getSchema()));
		// A null owner gives an empty schema rather than an exception.
		assertEquals("", DataFederatorUtil.parseDataFederatorOwner(null).getSchema());
	}

	@Test
	public void catalogTokens() {
		// The keyword is lowercased, the spaces inside its parentheses dropped and § put before
		// each of its parentheses, while a § already in the text is doubled so removal can tell
		// the two apart.
		String escaped = DataFederatorUtil.preprocessExpression("@Catalog( 'My (DB)' ).x.T.C + f(§)");
		assertEquals("@catalog§('My (DB)'§).x.T.C + f(§§)", escaped);
		// Removal drops the single marks and turns each doubled one back into one.
		assertEquals("@catalog('My (DB)').x.T.C + f(§)", MIRBoInformationDesignToolImport.removeEscapeCharacters(escaped));
		assertEquals("@catalog('My (DB)').x.T", DataFederatorUtil.unescapeCatalogToken("@catalog§('My (DB)'§).x.T"));
		assertTrue(DataFederatorUtil.isDataFederatorConnection("@catalog('My (DB)')"));
		assertEquals("My (DB)", DataFederatorUtil.getDataFederatorConnectionName("@catalog('My (DB)')"));
		assertFalse(DataFederatorUtil.isDataFederatorConnection("SALESDB"));
	}

	@Test
	public void registryIgnoresCaseAndNulls() {
		TableRegistry registry = new TableRegistry();
		MIRClass table = new MIRClass();
		registry.add("Sales", null, "Customer", table);
		assertSame(table, registry.get("SALES", "", "CUSTOMER"));
		// A lookup naming a schema misses an entry added with none, so the registry loosens only
		// case and null versus empty.
		assertNull(registry.get("SALES", "dbo", "CUSTOMER"));
		registry.add(null, "dbo", "orders", table);
		assertSame(table, registry.get("", "DBO", "Orders"));
	}
}

package MITI.bridges.bo.InformationDesignTool.Import;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import MITI.MIRException;

public class ExpressionParserTest {
	@Test
	public void lineageOfTheSample() throws MIRException {
		// ImportJoins=true is needed for the join conditions checked below; without it no Join
		// appears at all.
		String model = Jobs.run("import", "File=example/universe/Orders.blx", "ImportJoins=true");
		// Expected text follows the printed tree: "=" and "<-" lines sit two spaces deeper than
		// their element, so the leading spaces fix each element's depth.
		assertTrue(model.contains("= dbo.CUSTOMER.NAME\n          <- Sales.dbo.CUSTOMER.NAME\n"));
		assertTrue(model.contains("= dbo.CUSTOMER.COUNTRY = @Prompt(Country)\n          <- Sales.dbo.CUSTOMER.COUNTRY\n          <- Parameters.Country.Country\n"));
		assertTrue(model.contains("= @Select(Customers\\Customer Name) + ' (' + dbo.CUSTOMER.COUNTRY + ')'\n          <- Orders.Customers.Customers.Customer Name\n          <- Sales.dbo.CUSTOMER.COUNTRY\n"));
		assertTrue(model.contains("= SUM(dbo.fn_tax(dbo.ORDERS.AMOUNT, 2))\n          <- Sales.dbo.fn_tax.fn_tax.ReturnValue\n"));
		// A function argument has an empty expression; its only lineage is the column passed in.
		assertTrue(model.contains("DataAttribute Argument1 {Position=1, LineageOption=512, Type=undefined}\n            = \n            <- Sales.dbo.ORDERS.AMOUNT\n"));
		// The sources of a class come before its first attribute.
		assertTrue(model.contains("<- Sales.dbo.CUSTOMER\n      <- Sales.dbo.ORDERS\n      DimensionAttribute COUNTRY"));
		assertTrue(model.contains("= c.COUNTRY\n        <- Sales.dbo.CUSTOMER.COUNTRY\n"));
		assertTrue(model.contains("= SUM(o.AMOUNT)\n        <- Sales.dbo.ORDERS.AMOUNT\n"));
		assertTrue(model.contains("= PRODUCT.PRICE * 1.2\n        <- Schema.PRODUCT.PRICE\n"));
		// a join condition without owners finds the tables of its join
		assertTrue(model.contains("= ORDERS.PRODUCT_ID = PRODUCT.ID\n        <- Sales.dbo.ORDERS.PRODUCT_ID\n        <- Schema.PRODUCT.ID\n"));
		assertTrue(model.contains("= BUYER.COUNTRY = COUNTRY_SALES.COUNTRY\n        <- Schema.BUYER.COUNTRY\n        <- Schema.COUNTRY_SALES.COUNTRY\n"));
		// Apart from STATUS lines and the two JVM warnings, the log must be empty, so any other
		// warning fails the test.
		assertEquals("", Jobs.log.replaceAll("(?m)^(STATUS|WARNING: (A 64-bit|The system property)).*\n", ""));
	}

	@Test
	public void unknownTables() throws MIRException {
		String model = Jobs.run("import", "File=src/test/resources/unknown/Unknown.blx");
		// a business layer object names an unknown table twice: reported once, no source
		assertEquals(1, Jobs.count(Jobs.log, "Object not found: dbo.MISSING"));
		// The next package follows at once, so the column keeps its text but gets no source.
		assertTrue(model.contains("= dbo.MISSING.X + dbo.MISSING.Y\n  DesignPackage Schema"));
		// a derived table names an unknown table: it is discovered with the column
		assertTrue(model.contains("DesignPackage Discovered Tables {NativeType=Discovered Tables, UserDefined=false}\n      Class NEWTABLE"));
		assertTrue(model.contains("= n.A\n        <- Sales.dbo.NEWTABLE.A\n"));
	}

	@Test
	public void derivedTablesAndCalculatedColumns() throws MIRException {
		String model = Jobs.run("import", "File=src/test/resources/derived/Derived.blx");
		// a select item that ends in a literal: its text, no source
		assertTrue(model.contains("Position=1}\n        = 1\n      DimensionAttribute Y"));
		assertTrue(model.contains("= c.NAME\n        <- Schema.CUSTOMER.NAME\n      DimensionAttribute CODE {Optional=false, Type=VARCHAR, NativeId=, Position=3}\n        = 'A'\n      DimensionAttribute Z"));
		assertTrue(model.contains("= CASE WHEN c.ID > 1 THEN c.NAME ELSE 'none' END\n        <- Schema.CUSTOMER.ID\n        <- Schema.CUSTOMER.NAME\n"));
		// a FROM subquery: its tables are sources, a column named through its alias has the lineage of its item
		assertTrue(model.contains("c.ID > 10) s\n      <- Schema.CUSTOMER\n      DimensionAttribute NAME {Optional=false, Type=VARCHAR, NativeId=, Position=1}\n        = s.NAME\n        <- Schema.CUSTOMER.NAME\n"));
		// a set operator ends the FROM clause; the tables of each SELECT are sources, the columns those of the first
		assertTrue(model.contains("x.ID = 1\n      <- Schema.CUSTOMER\n      <- Sales/SHOPDB.dbo.ORDERS\n      DimensionAttribute ID {Optional=false, Type=INTEGER, NativeId=, Position=1}\n        = c.ID\n        <- Schema.CUSTOMER.ID\n"));
		// a calculated column of a qualified table in a mono-source foundation
		assertTrue(model.contains("= UPPER(dbo.CUSTOMER.NAME)\n        <- Sales.dbo.CUSTOMER"));
		// a qualified function's argument is read in the scope of its select item
		assertTrue(model.contains("DataAttribute Argument1 {Position=1, LineageOption=512, Type=undefined}\n            = \n            <- Schema.CUSTOMER.NAME\n"));
		// a subquery in a select item: its items feed the column in its own scope
		assertTrue(model.contains("= (SELECT MAX(o.NOTE) FROM SHOPDB.dbo.ORDERS o WHERE o.ID = c.ID)\n        <- Sales/SHOPDB.dbo.ORDERS.NOTE\n  "));
		// no alias lands in Discovered Tables
		assertFalse(model.matches("(?s).*Class (s|x|c|o|NAME) \\{.*"));
	}
}

/*
 * Runs the import job through Jobs.run on sample universes and checks the printed model text. In
 * that text each element is one indented line, a "= " line carries a map's operation, "<-" lines
 * list its sources and "->" lines list what an element refers to. The tests cover a business layer
 * file, its packed .unx form, the ImportJoins and ImportHierarchies options, multi-source and OLAP
 * foundations, a data foundation on its own and a missing file. Some checks also read Jobs.log,
 * which holds what the last run wrote to System.err.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;

import MITI.MIRException;

public class ImportJobsTest {
	/**
	 * The path is relative to the working directory, so these tests find the sample only when run
	 * from the project root.
	 */
	private static final String BLX = "File=example/universe/Orders.blx";

	@Test
	public void importBusinessLayerFile() throws MIRException {
		String model = Jobs.run("import", BLX, "ImportJoins=true", "ImportHierarchies=true");
		assertTrue(model.startsWith("StoreModel Orders.blx"));
		assertTrue(model.contains("DesignPackage Orders {NativeType=Business Layer, UserDefined=true, Owner=Sales team}"));
		assertTrue(model.contains("      Dimension Geography "));
		assertTrue(model.contains("DimensionAttribute Customer Phone {NativeType=Detail"));
		// D4 must occur once with Type=Numeric and once with Hide=true; the two checks can match
		// different elements.
		assertTrue(model.contains("NativeId=D4, Position=2, Type=Numeric}") && model.contains("Hide=true, NativeId=D4"));
		assertTrue(model.contains("Measure Order Count {Optional=true, NativeType=Measure, Hide=false, DefaultAggregation=2"));
		assertTrue(model.contains("Measure Average Price {Optional=true, NativeType=Measure, Hide=false, DefaultAggregation=1"));
		assertTrue(model.contains("Filter Chosen Country {PhysicalName=Customers\\Chosen Country"));
		assertTrue(model.contains("Filter Large Orders"));
		assertTrue(model.contains("PromptAnswer Amounts {Type=number, InitialValue=100.0; 500.0}"));
		// The bare "= " line is a map with no operation text; the check is on its one source.
		assertTrue(model.contains("PromptAnswer Country {Type=text, InitialValue=USA}\n        = \n        <- Orders.Customers.Customers.Country"));
		assertTrue(model.contains("StoreConnection Sales {Connection=Sales, StoreType=0, DataStore=Microsoft SQL Server, DataSource=SALESDB}"));
		// The two spaces after CandidateKey mean the key has an empty name; "->" gives the column
		// it refers to, not a lineage source.
		assertTrue(model.contains("CandidateKey  {UniqueKey=true}\n        -> Sales.dbo.CUSTOMER.ID"));
		assertTrue(model.contains("AliasFeature CITY {Type=VARCHAR, NativeId=, Position=5}\n        = \n        <- Sales.dbo.CUSTOMER.CITY"));
		assertTrue(model.contains("ClassDiagram Master {Notation=1}"));
		assertTrue(model.contains("Projection PRODUCT {X=490, Y=66, Width=140, Height=93"));
		assertTrue(model.contains("ClassDiagram Customers {NativeId=W1}\n      -> Orders.Customers.Customers\n      -> Orders.Customers.Geography"));
	}

	@Test
	public void importPackedUniverse() throws MIRException {
		// The temp directory's entry count before the import is compared after it, so anything the
		// .unx unpacking leaves behind fails the test.
		File temp = new File(System.getProperty("java.io.tmpdir"));
		int folders = temp.list().length;
		String model = Jobs.run("import", "File=example/universe/Orders.unx", "ImportJoins=true");
		// Renaming the file in the .blx output must give exactly the .unx output, so both forms of
		// the universe yield the same model.
		assertEquals(Jobs.run("import", BLX, "ImportJoins=true").replace("Orders.blx", "Orders.unx"), model);
		assertEquals("the unpacked folder is deleted", folders, temp.list().length);
	}

	@Test
	public void joinsAndHierarchiesOnlyWhenAsked() throws MIRException {
		String without = Jobs.run("import", BLX);
		// With neither option set, no line may contain Join or DrillPath, which also rules out
		// JoinGroup and JoinRole lines.
		assertFalse(without.contains("Join") || without.contains("DrillPath"));
		String with = Jobs.run("import", BLX, "ImportJoins=true", "ImportHierarchies=true");
		// The four-space indent and the two spaces before the brace make this count only unnamed
		// joins at that depth.
		assertEquals(3, Jobs.count(with, "    Join  {"));
		assertTrue(with.contains("Join  {NativeId=, Type=2, IsShortcut=No}"));
		assertTrue(with.contains("JoinRole  {Left=true, Multiplicity=0..*}"));
		assertTrue(with.contains("Join  {NativeId=, Type=1, IsShortcut=Yes}"));
		assertTrue(with.contains("JoinGroup Sales {NativeId=C1}"));
		assertTrue(with.contains("DrillPath Geography {Top=Country, Bottom=City}"));
		assertTrue(with.contains("Level City\n          LevelAttribute City\n            -> Orders.Customers.Geography.City"));
		// a path dimension that was never imported gives no level
		String nested = Jobs.run("import", "File=src/test/resources/derived/Derived.blx", "ImportHierarchies=true");
		assertTrue(nested.contains("DrillPath Areas {Top=Customer, Bottom=Region}"));
	}

	@Test
	public void importMultiSourceFoundation() throws MIRException {
		String model = Jobs.run("import", "File=src/test/resources/multi/Multi.blx");
		// In a multi-source foundation each connection is named connection/data source, and
		// lineage paths carry that name.
		assertTrue(model.contains("StoreConnection Sales/SALESDB {Connection=Sales, StoreType=0, DataStore=Microsoft SQL Server, DataSource=SALESDB}\n    ConnectionPackage dbo"));
		assertTrue(model.contains("StoreConnection HR/ORCL {Connection=HR, StoreType=0, DataStore=Oracle, DataSource=ORCL}\n    ConnectionPackage HR"));
		assertTrue(model.contains("<- Sales/SALESDB.dbo.CUSTOMER.NAME"));
	}

	@Test
	public void importOlapBusinessLayer() throws MIRException {
		String model = Jobs.run("import", "File=src/test/resources/olap/Cube.blx");
		assertTrue(Jobs.log.contains("Importing connection Cube"));
		assertTrue(model.contains("Dimension Customer {") && model.contains("DimensionAttribute Country {"));
	}

	@Test
	public void dataFoundationAloneGivesAnEmptyModel() throws MIRException {
		String model = Jobs.run("import", "File=example/universe/Orders.dfx");
		// Each line is cut to its first word, e.g. "  MetadataOrigin {...}" becomes
		// "MetadataOrigin", so the list shows the model holds nothing but its origin.
		assertEquals(Arrays.asList("StoreModel", "MetadataOrigin"), Arrays.asList(model.replaceAll("(?m)^ *(\\w+).*$", "$1").split("\n")));
	}

	@Test
	public void missingFile() {
		// fail() throws an AssertionError, which the MIRException catch does not take, so the test
		// fails if the import returns normally.
		try {
			Jobs.run("import", "File=example/universe/Missing.blx");
			fail();
		} catch (MIRException e) {
			assertEquals("Could not find the universe example/universe/Missing.blx.", e.getMessage());
		}
	}
}

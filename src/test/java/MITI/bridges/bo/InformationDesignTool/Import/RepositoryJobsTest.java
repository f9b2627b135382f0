/*
 * Runs import, test and browse against the example repository with a fixed login. The checks cover
 * the returned text, the messages in Jobs.log, and the handling of bad logins and unknown universe
 * ids.
 */
package MITI.bridges.bo.InformationDesignTool.Import;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import MITI.MIRException;

public class RepositoryJobsTest {
	private static final String[] LOGIN = { Jobs.REPOSITORY, "User=designer", "Password=Designer1", "Authentication=Enterprise" };

	/**
	 * Options follow LOGIN, so a repeated name such as Password=wrong is set last and replaces the
	 * login value; run("test", "UniverseId=201") passes six arguments.
	 */
	private static String run(String job, String... options) throws MIRException {
		String[] args = new String[1 + LOGIN.length + options.length];
		args[0] = job;
		System.arraycopy(LOGIN, 0, args, 1, LOGIN.length);
		System.arraycopy(options, 0, args, 1 + LOGIN.length, options.length);
		return Jobs.run(args);
	}

	@Test
	public void importById() throws MIRException {
		String model = run("import", "UniverseId=201");
		assertTrue(model.startsWith("StoreModel Orders {StoreType=1, NativeId=UnOrders0000000000000000"));
		// Id 201 is resolved to the universe's repository path before the universe is read.
		assertTrue(Jobs.log.contains("Retrieving universe /Universes/Sales/Orders"));
		// the connection shortcut of the universe is resolved through the repository
		assertTrue(model.contains("StoreConnection Sales {Connection=Sales, StoreType=0, DataStore=Microsoft SQL Server, DataSource=SALESDB}"));
		assertTrue(model.contains("<- Sales.dbo.CUSTOMER.NAME"));
	}

	@Test
	public void testById() throws MIRException {
		// The test job's boolean comes back as text with a newline, hence "true\n".
		assertEquals("true\n", run("test", "UniverseId=201"));
		assertTrue(Jobs.log.contains("Found universe \"Orders\" (id 201)."));
	}

	@Test
	public void browse() throws MIRException {
		// Property braces and MetadataOrigin lines are removed so only folder and content names
		// are compared.
		String folders = run("browse").replaceAll("(?m) *\\{.*$", "").replaceAll("(?m)^  MetadataOrigin\n", "");
		assertEquals("DirectoryStructureModel example/repository\n"
				+ "  Folder Universes\n"
				+ "    Folder Sales\n"
				+ "      Folder Archive\n"
				+ "        StoreContent Regions\n"
				+ "      StoreContent Orders\n", folders);
	}

	@Test
	public void loginErrors() throws MIRException {
		// A failed login makes test return false rather than throw; the reason shows only in the
		// log.
		assertEquals("false\n", run("test", "Password=wrong", "UniverseId=201"));
		assertTrue(Jobs.log.contains("Wrong password"));
		assertEquals("false\n", run("test", "Authentication=Kerberos", "UniverseId=201"));
		assertTrue(Jobs.log.contains("Unknown authentication mode \"Kerberos\""));
		// Jobs.run is called directly because this server folder differs from the one in LOGIN.
		assertEquals("false\n", Jobs.run("test", "Server=src/test/resources/expired", "User=designer", "Password=Designer1", "Authentication=Enterprise", "UniverseId=201"));
		assertTrue(Jobs.log.contains("The password has expired."));
	}

	@Test
	public void unknownUniverses() {
		for (String id : new String[] { "abc", "999" }) {
			try {
				run("import", "UniverseId=" + id);
				fail();
			} catch (MIRException e) {
				assertEquals("Could not find the universe " + id + ".", e.getMessage());
				// Only the non-numeric id logs an invalid-id message; "999" parses but names no
				// universe, and both end in the same exception.
				assertEquals(id.equals("abc"), Jobs.log.contains("Invalid universe id \"abc\""));
			}
		}
	}
}

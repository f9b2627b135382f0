/*
 * Checks how Version compares with the constants V1430 and V1432 for an empty string, four-part
 * and two-part numbers, and one ending in "-SP1".
 */
package MITI.bridges.bo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VersionTest {
	@Test
	public void ordering() {
		assertTrue(new Version("").compareTo(Version.V1430) < 0);
		assertTrue(new Version("14.2.9.1234").compareTo(Version.V1430) < 0);
		assertTrue(new Version("14.3.2.4121").compareTo(Version.V1432) > 0);
		assertTrue(new Version("14.10").compareTo(Version.V1432) > 0);
		assertEquals(0, new Version("14.3").compareTo(Version.V1430));
		assertTrue(new Version("14.3.1-SP1").compareTo(Version.V1432) < 0);
	}
}

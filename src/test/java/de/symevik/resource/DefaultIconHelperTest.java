/*
 * Checks that DefaultIconHelper loads an icon stored beside a class, returns the same cached
 * instance for another name that resolves to it, and gives null when no icon is found.
 */
package de.symevik.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.swing.ImageIcon;

import org.junit.Test;

public class DefaultIconHelperTest
{
	@Test
	public void loadsCachesAndMissesIconsBesideAClass()
	{
		ImageIcon icon = DefaultIconHelper.get(DefaultIconHelperTest.class, "Test icon");
		assertEquals(1, icon.getIconWidth());
		assertEquals("Test icon", icon.getDescription());
		// The second name yields the very same instance, not a fresh load.
		assertSame(icon, DefaultIconHelper.get(DefaultIconHelperTest.class, "TEST.png"));
		assertNull(DefaultIconHelper.get(DefaultIconHelperTest.class, "missing"));

		assertTrue(DefaultIconHelper.get() instanceof DefaultIconHelper);
	}
}

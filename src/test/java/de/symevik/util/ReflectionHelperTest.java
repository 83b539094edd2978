/*
 * Checks how ReflectionHelper builds accessor names, picks the isX or getX method by the property
 * type, and derives property names from method names.
 */
package de.symevik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ReflectionHelperTest {

	public static class Bean {
		public boolean isActive() {
			return true;
		}

		public String getName() {
			return "bean";
		}
	}

	@Test
	public void buildsAccessorNamesFindsGettersAndReadsPropertyNames() throws Exception {
		assertEquals("getName", ReflectionHelper.getGetter("name"));
		assertEquals("isName", ReflectionHelper.getBooleanGetter("name"));
		assertEquals("setName", ReflectionHelper.getSetter("name"));

		Bean bean = new Bean();
		// For a boolean the is-accessor is found; for a String, the get-accessor.
		assertEquals(true, ReflectionHelper.getGetterMethod(bean, boolean.class, "active").invoke(bean));
		assertEquals("bean", ReflectionHelper.getGetterMethod(bean, String.class, "name").invoke(bean));

		// The set or is prefix is stripped and the first letter lower-cased.
		assertEquals("firstName", ReflectionHelper.getPropertyNameFromMethod("setFirstName"));
		assertEquals("active", ReflectionHelper.getPropertyNameFromMethod("isActive"));
		// A name without an accessor prefix gives null.
		assertNull(ReflectionHelper.getPropertyNameFromMethod("run"));
	}
}

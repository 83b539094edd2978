/*
 * Checks that MyHashMap returns every value after many puts force rehashing. It also checks that
 * updating colliding keys replaces their values without adding entries.
 */
package de.symevik.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MyHashMapTest {

	@Test
	public void losesNoEntryThroughCollisionsAndRehashes() {
		MyHashMap<Integer, String> small = new MyHashMap<Integer, String>(0.75f, 4);
		for (int i = 0; i < 500; i++) {
			assertNull(small.put(i, "v" + i));
			// Each value must be readable right after its put, while the table keeps growing.
			assertEquals("v" + i, small.get(i));
		}
		for (int i = 0; i < 500; i++)
			assertEquals("v" + i, small.get(i));

		MyHashMap<String, Integer> map = new MyHashMap<String, Integer>();
		for (int i = 0; i < 3000; i++)
			map.put("k" + i, i);
		for (int i = 0; i < 3000; i++)
			assertEquals(Integer.valueOf(i), map.get("k" + i));
		assertNull(map.get("k3000"));
	}

	@Test
	public void updatesAKeyInItsBucketAndInTheOverflow() {
		MyHashMap<String, String> map = new MyHashMap<String, String>();
		// "Aa" and "BB" share the String hash code 2112, so the two keys collide.
		assertNull(map.put("Aa", "1"));
		assertNull(map.put("BB", "2"));
		assertEquals("2", map.put("BB", "3"));
		assertEquals("1", map.put("Aa", "4"));
		assertEquals("3", map.get("BB"));
		assertEquals("4", map.get("Aa"));
		// The two updates leave counter at the number of distinct keys, 2.
		assertEquals(2, map.counter);
	}
}

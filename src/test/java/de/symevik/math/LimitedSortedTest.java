/*
 * Checks that LimitedSortedMap and LimitedSortedSet keep every element until one insert too many,
 * then keep only the first elements in their sort order.
 */
package de.symevik.math;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class LimitedSortedTest {

	@Test
	public void mapIsTrimmedToItsSmallestKeysOnceTheExcessPassesTheTolerance() {
		LimitedSortedMap<Integer, String> map = new LimitedSortedMap<Integer, String>(3, 2);
		for (int key = 10; key > 5; key--)
			map.put(key, "v" + key);
		// With the arguments 3 and 2, all five keys stay.
		assertEquals(Arrays.asList(6, 7, 8, 9, 10), Arrays.asList(map.keySet().toArray()));
		map.put(0, "v0");
		// A sixth key cuts the map down to its three smallest keys: 0, 6 and 7.
		assertEquals(Arrays.asList(0, 6, 7), Arrays.asList(map.keySet().toArray()));
	}

	@Test
	public void setIsTrimmedToItsFirstElementsOnceTheExcessPassesTheTolerance() {
		LimitedSortedSet<Integer> set = new LimitedSortedSet<Integer>(Collections.<Integer>reverseOrder(), 2, 1);
		set.addAll(Arrays.asList(1, 2, 3));
		assertEquals(Arrays.asList(3, 2, 1), Arrays.asList(set.toArray()));
		set.add(4);
		// Under reverse order with the arguments 2 and 1, a fourth element leaves only the two
		// largest.
		assertEquals(Arrays.asList(4, 3), Arrays.asList(set.toArray()));
	}
}

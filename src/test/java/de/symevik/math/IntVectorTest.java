/*
 * Adds seven unordered values, among them a duplicate and a negative, to an IntVector and checks
 * that elementAt returns them in ascending order.
 */
package de.symevik.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IntVectorTest {

	@Test
	public void keepsValuesSortedAndGrowsPastItsCapacity() {
		IntVector vector = new IntVector(2, 2);
		int[] values = {5, -1, 9, 5, 0, 12, 3};
		for (int value : values)
			vector.add(value);
		int[] sorted = {-1, 0, 3, 5, 5, 9, 12};
		assertEquals(sorted.length, vector.size());
		for (int i = 0; i < sorted.length; i++)
			assertEquals(sorted[i], vector.elementAt(i));
	}
}

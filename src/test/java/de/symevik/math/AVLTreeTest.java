/*
 * Fills an AVLTree with a fixed key sequence and with 2000 seeded random puts, comparing every put
 * and get with a HashMap. It then checks each vertex's stored balance and the depth that toString
 * reports.
 */
package de.symevik.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

public class AVLTreeTest {

	/**
	 * @return the height of the subtree, after checking every balance in it
	 */
	private static int checkedHeight(AVLTree<Integer, String>.Vertex vertex) {
		// An empty subtree has height 0, so a leaf gets left 0, right 0, balance 0 and returns 1.
		if (vertex == null)
			return 0;
		int left = checkedHeight(vertex.lSon);
		int right = checkedHeight(vertex.rSon);
		// The balance must equal right height minus left height; for example, a vertex with only a
		// right leaf has 1 − 0 = 1.
		assertEquals("balance of " + vertex.key, right - left, vertex.balance);
		assertTrue("balance of " + vertex.key, Math.abs(vertex.balance) <= 1);
		return Math.max(left, right) + 1;
	}

	@Test
	public void keepsEveryKeyBalanced() {
		AVLTree<Integer, String> tree = new AVLTree<Integer, String>();
		int[] keys = {5, 3, 8, 1, 4, 7, 9, 2, 6, 10, 11, 12, 13};
		// Every key here is new, so put returns null.
		for (int key : keys)
			assertNull(tree.put(key, "v" + key));
		for (int key : keys)
			assertEquals("v" + key, tree.get(key));
		checkedHeight(tree.root);

		tree = new AVLTree<Integer, String>();
		Map<Integer, String> expected = new HashMap<Integer, String>();
		Random random = new Random(7);
		for (int i = 0; i < 2000; i++) {
			int key = random.nextInt(500);
			// put must return the previous value exactly as HashMap.put does, and null for a new
			// key.
			assertEquals(expected.put(key, "v" + i), tree.put(key, "v" + i));
		}
		for (Map.Entry<Integer, String> entry : expected.entrySet())
			assertEquals(entry.getValue(), tree.get(entry.getKey()));
		// All keys stay below 500, so key 500 is absent.
		assertNull(tree.get(500));
		int height = checkedHeight(tree.root);

		String[] lines = tree.toString().split("\n");
		assertEquals(expected.size(), lines.length);
		int deepest = 0;
		for (String line : lines)
			deepest = Math.max(deepest, Integer.parseInt(line.substring(line.indexOf("stage:") + 6)));
		// The deepest stage equals the height, so the root is counted as stage 1.
		assertEquals(height, deepest);
	}
}

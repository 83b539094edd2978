package de.symevik.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.junit.Test;

public class ThinMatrixTest {

	/** random cells in 0..7 x 0..7, keyed by x * 8 + y, and a null at (7, 7) */
	private static Map<Integer, String> cells() {
		Map<Integer, String> cells = new HashMap<Integer, String>();
		Random random = new Random(3);
		for (int i = 0; i < 60; i++) {
			int x = random.nextInt(8);
			int y = random.nextInt(8);
			cells.put(x * 8 + y, "v" + i);
		}
		cells.put(7 * 8 + 7, null);
		return cells;
	}

	/** every cell as " x:X y:Y value:V" */
	private static HashSet<String> lines(Map<Integer, String> cells) {
		HashSet<String> lines = new HashSet<String>();
		for (Map.Entry<Integer, String> cell : cells.entrySet())
			lines.add(" x:" + cell.getKey() / 8 + " y:" + cell.getKey() % 8 + " value:" + cell.getValue());
		return lines;
	}

	/** the toString of the node based matrices in the format of the map of maps */
	private static HashSet<String> printed(Object matrix) {
		String text = matrix.toString().replaceAll("\\[x:(\\d+)\\t y:(\\d+)\\t value:(.*)\\]", " x:$1 y:$2 value:$3");
		return new HashSet<String>(Arrays.asList(text.split("\n")));
	}

	/** the values of the cells at x, or at y when x is -1, against those the iterator gives */
	private static void assertIterates(Map<Integer, String> cells, int x, int y, Iterator iter) {
		List<String> expected = new ArrayList<String>();
		for (Map.Entry<Integer, String> cell : cells.entrySet())
			if (cell.getKey() / 8 == x || cell.getKey() % 8 == y)
				expected.add(cell.getValue());
		List<Object> iterated = new ArrayList<Object>();
		while (iter.hasNext())
			iterated.add(iter.next());
		assertEquals(expected.size(), iterated.size());
		assertTrue(iterated.containsAll(expected));
	}

	/**
	 * Sets random cells through the matrix's set(x, y, value), checks get for every cell and the
	 * cells that toString prints.
	 */
	private static Map<Integer, String> setGetAndPrint(Object matrix) throws Exception {
		Method set = matrix.getClass().getMethod("set", int.class, int.class, Object.class);
		Method get = matrix.getClass().getMethod("get", int.class, int.class);
		Map<Integer, String> cells = cells();
		for (Map.Entry<Integer, String> cell : cells.entrySet())
			set.invoke(matrix, cell.getKey() / 8, cell.getKey() % 8, cell.getValue());
		for (int x = 0; x < 8; x++)
			for (int y = 0; y < 8; y++)
				assertEquals(x + "," + y, cells.get(x * 8 + y), get.invoke(matrix, x, y));
		for (int x = 0; x < 8; x++)
			assertNull(x + ",9", get.invoke(matrix, x, 9));
		assertEquals(lines(cells), printed(matrix));
		return cells;
	}

	/** setGetAndPrint, then getRowIterator over a row with cells and over an empty one */
	private static void setGetPrintAndIterateRows(Object matrix) throws Exception {
		Map<Integer, String> cells = setGetAndPrint(matrix);
		Method rows = matrix.getClass().getMethod("getRowIterator", int.class);
		assertIterates(cells, -1, 3, (Iterator) rows.invoke(matrix, 3));
		assertIterates(cells, -1, 9, (Iterator) rows.invoke(matrix, 9));
	}

	@Test
	public void linkedListSetsGetsAndPrintsEveryCell() throws Exception {
		setGetPrintAndIterateRows(new ThinMatrixLinkedList<String>());
	}

	@Test
	public void mapOfMapSetsGetsAndPrintsEveryCell() throws Exception {
		setGetPrintAndIterateRows(new ThinMatrixMapOfMap<String>());
	}

	@Test
	public void oldSetsGetsAndPrintsEveryCell() throws Exception {
		ThinMatrixOld<String> matrix = new ThinMatrixOld<String>();
		Map<Integer, String> cells = setGetAndPrint(matrix);
		assertTrue(new ThinMatrixOld<String>().toString().isEmpty());
		assertIterates(cells, -1, 3, matrix.getXIterator(3));
		assertIterates(cells, 5, -1, matrix.getYIterator(5));
		assertIterates(cells, -1, 9, matrix.getXIterator(9));
		assertIterates(cells, 9, -1, matrix.getYIterator(9));
	}
}

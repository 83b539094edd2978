/*
 * Runs the main methods of Dijkstra and GeneticAlgoExample with System.out captured, and checks
 * what they print.
 */
package de.symevik.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ProgramsTest {

	private static String output(Runnable program) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out is redirected into a buffer, and the old stream is restored in finally even
		// if the program throws.
		System.setOut(new PrintStream(out));
		try {
			program.run();
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	@Test
	public void dijkstraPrintsTheDistancesFromVertex4() {
		String printed = output(new Runnable() {
			public void run() {
				Dijkstra.main(new String[0]);
			}
		});
		// Eight tab-terminated distances are printed; the fifth, for vertex 4 itself, is 0.
		assertEquals("3350\t3250\t2450\t1250\t0\t250\t1150\t1650\t", printed);
	}

	@Test
	public void geneticAlgoPrintsItsSortedFinalPopulationRepeatably() {
		Runnable program = new Runnable() {
			public void run() {
				GeneticAlgoExample.main(new String[0]);
			}
		};
		String printed = output(program);
		// Two runs must print the same text.
		assertEquals(printed, output(program));

		String[] individuals = printed.trim().replace("[", "").replace("]", "").split(",");
		assertEquals(30, individuals.length);
		double last = -1;
		for (String individual : individuals) {
			// Splitting " key:K value:V" on this pattern gives a blank, K and V, so index 1 is the
			// key.
			double rating = Double.parseDouble(individual.split("key:| value:")[1]);
			// Each key must be at least the previous one, which means the population is printed in
			// ascending order.
			assertTrue(rating >= last);
			last = rating;
		}
		assertTrue(printed.startsWith("[ key:-0.99"));
	}
}

package de.symevik.math;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class GeneticAlgoExample {

	int BORDER = 1000; //initial values are taken from [0, BORDER)
	int DIVIDER_BIT = 10; //number of low bits used for crossover and mutation
	int NO_OF_INDIV = 30; //keep number 30 alive
	int NO_OF_CHILDS = 70; // built 70 children every generation
	int NO_OF_GENERATIONS = 5; // do it five times
	int NO_OF_MUTATIONS = 5; // per generation
	List<Indiv<Double, Integer>> population;
	Random rand = new Random(1000); //Produce the same numbers because of the same seed. Repeatability is nice.


	public static void main (String [ ] arg){
		new GeneticAlgoExample().start();
	}

	public GeneticAlgoExample() {
		population = new ArrayList<Indiv<Double, Integer>>();
	}

	/**
	 * Perform the genetic programming.
	 */
	public void start(){
		createInitialIndiv(NO_OF_INDIV);

		for(int i=0;i<NO_OF_GENERATIONS;i++) {
			recombination();
			elemination();
			mutation();
		}

		System.out.println(population.toString());
	}

	/**
	 * Creates for every individuum its own random number.
	 * @param MAX
	 */
	public void createInitialIndiv(int MAX) {
		for(int i=0;i<MAX;i++){
			int randomTmp = rand.nextInt(BORDER);
			population.add(new Indiv<Double, Integer>(rating(randomTmp), randomTmp));
		}
		sort();
	}

	public void sort(){
		Collections.sort(population);
	}

	/**
	 * Our wishful function to optimize.
	 * @param x
	 * @return
	 */
	public double rating(int x){
		//minimize it
		return Math.cos(x);
	}

	public void recombination(){
		//two parents built one child
		for(int i=0;i<NO_OF_CHILDS;i++){
			// |gaussian * 30| mod 30 favours small indices. The population is sorted ascending by
			// rating, so lower cosines are picked more often; a draw of 0.2 picks index 6.
			int father = population.get((int)Math.abs(rand.nextGaussian()*NO_OF_INDIV)%NO_OF_INDIV).getValue();
			//get in distribution more advanced individuums
			//of course this is not how this is done in reality, but still ok
			int mother = population.get((int)Math.abs(rand.nextGaussian()*NO_OF_INDIV)%NO_OF_INDIV).getValue();
			// divider lies in 1..9, so the mask always takes at least the lowest bit from the
			// mother.
			int divider = rand.nextInt(DIVIDER_BIT-1)+1;
			//choose the mothers low bits and the fathers high bits
			int ander = (1<<divider)-1;
			// With divider 3, ander is 0b111 = 7: bits 0-2 come from the mother and all higher
			// bits from the father.
			int child = (mother&ander)|(father&(~ander));
			population.add(new Indiv<Double, Integer>(rating(child), child));
		}
	}

	public void elemination(){
		sort();
		// Keeps the 30 lowest ratings. population becomes a subList view of the sorted list.
		population = population.subList(0, NO_OF_INDIV);
	}

	/**
	 * Flips a random bit of randomly chosen individuums and rates them again.
	 */
	public void mutation(){
		int oldSize = population.size();

		for(int i=0;i<NO_OF_MUTATIONS;i++) {
			// Each removal is followed by an add, so the size stays at oldSize and every drawn
			// index stays valid. The same individual may be mutated more than once.
			Indiv<Double, Integer> tmp = population.remove(rand.nextInt(oldSize));
			// Flips one of the low 10 bits. Start values are below 1000, which is under 1024, so
			// values stay within 0..1023.
			int mutationBit = 1<<rand.nextInt(DIVIDER_BIT);
			tmp.setValue(tmp.getValue() ^ (mutationBit));
			tmp.setKey(rating(tmp.getValue()));
			population.add(tmp);
		}
		sort();
	}

	/**
	 * Ordered by key, the rating, only; the value plays no part in sorting.
	 */
	static class Indiv<K extends Comparable, V> implements Comparable<Indiv>{
		private K key;
		private V value;
		public Indiv(K key, V value){
			this.key = key;
			this.value = value;
		}
		public V getValue() {
			return value;
		}
		public K getKey() {
			return key;
		}
		public void setKey(K key) {
			this.key = key;
		}
		public void setValue(V value) {
			this.value = value;
		}
		public int compareTo(Indiv o) {
			return this.key.compareTo(o.key);
		}
		public String toString(){
			return " key:"+key.toString()+" value:"+value.toString();
		}
	}
}

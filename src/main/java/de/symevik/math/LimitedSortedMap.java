package de.symevik.math;

import java.util.Map;
import java.util.TreeMap;

/**
 * TreeMap that drops its largest keys once it holds more than importantSize + toleranceSize
 * entries.
 */
public class LimitedSortedMap<K, V> extends TreeMap<K, V> {
	private static final long serialVersionUID = -345273543416015633L;
	/**
	 * The highest element # which is kept all the time in the list.
	 */
	private int importantSize;
	/**
	 * When adding elements, we will allow the map to grow by this amount but will remove the tail of the map to make it of size importantSize.
	 */
	private int toleranceSize;

	public LimitedSortedMap(int importantSize_) {
		this(importantSize_, 13);
	}

	public LimitedSortedMap(int importantSize_, int toleranceSize_) {
		super();
		importantSize = importantSize_;
		toleranceSize = toleranceSize_;
	}

	@Override
	public void putAll(Map<? extends K, ? extends V> m) {
		super.putAll(m);
		removeOverlapping();
	}

	/**
	 * Inserts or replaces the value; trims the map if no previous value was returned.
	 * @param key
	 * @param value
	 * @return as described in {@link TreeMap#put(Object, Object) super}
	 */
	@Override
	public V put(K key, V value) {
		V ret = super.put(key, value);
		// TreeMap.put also returns null when the key was previously mapped to null, so that
		// replacement also runs the trim check.
		if(ret == null){
			//was a new value inserted
			removeOverlapping();
		}
		return ret;
	}

	private void removeOverlapping() {
		// Trimming waits until the excess exceeds the tolerance and then removes the whole excess
		// at once. With importantSize 10 and tolerance 13, the 24th entry trims the map back to
		// 10.
		int delta = size() - importantSize;
		if(delta > toleranceSize){
			for(int i=0;i<delta;i++){
				remove(this.lastKey());
			}
			assert size() == importantSize : size() + " " + importantSize;
		}
	}

	public int getImportantSize() {
		return importantSize;
	}

	public void setImportantSize(int importantSize_) {
		importantSize = importantSize_;
		removeOverlapping();
	}

	public int getToleranceSize() {
		return toleranceSize;
	}

	public void setToleranceSize(int toleranceSize_) {
		toleranceSize = toleranceSize_;
		removeOverlapping();
	}
}

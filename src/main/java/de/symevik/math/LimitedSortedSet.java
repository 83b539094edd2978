package de.symevik.math;

import java.util.Collection;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * TreeSet that drops its greatest elements, by comparator or natural order, once its size exceeds
 * importantSize + toleranceSize.
 */
public class LimitedSortedSet<T> extends TreeSet<T> {
	private static final long serialVersionUID = -345273543416015634L;
	/**
	 * The highest element # which is kept all the time in the list.
	 */
	private int importantSize;
	/**
	 * When adding elements, we will allow the set to grow by this amount but will remove the tail of the set to make it of size importantSize.
	 */
	private int toleranceSize;

	public LimitedSortedSet(int importantSize_) {
		this(importantSize_, 13);
	}
	
	public LimitedSortedSet(int importantSize_, int toleranceSize_) {
		// A null comparator makes TreeSet use natural ordering, so T must then be Comparable.
		this(null, importantSize_, toleranceSize_);
	}

	public LimitedSortedSet(Comparator<T> comp, int importantSize_, int toleranceSize_) {
		super(comp);
		importantSize = importantSize_;
		toleranceSize = toleranceSize_;
	}

	@Override
	public boolean addAll(Collection<? extends T> c) {
		boolean ret = super.addAll(c);
		// Trims only when the set changed. setImportantSize and setToleranceSize trim right away.
		if(ret){
			//was a new value inserted
			removeOverlapping();
		}
		return ret;
	}

	/**
	 * @param e
	 * @return as described in {@link TreeSet#add(Object) super}
	 */
	@Override
	public boolean add(T e) {
		boolean ret = super.add(e);
		if(ret){
			//a new value was added
			removeOverlapping();
		}
		return ret;
	}

	private void removeOverlapping() {
		int delta = size() - importantSize;
		// With importantSize 5 and tolerance 13, adding the 19th element gives a delta of 14, and
		// the set is trimmed back to 5.
		if(delta > toleranceSize){
			for(int i=0;i<delta;i++){
				remove(this.last());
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

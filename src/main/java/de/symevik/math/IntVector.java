package de.symevik.math;

/**
 * <p>Overview: A sorted collection only holding <code>int</code> values.</p>
 *
 */
public class IntVector {

   /**
    * The values contained in this collection.
    */
   protected int vector[];

   /**
    * The increment to increase <code>vector</code> by.
    */
   protected int increaseSize;

   /**
    * The size of <code>vector</code>.
    */
   protected int vectorSize;

   /**
    * The index of the first free element in the collection.
    */
   protected int firstFree = 0;


  /**
   * <p>Description: Construct an <code>IntVector</code> with an initial capacity of
   * <code>vecSize</code> and the given increment size.</p>
   *
   * @param vecSize the initial capacity
   * @param incSize the increment size
   */
  public IntVector(int vecSize, int incSize) {
  // Non-positive sizes fall back to 32, so vector always has at least one slot and add may write
  // vector[0] without growing.
  if (vecSize <= 0) vecSize = 32;
  if (incSize <= 0) incSize = 32;
  this.increaseSize = incSize;

  this.vectorSize = vecSize;
  this.vector = new int[vectorSize];
  }

  /**
   * <p>Description: Constructs an <code>IntVector</code> with an initial capacity of
   * <code>vecSize</code> and a default increment size of 32.</p>
   *
   * @param vecSize the initial capacity
   */
  public IntVector(int vecSize) {
  if( vecSize <= 0 )vecSize = 32;
  this.increaseSize = 32;

  this.vectorSize = vecSize;
  this.vector = new int[this.vectorSize];
  }

  /**
   * <p>Description: Constructs an <code>IntVector</code> with an initial capacity of 32 and
   * increment size of 32.</p>
   */
   public IntVector() {
  this(32, 32);
  }

  /** Gets the number of elements in the collection. */
  public final int size() {
    return firstFree;
  }

   /**
    * <p>Adds a value to the collection, keeping it sorted in ascending order.</p>
    *
    * @param value
    */
    public final void add(int value) {
    if (firstFree==0) {
      vector[0] = value;
      firstFree++;
      return;
    }
    int i;
    // Scans from the end for the last element not greater than value and inserts right after it,
    // so equal values keep insertion order. Example: adding 5 to [2,5,5,9] puts it at index 3. If
    // no element qualifies, i ends at -1 and the value goes first.
    for (i=firstFree-1; i>=0 ; i--) {
      if (vector[i] <= value) {
              insert(value, i+1);
              break;
      }
    }
      if (i==-1) insert(value, 0);
    }

    /**
    * <p>Inserts the value at the given index. If this new insertion would
    * cause <code>firstFree</code> to go beyond <code>vectorSize</code>, the
    * size of <code>vector</code> will be increased.</p>
    *
    * @param value the value to be inserted
    * @param at the index to insert at
    */
    private final void insert(int value, int at) {
    // Grows only when the array is full, by increaseSize slots, and copies just the used prefix.
    // With 32 slots in use, the 33rd add grows the array to 64.
    if (firstFree+1 > vectorSize) {
      this.vectorSize += increaseSize;
      int[] newMap = new int[vectorSize];
      System.arraycopy(vector, 0, newMap, 0, firstFree);
      vector = newMap;
    }

    if (at < firstFree) {
      // Shifts the tail one slot right to open position at. System.arraycopy handles the
      // overlapping ranges correctly.
      System.arraycopy(vector, at, vector, at+1, firstFree-at);
    }
    vector[at] = value;
    firstFree++;
  }

  /**
   * <p>Removes all elements from the collection</p>
   *
   */
  public final void removeAllElements() {
    // Only resets the count. The capacity and the old contents of vector remain.
    firstFree=0;
  }

  public final int get(int i){
    return vector[i];
  }

    /**
    * <p>Gets a value at given index</p>
    *
    * @param i the index to get a value from
    * @return the value at the given index.
    */
  public final int elementAt(int i){
    return get(i);
  }
}

/*
 * Stores key-value pairs in a fixed array of single-entry buckets, indexed by hashCode modulo its
 * length. One shared 200-slot overflow array holds every key whose bucket already holds a
 * different key. put fills the bucket, or else scans overflow for the key or a free slot, and
 * counts each new entry; get checks the bucket and then overflow the same way. rehash rebuilds
 * both arrays by replaying put over the old entries, so counter matches the entries held in the
 * grown table.
 */
package de.symevik.math;

public class MyHashMap<K, V>
{
    HelperEntry<K, V>[] buckets;
    HelperEntry<K, V>[] overflow;
    float loadFactor;
    int counter;

    public MyHashMap()
    {
        // Defaults to 1024 buckets, and loadFactor then holds 1.75.
        this(0.75f, 1024);
    }

    public MyHashMap( float loadFactor, int noOfbuckets )
    {
        this.buckets = new HelperEntry[noOfbuckets];
        // The overflow size stays 200 through every rehash, since rehash reuses the old length.
        this.overflow = new HelperEntry[200];
        // also used as the growth factor when rehashing
        this.loadFactor = loadFactor + 1;
    }

    public V put( K key, V value )
    {
        // A null key is not stored, and put returns null at once.
        if (key == null)
        {
            return null;
        }
        // floorMod keeps the index in 0..length-1 even for negative hash codes; for example, -5
        // with 1024 buckets gives 1019.
        int hash = Math.floorMod(key.hashCode(), buckets.length);
        HelperEntry<K, V> oldE = buckets[hash];
        V oldValue = null;
        if (oldE != null)
        {
            // A different key in the bucket sends this pair to overflow. The scan stops at the
            // first free slot, where it adds and counts the entry, or at the same key, whose value
            // it replaces.
            if (!key.equals(oldE.key))
            {
                int i = 0;
                for (i = 0; i < overflow.length; i++)
                {
                    if (overflow[i] == null)
                    {
                        counter++;
                        overflow[i] = new HelperEntry<K, V>(key, value);
                        break;
                    }
                    if (key.equals(overflow[i].key))
                    {
                        oldValue = overflow[i].value;
                        overflow[i].value = value;
                        break;
                    }
                }
                // A scan that got to index 199 or further means overflow is nearly full, so the
                // table is rebuilt with more buckets.
                if (i > overflow.length - 2)
                {
                    rehash();
                }
            } else
            {
                oldValue = oldE.value;
                oldE.value = value;
            }
        } else
        {
            counter++;
            buckets[hash] = new HelperEntry<K, V>(key, value);
        }
        // With 1024 buckets and loadFactor 1.75, the 1793rd counted entry triggers a rehash.
        if (counter > loadFactor * buckets.length)
        {
            rehash();
        }
        return oldValue;
    }

    public V get( K key )
    {
        // Calling key.hashCode() means a null key throws NullPointerException here.
        int hash = Math.floorMod(key.hashCode(), buckets.length);
        HelperEntry<K, V> entry = buckets[hash];
        V value = null;
        if (entry != null)
        {
            // Overflow is searched only when another key holds the bucket; an empty bucket means
            // the key is absent.
            if (!entry.key.equals(key))
            {
                for (int i = 0; i < overflow.length; i++)
                {
                    if (overflow[i] != null)
                    {
                        if (overflow[i].key.equals(key))
                        {
                            value = overflow[i].value;
                            break;
                        }
                    }
                }
            } else
            {
                value = entry.value;
            }

        }
        return value;
    }

    private void rehash()
    {
        // counter restarts at zero because each replayed put counts its entry again.
        counter = 0;
        HelperEntry<K, V>[] oldBuckets = buckets;
        HelperEntry<K, V>[] oldOverflow = overflow;
        overflow = new HelperEntry[oldOverflow.length];
        // For example, 1024 buckets grow to (int)(1.75 * 1024) = 1792.
        buckets = new HelperEntry[(int) (loadFactor * oldBuckets.length)];
        for (int i = 0; i < oldBuckets.length; i++)
        {
            if (oldBuckets[i] != null)
            {
                put(oldBuckets[i].key, oldBuckets[i].value);
            }
        }
        // Old overflow entries are replayed after the buckets, so one may now land in a bucket of
        // its own.
        for (int i = 0; i < oldOverflow.length; i++)
        {
            if (oldOverflow[i] != null)
            {
                put(oldOverflow[i].key, oldOverflow[i].value);
            }
        }
        oldBuckets = null;
        System.gc();
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buckets.length; i++)
        {
            if (buckets[i] != null)
            {
                sb.append(buckets[i].toString());
                sb.append("\n");
            }
        }
        for (int i = 0; i < overflow.length; i++)
        {
            if (overflow[i] != null)
            {
                sb.append(overflow[i].toString());
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * A key-value pair whose value put replaces in place when the same key is stored again.
     */
    class HelperEntry<K, V>
    {
        K key;
        V value;

        public HelperEntry( K in, V val )
        {
            this.key = in;
            this.value = val;
        }

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("key:");
            sb.append(key);
            sb.append("\t value:");
            sb.append(value);
            return sb.toString();
        }
    }
}

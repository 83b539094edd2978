package de.symevik.math;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Map kept as a plain list of entries in insertion order. put never checks for an existing key, so
 * one key can appear several times, and size() counts every put. Lookups by key scan the list and
 * find the first entry with that key.
 */
public class ListMap<K,V> implements Map<K,V>
{
    List<Entr> l;
    public ListMap( int capacity )
    {
        l = new ArrayList<>(capacity);
    }

    @Override
    public int size()
    {
        return l.size();
    }

    @Override
    public boolean isEmpty()
    {
        return l.size() == 0;
    }

    @Override
    public boolean containsKey( Object key )
    {
        return indexOf(key) != -1;
    }

    @Override
    public boolean containsValue( Object value )
    {
        for (Entr e : l)
        {
            if (Objects.equals(value, e.getValue()))
                return true;
        }
        return false;
    }

    @Override
    public V get( Object key )
    {
        int i = indexOf(key);
        return i == -1 ? null : l.get(i).getValue();
    }

    /**
     * Index of the first entry with the key in insertion order, or -1.
     */
    private int indexOf( Object key )
    {
        for (int i = 0; i < l.size(); i++)
        {
            if (Objects.equals(key, l.get(i).getKey()))
                return i;
        }
        return -1;
    }
    
    /**
     * Index-based access in insertion order; i must be in [0, size()) or ArrayList throws
     * IndexOutOfBoundsException.
     */
    public Object getValue( int i )
    {
        return l.get(i).getValue();
    }
    
    public Object getKey( int i )
    {
        return l.get(i).getKey();
    }

    @Override
    public V put( K key, V value )
    {
        // Always appends and returns null, even when the key is already present.
        l.add(new Entr(key,value));
        return null;
    }

    @Override
    public V remove( Object key )
    {
        int i = indexOf(key);
        return i == -1 ? null : l.remove(i).getValue();
    }

    @Override
    public void putAll( Map t )
    {
        for (Object o : t.entrySet())
        {
            Map.Entry<K,V> e = (Map.Entry<K,V>) o;
            put(e.getKey(), e.getValue());
        }
    }

    @Override
    public void clear()
    {
        l.clear();
    }

    @Override
    public Set<K> keySet()
    {
        Set<K> keys = new LinkedHashSet<>();
        for (Entr e : l)
        {
            keys.add(e.getKey());
        }
        return keys;
    }

    @Override
    public Collection<V> values()
    {
        List<V> values = new ArrayList<>(l.size());
        for (Entr e : l)
        {
            values.add(e.getValue());
        }
        return values;
    }

    @Override
    public Set<Entry<K,V>> entrySet()
    {
        // Entr keeps Object's equals and hashCode, so every entry survives into the set, in
        // insertion order.
        return new LinkedHashSet<Entry<K,V>>(l);
    }

    public boolean contains( Object o )
    {
        return l.contains(o);
    }

    /**
     * Returns the backing list itself, so changes made through it change this map.
     */
    public List getList()
    {
        return l;
    }

    public Iterator iterator()
    {
        return l.iterator();
    }

    class Entr implements Map.Entry<K,V>
    {
        K k;
        V v;

        public Entr( K key, V value )
        {
            this.k = key;
            this.v = value;
        }
        
        @Override
        public V getValue()
        {
            return v;
        }

        @Override
        public K getKey()
        {
            return k;
        }

        @Override
        public V setValue( V value )
        {
            V old = v;
            v = value;
            return old;
        }
    }
}

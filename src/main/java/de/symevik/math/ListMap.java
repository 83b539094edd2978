package de.symevik.math;

import de.symevik.resource.L;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Map kept as a plain list of entries in insertion order. put never checks for an existing key, so
 * one key can appear several times, and size() counts every put. Lookups by key are unsupported.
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
        throw new UnsupportedOperationException(L.tr("Not_yet_implemented")); 
    }

    @Override
    public boolean containsValue( Object value )
    {
        throw new UnsupportedOperationException(L.tr("Not_yet_implemented")); 
    }

    @Override
    public V get( Object key )
    {
        throw new UnsupportedOperationException(L.tr("Not_yet_implemented")); 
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
        throw new UnsupportedOperationException(L.tr("Not_yet_implemented")); 
    }

    @Override
    public void putAll( Map t )
    {
        throw new UnsupportedOperationException(L.tr("Not_yet_implemented")); 
    }

    @Override
    public void clear()
    {
        l.clear();
    }

    @Override
    public Set<K> keySet()
    {
        throw new UnsupportedOperationException(L.tr("Not_yet_implemented")); 
    }

    @Override
    public Collection<V> values()
    {
        throw new UnsupportedOperationException(L.tr("Not_yet_implemented")); 
    }

    @Override
    public Set<Entry<K,V>> entrySet()
    {
        // Entr keeps Object's equals and hashCode, so every entry survives into the set, but the
        // set does not iterate in insertion order.
        return new HashSet<>(l);
    }

    public boolean contains( Object o )
    {
        throw new UnsupportedOperationException(L.tr("Not_yet_implemented")); 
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

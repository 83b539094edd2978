package de.symevik.math;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Sparse matrix stored as a map from x to a map from y to the value.
 *
 * @param <T>
 */
public class ThinMatrixMapOfMap<T>
{
    /**
     * Outer key is x, inner key is y.
     */
    protected Map<Integer,Map<Integer,T>> headerNodes;

    public ThinMatrixMapOfMap()
    {
        this.headerNodes = new HashMap<Integer, Map<Integer, T>>();
        // Pre-creates an empty map for x = 0, so that x always has an entry.
        headerNodes.put(0, new HashMap<Integer, T>());
    }

    public T set( int x, int y, T value )
    {
        // TODO change the API to get more preformamce with sets (should only ask here once)
        Map<Integer, T> nodes = headerNodes.get(x);
        if (nodes == null)
        {
            nodes = new HashMap<Integer, T>();
            headerNodes.put(x, nodes);
        }
        // Returns the value previously stored at (x, y), or null if there was none.
        return nodes.put(y, value);
    }

    public T get( int x, int y )
    {
        Map<Integer, T> nodes = headerNodes.get(x);
        if (nodes == null)
        {
            return null;
        }
        // null when x has no map, when y is absent, or when the stored value is null.
        return nodes.get(y);
    }

    public Iterator getRowIterator( int y )
    {
        return new RowIterator(y);
    }

    /**
     * The values at y, one per x in the order of headerNodes.
     */
    protected class RowIterator implements Iterator
    {
        int y;
        Iterator<Map<Integer, T>> columns = headerNodes.values().iterator();
        /** the column of the next value, null when none is left */
        Map<Integer, T> nextColumn;

        public RowIterator( int y )
        {
            this.y = y;
            find();
        }

        private void find()
        {
            nextColumn = null;
            while (nextColumn == null && columns.hasNext())
            {
                Map<Integer, T> column = columns.next();
                if (column.containsKey(y))
                    nextColumn = column;
            }
        }

        @Override
        public boolean hasNext()
        {
            return nextColumn != null;
        }

        @Override
        public Object next()
        {
            if (nextColumn == null)
                throw new NoSuchElementException();
            T value = nextColumn.get(y);
            find();
            return value;
        }

        @Override
        public void remove()
        {
        }
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Output order follows HashMap iteration and is not sorted by x or y.
        Iterator<Map.Entry<Integer, Map<Integer, T>>> iter = headerNodes.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry<Integer, Map<Integer, T>> map = iter.next();
            Iterator<Map.Entry<Integer, T>> iter2 = map.getValue().entrySet().iterator();
            while (iter2.hasNext())
            {
                Map.Entry<Integer, T> entry = iter2.next();
                sb.append(" x:" + map.getKey());
                sb.append(" y:" + entry.getKey());
                sb.append(" value:" + entry.getValue());
                sb.append("\n");
            }
        }
        return sb.toString();
    }
}

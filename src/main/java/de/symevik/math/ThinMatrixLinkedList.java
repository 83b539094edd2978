/*
 * Stores a sparse grid as a singly linked chain of header nodes, one per x, each pointing to a
 * singly linked column of value nodes keyed by y. set and get walk the header chain with one stop
 * rule and then the column with the same rule applied to y. set splices in any missing header or
 * node, where get returns null instead. The header at x 0 is created up front and starts every
 * walk. RowIterator and toString traverse the same chains: the first collects the values at one y
 * across headers, the second prints every node.
 */
package de.symevik.math;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Sparse matrix stored as a linked list of header nodes, each with a linked column of value nodes.
 *
 * @param <T>
 */
public class ThinMatrixLinkedList<T>
{
    /**
     * Start of the header chain; its x is 0 and it is never replaced, so set at x 0 uses it
     * directly.
     */
    HNode root;

    public ThinMatrixLinkedList()
    {
        this(10);
    }

    public ThinMatrixLinkedList( int initialNoOfXNodes )
    {
        root = new HNode(0, null, null);
    }

    public void set( int x, int y, T value )
    {
        HNode xNode = root;
        // A header is spliced in right after the current one when the chain ends or x lies
        // strictly between the current and next header. With headers 0, 3, 7, x 5 passes 0 and 3
        // and goes between 3 and 7, while x 10 is appended after 7.
        while (xNode.xOrY != x)
        {
            HNode nextNode = xNode.headerLink;
            if (nextNode == null || x < nextNode.xOrY && xNode.xOrY < x)
            {
                xNode.headerLink = new HNode(x, nextNode, null);
                xNode = xNode.headerLink;
                break;
            }
            xNode = nextNode;
        }
        TMNode pointerNode;
        // An empty column gets the new node as its first; otherwise the column is searched by y
        // with the same stop rule as the headers.
        if (xNode.columnLink != null)
        {
            pointerNode = xNode.columnLink;
            while (pointerNode.y != y)
            {
                TMNode tmNextNode = pointerNode.bottomLink;
                if (tmNextNode == null || y < tmNextNode.y && pointerNode.y < y)
                {
                    // The node starts with y UNDEFINED and gets its real y and value only at the
                    // end of set.
                    pointerNode.bottomLink = new TMNode(x, UNDEFINED, null, tmNextNode);
                    pointerNode = pointerNode.bottomLink;
                    break;
                }
                pointerNode = tmNextNode;
            }
        } else
        {
            pointerNode = new TMNode(x, UNDEFINED, null, null);
            xNode.columnLink = pointerNode;
        }
        // This runs for both found and new nodes, so setting an existing cell replaces its value.
        pointerNode.value = value;
        pointerNode.y = y;
    }
    /**
     * Placeholder y for a freshly spliced node until set assigns the real one.
     */
    static int UNDEFINED = -2;


    public T get( int x, int y )
    {
        HNode xNode = root;
        while (xNode.xOrY != x)
        {
            HNode nextNode = xNode.headerLink;
            // Where set would splice in a header, get gives null, since there is no column for x.
            if (nextNode == null || x < nextNode.xOrY && xNode.xOrY < x)
            {
                xNode = null;
                break;
            }
            xNode = nextNode;
        }
        if (xNode != null)
        {
            TMNode pointerNode = null;
            if (xNode.columnLink != null)
            {
                pointerNode = xNode.columnLink;
                while (pointerNode.y != y)
                {
                    TMNode tmNextNode = pointerNode.bottomLink;
                    // The same rule applies to y: a stop without a match yields null, and so does
                    // a stored null value.
                    if (tmNextNode == null || y < tmNextNode.y && pointerNode.y < y)
                    {
                        pointerNode = null;
                        break;
                    }
                    pointerNode = tmNextNode;
                }
            }
            if (pointerNode != null)
            {
                return pointerNode.value;
            }
            return null;
        }
        return null;
    }

    public Iterator getRowIterator( int y )
    {
        return new RowIterator(y);
    }

    /**
     * One cell, which keeps its own x and y; bottomLink leads to the next node of the same column.
     */
    protected class TMNode
    {
        TMNode bottomLink;
        int x;
        int y;
        T value;

        public TMNode( int x, int y, T value, TMNode bottomLink )
        {
            this.x = x;
            this.y = y;
            this.value = value;
            this.bottomLink = bottomLink;
        }

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder(50);
            sb.append("[");
            sb.append("x:");
            sb.append(x);
            sb.append("\t y:");
            sb.append(y);
            sb.append("\t value:");
            sb.append(value);
            sb.append("]");
            return sb.toString();
        }
    }

    /**
     * One header of the chain: xOrY holds its x, headerLink the next header and columnLink the
     * first node of its column.
     */
    protected class HNode
    {
        TMNode columnLink;
        int xOrY;
        HNode headerLink;


        public HNode( int xOrY, HNode headerLink, TMNode columnLink )
        {
            this.columnLink = columnLink;
            this.headerLink = headerLink;
            this.xOrY = xOrY;
        }

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder(50);
            sb.append("[");
            sb.append("xOry:");
            sb.append(xOrY);
            sb.append("\t headerLink.xOry:");
            sb.append(headerLink.xOrY);
            sb.append("\t columnLink.value:");
            sb.append(columnLink.value);
            sb.append("]");
            return sb.toString();
        }
    }

    /**
     * The values at y, one per header in header order.
     */
    protected class RowIterator implements Iterator
    {
        /**
         * The row being collected.
         */
        int y;
        /** header of the next value */
        HNode xNode;
        /** node of the next value, null when none is left */
        TMNode nextNode;

        /**
         * Starts at the root and runs find at once, so hasNext is correct before the first next.
         */
        public RowIterator( int y )
        {
            this.y = y;
            xNode = root;
            find();
        }

        /**
         * Moves on from xNode to the first header whose column holds y.
         */
        private void find()
        {
            // Each column is scanned in full until a node with y turns up, so every node of every
            // header passed over is visited.
            nextNode = null;
            for (; xNode != null; xNode = xNode.headerLink)
            {
                for (nextNode = xNode.columnLink; nextNode != null; nextNode = nextNode.bottomLink)
                {
                    if (nextNode.y == y)
                        return;
                }
            }
        }

        @Override
        public boolean hasNext()
        {
            return nextNode != null;
        }

        @Override
        public Object next()
        {
            // The value is read before moving on, since find overwrites nextNode.
            if (nextNode == null)
                throw new NoSuchElementException();
            T value = nextNode.value;
            // Stepping to the next header first keeps find from returning the same node again, so
            // each header yields at most one value.
            xNode = xNode.headerLink;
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
        // Walks the headers in chain order from root, printing each column top to bottom, one node
        // per line. It stops after the header with no headerLink.
        HNode yNode = root;
        for (;;)
        {
            if (yNode.columnLink != null)
            {
                TMNode pointerNode = yNode.columnLink;
                sb.append(pointerNode.toString());
                sb.append("\n");
                while (pointerNode.bottomLink != null)
                {
                    pointerNode = pointerNode.bottomLink;
                    sb.append(pointerNode.toString());
                    sb.append("\n");
                }
            }
            if (yNode.headerLink == null)
            {
                break;
            } else
            {
                yNode = yNode.headerLink;
            }
        }
        return sb.toString();
    }
}

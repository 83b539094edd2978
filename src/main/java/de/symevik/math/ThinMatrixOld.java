package de.symevik.math;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Sparse matrix whose nodes are kept in lists and linked by their indices.
 *
 * @param <T>
 */
public class ThinMatrixOld<T>
{
    /**
     * Links between nodes are indices into these lists rather than references; END marks no link.
     */
    protected List<TMNode> nodes;
    /**
     * getXHeader and getYHeader walk this same single chain, so one header stands both for x = n
     * and for y = n.
     */
    protected List<HNode> headerNodes;

    public ThinMatrixOld()
    {
        this(10);
    }

    public ThinMatrixOld( int initialNoOfXNodes )
    {
        // Room for two nodes per header: the default 10 gives 20 nodes and 10 headers.
        nodes = new ArrayList<TMNode>(initialNoOfXNodes * 2);
        headerNodes = new ArrayList<HNode>(initialNoOfXNodes);
        headerNodes.add(new HNode(0, END, END, END)); // is the root header
    }

    /**
     * Returns the y HeaderNode.<br> create==true:If the y dont exists it will be created.<br> create==false:If the y dont exists the header node where the search stopped will be returned.
     */
    public HNode getYHeader( int y, boolean create )
    {
        // The chain is walked in ascending order from the root at index 0, whose value is 0.
        int i = 0;
        HNode yNode = headerNodes.get(i);
        while (yNode.xOrY != y)
        {
            i = yNode.headerLink;
            if (i == END)
            {
                if (create)
                {// Insert a new node.
                    // The link is set to size() before add, which makes it the index the new
                    // header receives; the new header takes over the old link i.
                    yNode.headerLink = headerNodes.size();
                    yNode = new HNode(y, i, END, END);
                    headerNodes.add(yNode);
                }
                break;
            }
            HNode nextNode = headerNodes.get(i);
            if (y < nextNode.xOrY && yNode.xOrY < y) // we are in between two header nodes.
            {
                if (create)
                {
                    yNode.headerLink = headerNodes.size();
                    yNode = new HNode(y, i, END, END);
                    headerNodes.add(yNode);
                }
                break;
            }
            yNode = nextNode;
        }
        return yNode;
    }

    /**
     * @see #getYHeader(int, boolean)
     */
    public HNode getXHeader( int x, boolean create )
    {
        // Walks the same chain as getYHeader with the same rules.
        int i = 0;
        HNode xNode = headerNodes.get(i);
        while (xNode.xOrY != x)
        {
            i = xNode.headerLink;
            if (i == END)
            {
                if (create)
                {// Insert a new node.
                    xNode.headerLink = headerNodes.size();
                    xNode = new HNode(x, i, END, END);
                    headerNodes.add(xNode);
                }
                break;
            }
            HNode nextNode = headerNodes.get(i);
            if (x < nextNode.xOrY && xNode.xOrY < x) // we are in between two header nodes.
            {
                if (create)
                {
                    xNode.headerLink = headerNodes.size();
                    xNode = new HNode(x, i, END, END);
                    headerNodes.add(xNode);
                }
                break;
            }
            xNode = nextNode;
        }
        return xNode;
    }

    /**
     * Returns the TMNode with the x value. If the given y-node contains no x and create is true, a TMNode with x and undefined y will be created into the list.
     */
    public TMNode getNodeViaYNode( HNode yNode, int x, boolean create )
    {
        TMNode pointerNode = null;
        if (yNode.columnLink != END) // is there already an node with this value ?
        {
            pointerNode = nodes.get(yNode.columnLink);
            // Column nodes are ordered by x; the search stops at the end or before the first
            // larger x.
            while (pointerNode.x != x)
            {
                int i = pointerNode.bottomLink;
                if (i == END)
                {
                    if (create)
                    {
                        // Same size()-before-add order as for headers. The new node inherits the
                        // old bottomLink i and keeps y UNDEFINED until set fills it.
                        pointerNode.bottomLink = nodes.size();
                        pointerNode = new TMNode(x, UNDEFINED, null, UNDEFINED, i);
                        nodes.add(pointerNode);
                    }
                    // With create false, this returns the node where the search stopped, not null.
                    return pointerNode;
                }
                TMNode nextNode = nodes.get(i);
                if (x < nextNode.x && pointerNode.x < x)
                {
                    if (create)
                    {
                        pointerNode.bottomLink = nodes.size();
                        pointerNode = new TMNode(x, UNDEFINED, null, UNDEFINED, i);
                        nodes.add(pointerNode);
                    }
                    return pointerNode;
                }
                pointerNode = nextNode;
            }
            return pointerNode;
        } else
        { // there is no node with this value
            if (create)
            {
                yNode.columnLink = nodes.size();
                pointerNode = new TMNode(x, UNDEFINED, null, UNDEFINED, END);
                nodes.add(pointerNode);
            }
            // null only when create is false and the column is empty.
            return pointerNode;
        }
    }

    /**
     * Finds or creates both headers, then the column node, then links that node into the x
     * header's row, which is ordered by y.
     */
    public void set( int x, int y, T value )
    {
        int i = 0;
        HNode yNode = getYHeader(y, true);
        HNode xNode = getXHeader(x, true);
        TMNode resultingNode = getNodeViaYNode(yNode, x, true);
        if (xNode.rowLink != END)
        {
            TMNode pointerNode = nodes.get(xNode.rowLink);
            for (;;)
            {
                // A node with this y is already in the row, so no relinking is needed.
                if (pointerNode.y == y)
                {
                    break;
                }
                i = pointerNode.rightLink;
                if (i == END)
                {
                    // getNodeViaYNode has appended the new node, so it is the last one.
                    pointerNode.rightLink = nodes.size() - 1;
                    // The new node takes over the old rightLink.
                    resultingNode.rightLink = i;
                    break;
                }
                TMNode nextNode = nodes.get(i);
                if (y < nextNode.y && pointerNode.y < y)
                {
                    pointerNode.rightLink = nodes.size() - 1;
                    resultingNode.rightLink = i;
                    break;
                }
                pointerNode = nextNode;
            }
        } else
        {// there is no node with this value
            // size() - 1 is resultingNode's index only when the call above appended it.
            xNode.rowLink = nodes.size() - 1;
            resultingNode.rightLink = END;
        }
        // value and y are written last, replacing UNDEFINED on a new node.
        resultingNode.value = value;
        resultingNode.y = y;
    }

    public T get( int x, int y )
    {
        HNode yNode = getYHeader(y, false);
        // Both searches return where they stopped, so only an exact match counts.
        if (yNode.xOrY == y)
        {
            TMNode pointerNode = getNodeViaYNode(yNode, x, false);
            if (pointerNode != null && pointerNode.x == x)
            {
                return pointerNode.value;
            }
            return null;
        }
        return null;
    }

    /**
     * The values along header y's column: the nodes with that y.
     */
    public Iterator getXIterator( int y )
    {
        HNode yNode = getYHeader(y, false);
        return new XIterator(yNode.xOrY == y ? yNode.columnLink : END);
    }

    /**
     * The values along header x's row: the nodes with that x.
     */
    public Iterator getYIterator( int x )
    {
        HNode xNode = getXHeader(x, false);
        return new YIterator(xNode.xOrY == x ? xNode.rowLink : END);
    }
    /**
     * Link value meaning there is no next node.
     */
    static int END = -1;
    /**
     * y of a node created before set assigns it.
     */
    static int UNDEFINED = -2;

    protected class TMNode
    {
        /**
         * Indices into nodes for the next node in the row and in the column, or END.
         */
        int rightLink;
        int bottomLink;

        int x;
        int y;
        T value;

        public TMNode( int x, int y, T value, int rightLink, int bottomLink )
        {
            this.x = x;
            this.y = y;
            this.value = value;
            this.rightLink = rightLink;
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

    protected class HNode
    {
        /**
         * Indices of the first node of this header's column and of its row, or END.
         */
        int columnLink;
        int rowLink;
        int xOrY;
        /** link to the other HNodes */
        int headerLink;


        public HNode( int xOrY, int headerLink, int rowLink, int columnLink )
        {
            this.columnLink = columnLink;
            this.rowLink = rowLink;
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
            sb.append("\t headerLink:");
            sb.append(headerLink);
            sb.append("\t rowLink:");
            sb.append(rowLink);
            sb.append("\t columnLink:");
            sb.append(columnLink);
            sb.append("]");
            return sb.toString();
        }
    }

    protected class YIterator implements Iterator
    {
        /** index of the next node in the row, or END */
        int next;

        public YIterator( int first )
        {
            next = first;
        }

        @Override
        public boolean hasNext()
        {
            return next != END;
        }

        @Override
        public Object next()
        {
            if (next == END)
                throw new NoSuchElementException();
            TMNode node = nodes.get(next);
            next = node.rightLink;
            return node.value;
        }

        @Override
        public void remove()
        {
        }
    }

    protected class XIterator implements Iterator
    {
        /** index of the next node in the column, or END */
        int next;

        public XIterator( int first )
        {
            next = first;
        }

        @Override
        public boolean hasNext()
        {
            return next != END;
        }

        @Override
        public Object next()
        {
            if (next == END)
                throw new NoSuchElementException();
            TMNode node = nodes.get(next);
            next = node.bottomLink;
            return node.value;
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
        int i = 0;
        HNode yNode = headerNodes.get(i);
        for (;;)
        {
            // Walks headers in chain order, printing each column top to bottom, one node per line.
            if (yNode.columnLink != END)
            {
                TMNode pointerNode = nodes.get(yNode.columnLink);
                sb.append(pointerNode.toString());
                sb.append("\n");
                for (;;)
                {
                    if (pointerNode.bottomLink == END)
                    {
                        break;
                    }
                    pointerNode = nodes.get(pointerNode.bottomLink);
                    sb.append(pointerNode.toString());
                    sb.append("\n");
                }
            }
            if (yNode.headerLink == END)
            {
                break;
            }
            yNode = headerNodes.get(yNode.headerLink);
        }
        return sb.toString();
    }
}

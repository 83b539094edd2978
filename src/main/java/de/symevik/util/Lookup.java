package de.symevik.util;

import java.util.Iterator;
import java.util.ServiceLoader;

/**
 * Finds the implementation registered for an interface in a META-INF/services file.
 */
public class Lookup
{

    private static Lookup lookup;

    public static synchronized Lookup get()
    {
        if (lookup == null)
            lookup = new Lookup();

        return lookup;
    }

    /**
     * @return a new instance of the first implementation registered for the interface, or null
     * when none is registered.
     */
    public <T> T getImplObject(Class<T> interfaceClass)
    {
        Iterator<T> iter = ServiceLoader.load(interfaceClass, interfaceClass.getClassLoader()).iterator();
        if (iter.hasNext())
            return iter.next();

        return null;
    }
}

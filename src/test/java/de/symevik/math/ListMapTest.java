/*
 * ListMap keeps every put as its own entry, in insertion order, including duplicate and null keys.
 * Lookup by key and remove act on the first entry with that key, while the key set holds each key
 * only once.
 */
package de.symevik.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ListMapTest
{
    @Test
    public void keepsEveryPutInOrderAndLooksUpTheFirstEntryOfAKey()
    {
        ListMap<String, Integer> map = new ListMap<String, Integer>(2);
        map.put("b", 1);
        map.put("a", 2);
        map.put("b", 3);
        // A null key and a null value are stored like any other.
        map.put(null, null);
        Map<String, Integer> more = new LinkedHashMap<String, Integer>();
        more.put("z", 4);
        more.put("c", 5);
        // putAll appends entries in the argument's iteration order, which the LinkedHashMap fixes
        // as z then c.
        map.putAll(more);

        assertEquals(6, map.size());
        assertEquals("b", map.getKey(2));
        // Index 2 is the third put, b=3.
        assertEquals(3, map.getValue(2));
        // get returns the first b, which is 1, not the later 3.
        assertEquals(1, (int) map.get("b"));
        assertNull(map.get("x"));
        assertTrue(map.containsKey(null) && map.containsKey("c") && !map.containsKey("x"));
        assertTrue(map.containsValue(null) && map.containsValue(5) && !map.containsValue(6));
        // The key set lists b once, at its first position.
        assertEquals(Arrays.asList("b", "a", null, "z", "c"), new ArrayList<String>(map.keySet()));
        assertEquals(Arrays.asList(1, 2, 3, null, 4, 5), new ArrayList<Integer>(map.values()));
        List<String> entries = new ArrayList<String>();
        for (Map.Entry<String, Integer> e : map.entrySet())
            entries.add(e.getKey() + "=" + e.getValue());
        assertEquals("[b=1, a=2, b=3, null=null, z=4, c=5]", entries.toString());
        Object first = map.iterator().next();
        assertTrue(map.contains(first));
        // contains matches entries, not keys, so the key b on its own gives false.
        assertFalse(map.contains("b"));

        assertEquals(1, (int) map.remove("b"));
        // Removing the first b leaves the later b=3 reachable.
        assertEquals(3, (int) map.get("b"));
        assertNull(map.remove("x"));
        assertEquals(5, map.size());
    }
}

/*
 * Checks DefaultSerializer with in-memory streams: a list written out reads back equal. Write and
 * read failures both arrive as a SerializeException that wraps the java.io object stream
 * exception.
 */
package de.symevik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DefaultSerializerTest
{

    @Test
    public void writesAndReadsAnObjectThroughStreams() throws SerializeException
    {
        List<String> list = new ArrayList<String>(Arrays.asList("a", "b"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ISerializer serializer = new DefaultSerializer();
        // ArrayList and String are both Serializable, so this write succeeds.
        serializer.toXML(list, out);
        assertEquals(list, serializer.fromXML(new ByteArrayInputStream(out.toByteArray())));
    }

    @Test
    public void reportsFailuresAsSerializeException()
    {
        ISerializer serializer = new DefaultSerializer();
        try
        {
            // Object is not Serializable, so writing it must fail.
            serializer.toXML(new Object(), new ByteArrayOutputStream());
            fail();
        } catch (SerializeException ex)
        {
            // The original java.io exception is kept as the cause.
            assertEquals(java.io.NotSerializableException.class, ex.getCause().getClass());
        }
        try
        {
            // Plain text lacks the object stream header, so reading it fails.
            serializer.fromXML(new ByteArrayInputStream("not serialized".getBytes()));
            fail();
        } catch (SerializeException ex)
        {
            assertEquals(java.io.StreamCorruptedException.class, ex.getCause().getClass());
        }
    }
}

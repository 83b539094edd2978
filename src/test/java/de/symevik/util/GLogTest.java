/*
 * Captures the records GLog passes to an added handler. It checks the level each logging method
 * uses, the logger name, the thrown value that warn records, and the filtering by the level that
 * was set.
 */
package de.symevik.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.After;
import org.junit.Test;

public class GLogTest
{

    @After
    public void resetLevel()
    {
        // Puts the level back to INFO for later tests.
        GLog.setLevel(Level.INFO);
    }

    @Test
    public void logsThroughTheLoggerThatLookupFinds()
    {
        final List<LogRecord> records = new ArrayList<LogRecord>();
        GLog.addHandler(new Handler()
        {
            @Override
            public void publish(LogRecord record)
            {
                records.add(record);
            }

            @Override
            public void flush()
            {
            }

            @Override
            public void close()
            {
            }
        });
        // ALL lets every following call through.
        GLog.setLevel(Level.ALL);
        GLog.setOutput(GLog.OutputType.CONSOLE);
        Exception cause = new Exception("cause");
        GLog.log("info");
        GLog.warn(new Exception("warning", cause));
        GLog.error("error");
        GLog.config("config");
        GLog.debug2("debug");
        GLog.setLevel(Level.WARNING);
        // log2 falls below WARNING and is dropped, so six records arrive, not seven.
        GLog.log2("filtered");
        GLog.error2("error2");

        assertEquals(6, records.size());
        // Every record comes from the logger named de.symevik.
        assertEquals("de.symevik", records.get(0).getLoggerName());
        assertEquals(Level.WARNING, records.get(1).getLevel());
        // warn records the cause of the exception it was given, not the exception itself.
        assertEquals(cause, records.get(1).getThrown());
        assertEquals(Level.SEVERE, records.get(2).getLevel());
        assertEquals(Level.CONFIG, records.get(3).getLevel());
        assertEquals(GLog.DEBUG, records.get(4).getLevel());
        assertEquals("error2", records.get(5).getMessage());
    }
}

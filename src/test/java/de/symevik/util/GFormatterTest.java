/*
 * Formats one warning that carries a two-level exception chain through GFormatter and
 * CleanFormatter, and checks where the level, message, exception and cause appear.
 */
package de.symevik.util;

import static org.junit.Assert.assertTrue;

import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class GFormatterTest
{

    @Test
    public void formatsLevelMessageAndTheReasonsOfAThrowable()
    {
        LogRecord record = new LogRecord(Level.WARNING, "disk full");
        record.setThrown(new IllegalStateException("outer", new ArithmeticException("inner")));
        // Lines are split with the platform separator, which is not always \n.
        String n = System.getProperty("line.separator");

        String full = new GFormatter().format(record);
        assertTrue(full, full.startsWith("WARNING" + GFormatter.EMPTY + "disk full" + GFormatter.EMPTY));
        assertTrue(full, full.contains(n + "Reason:" + n + GFormatter.EMPTY + "java.lang.IllegalStateException: outer" + n
                + GFormatter.EMPTY + "de.symevik.util.GFormatterTest.formatsLevel"));
        assertTrue(full, full.contains("Reason:" + n + GFormatter.EMPTY + "java.lang.ArithmeticException: inner"));

        String clean = new CleanFormatter().format(record);
        // CleanFormatter leaves out the level and puts Reason: on the line after the message.
        assertTrue(clean, clean.startsWith("disk full" + n + "Reason:"));
        assertTrue(clean, clean.contains("java.lang.ArithmeticException: inner"));
    }
}

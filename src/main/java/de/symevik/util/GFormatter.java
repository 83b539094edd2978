/*
 * Formats each log record as the level name, message and date, separated by EMPTY. When a
 * throwable is attached, a Reason block follows for it and for its direct cause. The builder and
 * Date are reused across calls, which is why format is synchronized.
 */
package de.symevik.util;

import de.symevik.resource.L;

import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Prints the stack trace always starting from a new line.
 */
public class GFormatter extends Formatter
{

    private Date date = new Date();
    protected final static String lineSeparator = System.getProperty("line.separator");
    protected StringBuilder sb;
    /**
     * This space plus tab is both the field separator and the indent for trace lines.
     */
    public final static String EMPTY = " \t";

    @Override
    public synchronized String format(LogRecord record)
    {
        // Reusing one builder means concurrent calls would interleave without the method lock.
        if (sb == null)
            sb = new StringBuilder();
        else
            sb.setLength(0);

        date.setTime(record.getMillis());
        sb.append(record.getLevel().getLocalizedName());
        sb.append(EMPTY);
        sb.append(formatMessage(record));
        sb.append(EMPTY);
        sb.append(date.toString());

        Throwable t = record.getThrown();
        if (t != null)
        {
            printReason(sb, t);
            // Only one level of cause is printed.
            if (t.getCause() != null)
                printReason(sb, t.getCause());
        }

        sb.append(lineSeparator);

        return sb.toString();
    }

    /**
     * can be used by other Formatters too
     */
    public static void printReason(StringBuilder sb, Throwable t)
    {
        sb.append(lineSeparator);
        sb.append(L.tr("Reason:"));
        sb.append(lineSeparator);
        sb.append(EMPTY);
        sb.append(t.getClass().getName());
        sb.append(": ");
        // A null message is appended as the text "null".
        sb.append(t.getLocalizedMessage());
        sb.append(lineSeparator);
        StackTraceElement el[] = t.getStackTrace();
        for (int i = 0; i < el.length; i++)
        {
            sb.append(EMPTY);
            sb.append(el[i].toString());
            sb.append(lineSeparator);
        }        
    }
}

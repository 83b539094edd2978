package de.symevik.util;

import java.util.logging.LogRecord;

/**
 * Prints only the message and the reasons, without level and date.
 */
public class CleanFormatter extends GFormatter {

	@Override
	public String format(LogRecord record) {
		if (sb == null)
			sb = new StringBuilder();
		else
			sb.setLength(0);

		sb.append(formatMessage(record));

		Throwable t = record.getThrown();
		if (t != null) {
			printReason(sb, t);
			if (t.getCause() != null)
				printReason(sb, t.getCause());
		}

		sb.append(lineSeparator);
		return sb.toString();
	}
}

/*
 * Checks L's translation and number formatting in English and German. It also checks that
 * listMissingKeys logs, as key=value, the base bundle entries that the German bundle lacks.
 */
package de.symevik.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.symevik.util.GLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.After;
import org.junit.Test;

public class LTest
{
	@After
	public void resetLocale()
	{
		// Restores English so that later tests see the same locale.
		L.setLocale(Locale.ENGLISH);
	}

	@Test
	public void translatesThroughTheBundleAndFallsBackToTheKey()
	{
		L.setLocale(Locale.ENGLISH);
		assertEquals("System Quit", L.tr("System_Quit"));
		// A key with no entry comes back unchanged.
		assertEquals("no such key", L.tr("no such key"));
		assertEquals("1,234.5", L.trN(1234.5));

		L.setLocale(Locale.GERMAN);
		assertEquals("System beenden", L.tr("System_Quit"));
		// The German bundle lacks this key, so the base bundle's text is returned.
		assertEquals("Close This Window", L.tr("Close_This_Window"));
		// Grouping and decimal marks follow the locale: comma then point in English, point then
		// comma in German.
		assertEquals("1.234,5", L.trN(1234.5));
	}

	@Test
	public void listMissingKeysLogsTheKeysLeftUntranslated()
	{
		final List<String> logged = new ArrayList<String>();
		GLog.addHandler(new Handler()
		{
			@Override public void publish(LogRecord record)
			{
				logged.add(record.getMessage());
			}

			@Override public void flush()
			{
			}

			@Override public void close()
			{
			}
		});
		new L().listMissingKeys(Locale.ROOT, Locale.GERMAN);

		// Close_This_Window has no German entry and is logged; System_Quit has one and is not.
		assertTrue(logged.toString(), logged.contains("Close_This_Window=Close This Window"));
		assertFalse(logged.toString(), logged.contains("System_Quit=System Quit"));
	}
}

/*
 * Translates message keys and formats numbers through two lazily created language helpers. tr asks
 * the helper found by Lookup first and falls back to a private DefaultLanguageHelper when that
 * returns null. setLocale keeps both helpers on the same locale. listMissingKeys compares
 * translations across two locales.
 */
package de.symevik.resource;

import de.symevik.util.GLog;
import de.symevik.util.ILanguageHelper;
import de.symevik.util.Lookup;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

public class L
{
	public static String tr(String key)
	{
		String value = getLH().translate(key);
		// A null result means the primary helper has no entry, so the internal default helper
		// answers instead.
		if (value == null)
			return getInternLH().translate(key);

		return value;
	}

	/**
	 * Sets the locale of the shared language helpers; not thread safe.
	 */
	public static void setLocale(Locale locale)
	{
		getLH().setLocale(locale);
		getInternLH().setLocale(locale);
	}

	public static String trN(Number n)
	{
		return getLH().getNumberFormat().format(n);
	}

	/**
	 * the helpers are created lazily on first use
	 */
	private static ILanguageHelper lh;
	private static ILanguageHelper lhIntern;

	private static synchronized ILanguageHelper getLH()
	{
		if (lh == null)
		{
			// When Lookup has no implementation, lh becomes its own DefaultLanguageHelper,
			// separate from lhIntern.
			lh = Lookup.get().getImplObject(ILanguageHelper.class);
			if (lh == null)
				lh = new DefaultLanguageHelper();
		}
		return lh;
	}

	private static synchronized ILanguageHelper getInternLH()
	{
		if (lhIntern == null)
			lhIntern = new DefaultLanguageHelper();

		return lhIntern;
	}
	
	/**
	 * Records every key of the moreGeneral bundle with its text. It then switches to
	 * possibleMissing and logs each entry whose text is unchanged, which marks a likely
	 * untranslated key. The old locale is restored at the end.
	 */
	public void listMissingKeys(Locale moreGeneral, Locale possibleMissing) {
		Map<String, String> collect = new HashMap<String, String>();
	
		Locale oldLoc = getLH().getLocale();
		getLH().setLocale(moreGeneral);
		Enumeration list = getLH().getBundle().getKeys();
		
		while (list.hasMoreElements()) {
			String key = list.nextElement().toString();
			collect.put(key, tr(key));
		}
	
		getLH().setLocale(possibleMissing);
		Iterator collectIter = collect.entrySet().iterator();
		while (collectIter.hasNext()) {
			Map.Entry entry = (Map.Entry) collectIter.next();
			// Only the primary helper's locale was switched, so a key answered by the internal
			// fallback compares against that helper's current locale.
			if (entry.getValue().equals(tr(entry.getKey().toString())))
				GLog.log(entry.toString());
		}
	
		getLH().setLocale(oldLoc);
	}
}

package de.symevik.resource;

import de.symevik.util.ILanguageHelper;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Translates through the bundle de.symevik.resource.msgs; a key the bundle lacks is its own
 * translation.
 */
public class DefaultLanguageHelper implements ILanguageHelper
{
	private static final String BUNDLE = "de.symevik.resource.msgs";

	private Locale locale = Locale.getDefault();
	private ResourceBundle bundle;

	@Override public String translate(String key)
	{
		try
		{
			return getBundle().getString(key);
		} catch (MissingResourceException ex)
		{
			return key;
		}
	}

	@Override public void setLocale(Locale locale)
	{
		this.locale = locale;
		bundle = null;
	}

	@Override public Locale getLocale()
	{
		return locale;
	}

	@Override public NumberFormat getNumberFormat()
	{
		return NumberFormat.getInstance(locale);
	}

	/**
	 * The bundle of the locale itself, without falling back to the default locale.
	 */
	@Override public ResourceBundle getBundle()
	{
		if (bundle == null)
		{
			bundle = ResourceBundle.getBundle(BUNDLE, locale,
					ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
		}
		return bundle;
	}
}

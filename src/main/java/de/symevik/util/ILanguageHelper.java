/*
 * Translates keys and supplies the number format and resource bundle for a locale that can be
 * changed; DefaultLanguageHelper implements it.
 */
package de.symevik.util;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public interface ILanguageHelper
{
	public String translate(String key);

	public void setLocale(Locale locale);

	public Locale getLocale();

	public NumberFormat getNumberFormat();

	public ResourceBundle getBundle();
}

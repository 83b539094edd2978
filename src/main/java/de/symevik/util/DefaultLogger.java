/*
 * Wraps a java.util.logging Logger named by a package, "de.symevik" by default. init does nothing.
 */
package de.symevik.util;

import java.util.logging.Logger;

public class DefaultLogger implements ILogger
{
	protected Logger logger;
	
	public DefaultLogger()
	{
		this("de.symevik");
	}
	
	public DefaultLogger(String packageName)
	{
		logger = Logger.getLogger(packageName);
	}
	
	@Override public Logger getLogger()
	{
		return logger;
	}

	@Override public void init()
	{
		
	}
}

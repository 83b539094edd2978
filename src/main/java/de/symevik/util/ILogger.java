/*
 * Supplies a java.util.logging Logger, together with an init method.
 */
package de.symevik.util;

import java.util.logging.Logger;

public interface ILogger
{
	public Logger getLogger();

	public void init();
}

/*
 * Writes an object to a stream and reads one back, and reports any failure as a
 * SerializeException.
 */
package de.symevik.util;

import java.io.InputStream;
import java.io.OutputStream;

public interface ISerializer
{
	public void toXML(Object o, OutputStream os) throws SerializeException;

	public Object fromXML(InputStream is) throws SerializeException;
}

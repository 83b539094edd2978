/*
 * Writes and reads objects with Java object serialization and wraps every failure in
 * SerializeException.
 */
package de.symevik.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class DefaultSerializer implements ISerializer
{
	@Override public void toXML(Object o, OutputStream os) throws SerializeException
	{
		try
		{
			// The caller owns os, which is not closed here.
			ObjectOutputStream oos = new ObjectOutputStream(os);
			oos.writeObject(o);
		} catch (IOException ex)
		{
			throw new SerializeException(ex);
		}
	}

	@Override public Object fromXML(InputStream is) throws SerializeException
	{
		try
		{
			return new ObjectInputStream(is).readObject();
		} catch (Exception ex)
		{
			throw new SerializeException(ex);
		}
	}
}

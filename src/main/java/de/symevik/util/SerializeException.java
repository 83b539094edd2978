/*
 * An IOException subtype whose constructors pass a message, a cause or both upward.
 */
package de.symevik.util;

import java.io.IOException;

public class SerializeException extends IOException{

	public SerializeException(String s) {
		super(s);
	}
	
	public SerializeException(Throwable t) {
		super(t);
	}

	public SerializeException(String s,Throwable t) {
		super(s,t);
	}
	
}

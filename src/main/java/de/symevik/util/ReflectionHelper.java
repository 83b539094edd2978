package de.symevik.util;

import java.lang.reflect.Method;

public class ReflectionHelper {

	public static final String getGetter(String name) {
		return "get"+Character.toUpperCase(name.charAt(0))+name.substring(1);
	}
	
	public static final String getBooleanGetter(String name) {
		return "is"+Character.toUpperCase(name.charAt(0))+name.substring(1);
	}

	public static final String getSetter(String name) {
		return "set"+Character.toUpperCase(name.charAt(0))+name.substring(1);
	}

	public static final Method getGetterMethod(Object onObject,Class propertyType,String propertyName) throws NoSuchMethodException {
		if (propertyType.equals(Boolean.class)||propertyType.equals(boolean.class)) {
			return onObject.getClass().getMethod(getBooleanGetter(propertyName));
		}
		return onObject.getClass().getMethod(getGetter(propertyName));
	}
	
	public static final String getPropertyNameFromMethod(String mName) {
		char firstChar = '\u0000';
		String ret = null;
		if (mName.startsWith("get")||mName.startsWith("set")) {
			firstChar=Character.toLowerCase(mName.charAt(3));
			ret = mName.substring(4);
		} else if (mName.startsWith("is")) {
			firstChar=Character.toLowerCase(mName.charAt(2));
			ret = mName.substring(3);
		} else {
			return null;
		}
		return firstChar+ret;
	}
	
	public static final boolean isGetter(String s) {
		return s.startsWith("get") || s.startsWith("is");
	}

	public static boolean isSetter(final String string) {
		return string.startsWith("set");
	}

}

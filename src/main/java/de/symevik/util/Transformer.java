package de.symevik.util;

import de.symevik.resource.L;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Transformer {

  private final static String DEFAULT_DATE_FORMAT = "yyyyMMdd";

  private Transformer() {
  }

  /**
   * Transform a String value to a Date
   *
   * @param text the String representation of a Date
   * @return the date
   * @throws ParseException if some error occur
   */
  public static Date stringToDate(String text) throws ParseException {
    if (text==null)
      return null;
    // A new SimpleDateFormat is made per call because instances are not thread-safe; the text is
    // parsed as yyyyMMdd in the default time zone.
    return new SimpleDateFormat(DEFAULT_DATE_FORMAT).parse(text);
  }


  /**
   * Transforms a String value to it's type
   *
   * @param type one of this Classes: Date, Double, Integer, Float, Short, Byte, Long, Boolean, String, Character
   * @param text the String representation of the specified Class
   * @return the object has the properties of the value
   * @throws ParseException if some errors occur
   */
  public static Object stringToObject(Class type, String text) throws ParseException {
    Object o = null;
    if (type == Date.class) {
      o = stringToDate(text);
    }
    else if (type == Double.class) {
        // Number conversions throw NumberFormatException, not ParseException, on bad or null text.
        o = new Double(text);
    }
    else if (type == Integer.class) {
      o = new Integer(text);
    }
    else if (type == Float.class) {
      o = new Float(text);
    }
    else if (type == Short.class) {
      o = new Short(text);
    }
    else if (type == Byte.class) {
      o = new Byte(text);
    }
    else if (type == Long.class) {
      o = new Long(text);
    }
    else if (type == Boolean.class) {
      // Any text other than "true" (case ignored), including null, gives false.
      o = new Boolean(text);
    }
    else if (type == String.class) {
      // Null text passes through as null here and for Date.
      o = text;
    }
    else if (type == Character.class) {
      if (text.length()==1) {
        o = new Character(text.charAt(0));
      } else {
        throw new ParseException(L.tr("There_should_only_one_character_in_the_string!"),0);
      }
    }
    else {
      throw new ParseException(L.tr("Can't_determine_the_type_of_the_column!"),0);
    }
    return o;
  }

  /**
   * builds a string out of the decimal values of a byte array, without separators.
   *
   * @return the concatenated decimal values of the bytes
   */
  public static String pureByteToString(final byte[] bytes) {
      // Each byte appends one to four characters, e.g. {1, -12} gives "1-12", so the result cannot
      // be split back into bytes.
      StringBuffer sb = new StringBuffer(bytes.length);
      for (int i = 0; i < bytes.length; i++) {
          sb.append(new Byte(bytes[i]));
      }
      return sb.toString();
  }

  public static String numberToString(final Number n, final int noOf) {
      NumberFormat nf = NumberFormat.getIntegerInstance();
      // Pads to at least noOf digits with locale grouping, e.g. 7 with 3 gives "007" and 1234
      // gives "1,234" in an English locale.
      nf.setMinimumIntegerDigits(noOf);
      return nf.format(n);
  }

}

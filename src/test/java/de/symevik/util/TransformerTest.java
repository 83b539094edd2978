/*
 * Checks Transformer's conversion of text into dates, numbers, booleans and characters, its byte
 * and number formatting, and the exceptions it throws for input it cannot convert.
 */
package de.symevik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class TransformerTest {

  @Test
  public void transformsTextToItsType() throws ParseException {
    // An eight-digit year-month-day string without separators parses to the same Date as the
    // dashed form.
    assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-02-29"),
        Transformer.stringToObject(java.util.Date.class, "20240229"));
    assertEquals(2.5, Transformer.stringToObject(Double.class, "2.5"));
    assertEquals(42, Transformer.stringToObject(Integer.class, "42"));
    assertEquals(Boolean.TRUE, Transformer.stringToObject(Boolean.class, "TRUE"));
    assertEquals('x', Transformer.stringToObject(Character.class, "x"));
    // Each byte's signed decimal value is appended with no separator, so 1 and -12 give 1-12.
    assertEquals("1-12", Transformer.pureByteToString(new byte[] {1, -12}));
    // Zeros are added on the left up to the given width.
    assertEquals("007", Transformer.numberToString(7, 3));
    assertEquals("07", Transformer.numberToString(7, 2));
  }

  @Test
  public void rejectsWrongInput() throws ParseException {
    // Two characters for a Character, an unsupported type and a non-date each give a
    // ParseException.
    Class[] types = {Character.class, Object.class, java.util.Date.class};
    for (Class type : types) {
      try {
        Transformer.stringToObject(type, "xy");
        fail(type.getName());
      } catch (ParseException expected) {
      }
    }
    try {
      // Bad integer text surfaces as a NumberFormatException, not a ParseException.
      Transformer.stringToObject(Integer.class, "4x");
      fail();
    } catch (NumberFormatException expected) {
    }
  }
}

/*
 * Checks that FireTo delivers an event to a registered listener before fireChangeEvent returns,
 * and stops delivering once the listener is removed.
 */
package de.symevik.util;

import static org.junit.Assert.assertEquals;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FireToTest {

	@Test
	public void firesToTheListenersAddedAndNotToTheRemoved() {
		final List<Object> received = new ArrayList<Object>();
		PropertyChangeListener pcl = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Records only the new value of each event.
				received.add(evt.getNewValue());
			}
		};
		FireTo fireTo = new FireTo();
		fireTo.addListener(pcl);
		fireTo.fireChangeEvent(new PropertyChangeEvent(this, "p", null, "first"));
		fireTo.removeListener(pcl);
		// This event is fired after removal, so it must not arrive.
		fireTo.fireChangeEvent(new PropertyChangeEvent(this, "p", null, "second"));
		assertEquals(1, received.size());
		assertEquals("first", received.get(0));
	}
}

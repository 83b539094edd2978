/*
 * Holds property-change listeners in a lazily created list guarded by the instance lock. It
 * delivers each event to them in order.
 */
package de.symevik.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

public class FireTo implements IFireTo {
	/**
	 * Because the list is transient, getColl recreates it empty after deserialization.
	 */
	private transient List<PropertyChangeListener> hs;

	private List<PropertyChangeListener> getColl() {
		if (hs == null)
			hs = new ArrayList<PropertyChangeListener>(6);

		return hs;
	}

	public synchronized void addListener(PropertyChangeListener pcl) {
		getColl().add(pcl);
	}

	public synchronized void removeListener(PropertyChangeListener pcl) {
		getColl().remove(pcl);
	}

	protected synchronized void fireChangeEvent(PropertyChangeEvent ce) {
		// Iterating a copy lets listeners add or remove listeners during delivery. A listener
		// added twice gets the event twice.
		List<PropertyChangeListener> list = new ArrayList<PropertyChangeListener>(getColl());
		for (PropertyChangeListener pcl : list)
			pcl.propertyChange(ce);
	}
}

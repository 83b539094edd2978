/*
 * Registers and removes the property change listeners that an object fires its events to.
 */
package de.symevik.util;

import java.beans.PropertyChangeListener;

public interface IFireTo {
	public void addListener(PropertyChangeListener pcl);

	public void removeListener(PropertyChangeListener pcl);
}

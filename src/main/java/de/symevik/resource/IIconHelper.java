/*
 * Declares a lookup from an icon name to a Swing icon.
 */
package de.symevik.resource;

import javax.swing.ImageIcon;

public interface IIconHelper
{
	public ImageIcon get(String iconName);
}

package de.symevik.resource;

import de.symevik.util.GLog;
import de.symevik.util.Lookup;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

public class DefaultIconHelper implements IIconHelper
{
	static IIconHelper iconHelper;

	public static synchronized IIconHelper get()
	{
		if (iconHelper == null)
		{
			iconHelper = Lookup.get().getImplObject(IIconHelper.class);
		}
		return iconHelper;
	}

	private static Map<String, ImageIcon> imageBag;

	/**
	 * Loads the icon relative to the given class and caches it. Only the part
	 * before the first space is used, lower cased, with ".png" appended if it
	 * has no extension.
	 */
	public static synchronized ImageIcon get(final Class clazz, final String iconName) {
		if (iconName == null || iconName.length() == 0)
			return null;

		if (imageBag == null)
			imageBag = new HashMap<String, ImageIcon>();

		String path = iconName;
		int i = path.indexOf(' ');
		if (i != -1)
			path = path.substring(0, i);

		path = path.toLowerCase();
		if (path.indexOf('.') == -1)
			path += ".png";

		// the same name may stand for another icon relative to another class
		String key = clazz.getName() + "/" + path;
		ImageIcon img = imageBag.get(key);
		if (img == null) {
			try {
				img = new ImageIcon(clazz.getResource(path));
				img.setDescription(iconName);
			} catch (Exception exc) {
				GLog.warn(L.tr("Can't_load_image:") + path, exc);
				return null;
			}
			imageBag.put(key, img);
		}

		return img;
	}

	@Override public ImageIcon get(String iconName)
	{
		return get(DefaultIconHelper.class, iconName);
	}
}

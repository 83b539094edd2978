/*
 * A Metal theme that gives every text category the same plain "Dialog" font at getFontSize()
 * points and sets its own primary and secondary colors. Each font getter passes a type constant to
 * getFont, which builds a new FontUIResource on every call. Overriding getFontSize() therefore
 * rescales all six fonts at once. The color fields are public static, so other code can reuse the
 * same shades.
 */
package de.symevik.gui;

import de.symevik.resource.L;

import java.awt.Font;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class PTheme extends DefaultMetalTheme {

	/**
	 * This is the single place that sizes every font this theme returns, because each getFont case
	 * reads it.
	 */
	public int getFontSize() {
		return 14;
	}

	public final static ColorUIResource darkGray = new ColorUIResource(80, 80, 80);
	public final static ColorUIResource scrollBarDarkBlue = new ColorUIResource(120, 150, 210);
	public final static ColorUIResource backgroundLightBlue = new ColorUIResource(140, 190, 250);

	public final static ColorUIResource gray = new ColorUIResource(130, 130, 130);
	public final static ColorUIResource gray2 = new ColorUIResource(180, 180, 180);

	public final static ColorUIResource generalBackgroundLightGrayYellow = new ColorUIResource(227, 227, 221);

	/**
	 * These constants only select a branch in getFont. Any other value makes getFont throw.
	 */
	private static final int CONTROL = 0;
	private static final int SYSTEM = 1;
	private static final int USER = 2;
	private static final int MENU = 3;
	private static final int WINDOW = 4;
	private static final int SUB = 5;

	private static final String DIALOG = "Dialog";

	/**
	 * Every case currently builds an identical font; the switch keeps a separate branch per text
	 * category. No instance is cached, so each call returns a new FontUIResource. An unknown type
	 * throws UnsupportedOperationException with a message built from two L.tr lookups around the
	 * number.
	 */
	private FontUIResource getFont(int type) {
		FontUIResource fui;
		switch(type) {
		case CONTROL:
			fui = new FontUIResource(DIALOG, Font.PLAIN, getFontSize());
			break;
		case SYSTEM:
			fui = new FontUIResource(DIALOG, Font.PLAIN, getFontSize());
			break;
		case USER:
			fui = new FontUIResource(DIALOG, Font.PLAIN, getFontSize());
			break;
		case MENU:
			fui = new FontUIResource(DIALOG, Font.PLAIN, getFontSize());
			break;
		case WINDOW:
			fui = new FontUIResource(DIALOG, Font.PLAIN, getFontSize());
			break;
		case SUB:
			fui = new FontUIResource(DIALOG, Font.PLAIN, getFontSize());
			break;
		default:
			throw new UnsupportedOperationException(L.tr("Type:") + type + L.tr("_not_supported!"));
		}
		return fui;
	}

	@Override
	public String getName() {
		return "GSTPLTheme";
	}

	@Override
	public FontUIResource getControlTextFont() {
		return getFont(CONTROL);
	}

	@Override
	public FontUIResource getSystemTextFont() {
		return getFont(SYSTEM);
	}

	@Override
	public FontUIResource getUserTextFont() {
		return getFont(USER);
	}

	@Override
	public FontUIResource getMenuTextFont() {
		return getFont(MENU);
	}

	@Override
	public FontUIResource getWindowTitleFont() {
		return getFont(WINDOW);
	}

	@Override
	public FontUIResource getSubTextFont() {
		return getFont(SUB);
	}

	/**
	 * Primary1 to Primary3 go from the darkest (80,80,80) to the lightest (140,190,250).
	 * Secondary1 to Secondary3 follow the same dark-to-light order, from gray to the light
	 * gray-yellow.
	 */
	@Override
	protected ColorUIResource getPrimary1() {
		return darkGray;
	}

	@Override
	protected ColorUIResource getPrimary2() {
		return scrollBarDarkBlue;
	}

	@Override
	protected ColorUIResource getPrimary3() {
		return backgroundLightBlue;
	}

	@Override
	protected ColorUIResource getSecondary1() {
		return gray;
	}

	@Override
	protected ColorUIResource getSecondary2() {
		return gray2;
	}

	@Override
	protected ColorUIResource getSecondary3() {
		return generalBackgroundLightGrayYellow;
	}

}

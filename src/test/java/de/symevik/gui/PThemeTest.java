/*
 * Installs Metal with a PTheme whose font size is overridden to 17. It then checks that six
 * control and title fonts become plain Dialog at that size, and that Metal's control colours and
 * the "control" default come from PTheme's colour constants.
 */
package de.symevik.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Font;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Test;

public class PThemeTest {

	@Test
	public void metalTakesOneDialogFontSizeAndTheSixColours() throws Exception {
		MetalLookAndFeel.setCurrentTheme(new PTheme() {
			@Override
			public int getFontSize() {
				return 17;
			}
		});
		// The theme is set first because Metal reads the current theme when the look and feel is
		// installed.
		UIManager.setLookAndFeel(new MetalLookAndFeel());
		try {
			String[] fonts = {"Button.font", "Label.font", "Menu.font", "TextField.font", "InternalFrame.titleFont",
					"ToolTip.font"};
			for (String key : fonts) {
				Font font = UIManager.getFont(key);
				assertEquals(key, "Dialog", font.getName());
				assertEquals(key, Font.PLAIN, font.getStyle());
				assertEquals(key, 17, font.getSize());
			}
			assertEquals(PTheme.darkGray, MetalLookAndFeel.getPrimaryControlDarkShadow());
			assertEquals(PTheme.scrollBarDarkBlue, MetalLookAndFeel.getPrimaryControlShadow());
			assertEquals(PTheme.backgroundLightBlue, MetalLookAndFeel.getPrimaryControl());
			assertEquals(PTheme.gray, MetalLookAndFeel.getControlDarkShadow());
			assertEquals(PTheme.gray2, MetalLookAndFeel.getControlShadow());
			assertEquals(PTheme.generalBackgroundLightGrayYellow, UIManager.getColor("control"));
		} finally {
			// Reinstalls the cross-platform look and feel whether or not an assertion failed.
			UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		}
	}
}

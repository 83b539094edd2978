/*
 * A JButton subclass that binds the Enter key to click the button while it has focus. With a text
 * argument it uses that text as its tooltip and can optionally take the text's first character as
 * its mnemonic.
 */
package de.symevik.gui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

public class GButton extends JButton {

	public GButton() {
		super();
		// The no-argument and icon-only constructors put the content in the leading, top corner;
		// the text constructors keep JButton's default alignment.
		this.setHorizontalAlignment(SwingConstants.LEADING);
		this.setVerticalAlignment(SwingConstants.TOP);
		init();
	}

	public GButton(Icon icon) {
		super(icon);
		this.setHorizontalAlignment(SwingConstants.LEADING);
		this.setVerticalAlignment(SwingConstants.TOP);
		init();
	}

	public GButton(String text) {
		this(text, null, false);
	}

	public GButton(String text, Icon icon) {
		this(text, icon, false);
	}

	/**
	 * The mnemonic is set after super(text, icon), because setDefaultMnemonic reads getText(). A
	 * null text gives no mnemonic and no tooltip.
	 */
	public GButton(String text, Icon icon, boolean setDefaultMnemonic) {
		super(text, icon);
		if (setDefaultMnemonic) {
			this.setDefaultMnemonic();
		}
		init();
		this.setToolTipText(text);
	}

	/**
	 * Lets the enter key click the button while the button has the focus.
	 */
	private void init() {
		// getInputMap() without arguments returns the WHEN_FOCUSED map, so the binding only fires
		// for the focused button.
		InputMap im = this.getInputMap();
		ActionMap am = this.getActionMap();
		AbstractAction runAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				if (GButton.this.hasFocus())
					GButton.this.doClick();
			}
		};
		im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "runEnter");
		am.put("runEnter", runAction);
	}

	public void textToCenter() {
		this.setHorizontalAlignment(SwingConstants.CENTER);
		this.setVerticalAlignment(SwingConstants.CENTER);
	}

	public void setDefaultMnemonic() {
		String s = this.getText();
		// setMnemonic(char) maps lowercase a-z to the upper-case key code, so text "save" binds
		// Alt+S. Empty or null text sets nothing.
		if (s != null && s.length() > 0)
			this.setMnemonic(s.charAt(0));
	}

	public void trimInsets() {
		this.setMargin(new Insets(0, 0, 0, 0));
	}
}

/*
 * Checks that a GButton takes its text as its tooltip and its first letter as its mnemonic. It
 * also checks that a dispatched Enter key press fires its action listeners only once the button
 * sits, focused, in a shown frame.
 */
package de.symevik.gui;

import static org.junit.Assert.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class GButtonTest {

	@Test
	public void enterClicksTheFocusedButton() throws Exception {
		final GButton button = new GButton("Okay", null, true);
		assertEquals("Okay", button.getToolTipText());
		// VK_O is the key code of the first letter of "Okay".
		assertEquals(KeyEvent.VK_O, button.getMnemonic());

		final AtomicInteger clicks = new AtomicInteger();
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clicks.incrementAndGet();
			}
		});
		final Runnable pressEnter = new Runnable() {
			public void run() {
				button.dispatchEvent(new KeyEvent(button, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
						KeyEvent.VK_ENTER, '\n'));
			}
		};
		SwingUtilities.invokeAndWait(pressEnter);
		// There is no click yet, because the button is still in no window.
		assertEquals(0, clicks.get());

		final JFrame frame = new JFrame();
		try {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					frame.add(button);
					frame.pack();
					frame.setVisible(true);
					button.requestFocus();
				}
			});
			// Focus arrives asynchronously, so this waits at most 200 times 10 ms, which is two
			// seconds.
			for (int i = 0; i < 200 && !button.hasFocus(); i++)
				Thread.sleep(10);
			SwingUtilities.invokeAndWait(pressEnter);
			assertEquals(1, clicks.get());
		} finally {
			// The frame is disposed even when an assertion fails.
			frame.dispose();
		}
	}
}

/*
 * Runs a thread that throws inside an AbstractExceptionGroup, which as the thread's group receives
 * the uncaught exception and shows a dialog. The test checks the dialog's buttons and its text,
 * built from getText, the message and the cause. It also checks that the group's button hides the
 * dialog.
 */
package de.symevik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.symevik.gui.GButton;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextArea;

import org.junit.Test;

public class AbstractExceptionGroupTest {

	/**
	 * Walks the component tree depth first and adds every descendant.
	 */
	private static void collect(Container c, List<Component> found) {
		for (Component child : c.getComponents()) {
			found.add(child);
			if (child instanceof Container)
				collect((Container) child, found);
		}
	}

	@Test
	public void showsADialogForAnUncaughtException() throws InterruptedException {
		AbstractExceptionGroup group = new AbstractExceptionGroup() {
			public void save() {
			}

			public StringBuffer getText() {
				return new StringBuffer("Crash: ");
			}
		};
		// Thread(ThreadGroup, Runnable) places the thread in the group, so its uncaught exception
		// goes to the group.
		Thread thread = new Thread(group, new Runnable() {
			public void run() {
				throw new IllegalStateException("boom", new ArithmeticException("inner"));
			}
		});
		thread.start();
		// Waits at most ten seconds for the thread to end.
		thread.join(10000);

		assertTrue(group.dialog.isVisible());
		List<Component> found = new ArrayList<Component>();
		collect(group.dialog.getContentPane(), found);
		List<String> buttons = new ArrayList<String>();
		String text = null;
		for (Component c : found) {
			if (c instanceof GButton)
				buttons.add(((GButton) c).getText());
			if (c instanceof JTextArea)
				text = ((JTextArea) c).getText();
		}
		assertEquals("[System Quit, Save & System Quit, Close This Window]", buttons.toString());
		// getText supplies the prefix, followed by the message boom and then the stack trace.
		assertTrue(text, text.startsWith("Crash: boom\n\n\n\nStackTrace:\n"));
		// The cause's message follows "Because:".
		assertTrue(text, text.contains("\n\nBecause:  inner\n\n"));

		group.button.doClick();
		assertFalse(group.dialog.isVisible());
	}
}

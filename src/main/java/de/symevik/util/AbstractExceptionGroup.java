/*
 * A thread group that turns uncaught exceptions into a log entry and a non-modal dialog. The
 * dialog shows the subclass text from getText, then the message, the stack trace and the direct
 * cause's trace. Three buttons let the user quit, save through the subclass's save and then quit,
 * or just hide the dialog. A static timestamp shared by all instances limits dialogs to one per
 * five seconds.
 */
package de.symevik.util;

import de.symevik.gui.GButton;
import de.symevik.resource.L;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Extend this if you want to react on an uncaught exceptions.
 */
public abstract class AbstractExceptionGroup extends ThreadGroup {
	/**
	 * It starts at 0, so the first uncaught exception always gets a window.
	 */
	static long timeStamp = 0;
	static long tmp;
	JPanel buttonPanel = new JPanel();
	/**
	 * The button field is reused for all three buttons, so after construction only the last one is
	 * still referenced. The panel holds all three.
	 */
	JButton button = new GButton(L.tr("System_Quit"));
	JDialog dialog;

	public AbstractExceptionGroup() {
		super("AbstractExceptionGroup ");
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				System.exit(-1);
			}
		});
		buttonPanel.add(button);

		// If save throws, the error is logged and the application keeps running instead of
		// exiting.
		button = new GButton(L.tr("Save_&_System_Quit"));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				try {
					save();
				} catch (Exception ex) {
					GLog.error(L.tr("Can't_save_changes!"), ex);
					return;
				}
				System.exit(-1);
			}
		});
		buttonPanel.add(button);

		button = new GButton(L.tr("Close_This_Window"));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// The dialog stays null until the first uncaught exception opens a window.
				if (dialog != null)
					dialog.setVisible(false);
			}
		});
		buttonPanel.add(button);
	}

	public abstract void save() throws Exception;

	public abstract StringBuffer getText();

	@Override public void uncaughtException(Thread t, Throwable e) {
		GLog.error(L.tr("Catched_an_uncaught_exception:_"), e);

		// prevent multiple error windows for cases where offending
		// code would throw another exception in the error handling code!
		// -> We allow one error window every 5 sec.
		tmp = System.currentTimeMillis();
		// With the last window at 7000 ms and a new exception at 10000 ms, 10000 - 5000 = 5000 <
		// 7000, so the exception is only logged.
		if (tmp - 5000 < timeStamp)
			return;
		timeStamp = tmp;

		// window
		dialog = new JDialog(SwingHelper.findActiveFrame(), false);
		Container cp = dialog.getContentPane();
		cp.setLayout(new FlowLayout());

		// exception formatting
		StackTraceElement ste[] = e.getStackTrace();
		// The message and traces are appended directly to the buffer the subclass returns.
		StringBuffer sb = getText();
		sb.append(e.getMessage());
		sb.append(L.tr("\n\n\n\nStackTrace:\n"));
		for (int i = 0; i < ste.length; i++) {
			sb.append(ste[i].toString());
			sb.append("\n");
		}
		// Only the direct cause is printed, not causes nested deeper.
		if (e.getCause() != null) {
			sb.append(L.tr("\n\nBecause:__"));
			sb.append(e.getCause().getLocalizedMessage());
			sb.append("\n\n");
			ste = e.getCause().getStackTrace();
			for (int i = 0; i < ste.length; i++) {
				sb.append(ste[i].toString());
				sb.append("\n");
			}
		}
		JTextArea textArea = new JTextArea(sb.toString());

		// display text area
		cp.setLayout(new BorderLayout());
		cp.add(new JScrollPane(textArea), BorderLayout.CENTER);
		// The one buttonPanel is reused, and adding it to a new dialog takes it away from any
		// earlier dialog.
		cp.add(buttonPanel, BorderLayout.NORTH);

		// display window
		dialog.pack();
		Dimension dim = dialog.getPreferredSize();
		Rectangle max = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		// The dialog is clamped to the usable screen area, e.g. a preferred height of 1200 with a
		// maximum of 1000 gives 1000.
		if (dim.height > max.height)
			dim.height = max.height;

		if (dim.width > max.width)
			dim.width = max.width;

		dialog.setSize(dim);
		dialog.setVisible(true);
	}
}

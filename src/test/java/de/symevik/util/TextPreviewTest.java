package de.symevik.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TextPreviewTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File write(String name, String content) throws IOException {
		File f = folder.newFile(name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(content.getBytes());
		out.close();
		return f;
	}

	@Test
	public void showsTheFirstBytesOfTheChosenFile() throws IOException {
		File text = write("text.txt", "first line\nsecond line\n");
		File binary = write("binary.bin", "\u0000\u0001\u0002");

		TextPreview preview = new TextPreview(14);
		JFileChooser chooser = new JFileChooser(folder.getRoot());
		chooser.addPropertyChangeListener(preview.getPropertyListener());
		chooser.setSelectedFile(text);

		JTextArea area = (JTextArea) ((JScrollPane) preview.getComponent()).getViewport().getView();
		assertEquals("first line\nsec", area.getText());

		chooser.setSelectedFile(binary);
		assertEquals("<BINARY-FILE?>\n\u0000\u0001\u0002", area.getText());
	}
}

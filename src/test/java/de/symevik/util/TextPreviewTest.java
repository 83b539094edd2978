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

	@Test
	public void showsTheFirstBytesOfTheChosenFile() throws IOException {
		File text = folder.newFile("text.txt");
		FileOutputStream out = new FileOutputStream(text);
		out.write("first line\nsecond line\n".getBytes());
		out.close();

		TextPreview preview = new TextPreview(14);
		JFileChooser chooser = new JFileChooser(folder.getRoot());
		chooser.addPropertyChangeListener(preview.getPropertyListener());
		chooser.setSelectedFile(text);

		JTextArea area = (JTextArea) ((JScrollPane) preview.getComponent()).getViewport().getView();
		assertEquals("first line\nsec", area.getText());
	}
}

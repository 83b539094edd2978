/*
 * Shows the first bytes of a file picked in a JFileChooser inside a scrollable text area. The
 * listener built in the constructor reacts to selection changes, reads up to the given number of
 * bytes and fills the area. A caller registers getPropertyListener on the chooser and places
 * getComponent in its layout.
 */
package de.symevik.util;

import de.symevik.resource.L;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TextPreview {

	private JTextArea ta = new JTextArea(5,24);
    private JScrollPane sp = new JScrollPane(ta);
    private PropertyChangeListener pcl;
    
    public TextPreview(final int noOfBytes) {
    	pcl = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                  if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(evt.getPropertyName())) {
					  try {
					    File f = (File) evt.getNewValue();
					    if (f == null || f.isDirectory()||!f.exists())
					      return;
					    // One read call is made, so r can be less than noOfBytes even for a longer
					    // file; a noOfBytes of 0 gives r of 0 and an empty area.
					    byte[] bytes = new byte[noOfBytes];
					    BufferedInputStream s = new BufferedInputStream(new FileInputStream(f));
					    ta.setText("");
					    int r;
					    try {
					    	r= s.read(bytes);
					    } finally {
					    	s.close();
					    }
					    if (r>0) {
					    	// The bytes are decoded with the platform default charset, and text
					    	// without a newline is flagged as possibly binary.
					    	String readedString = new String(bytes,0,r);
					    	// simple check if its an binary file:
					    	if (readedString.indexOf("\n") == -1) {
					    		ta.append(L.tr("<BINARY-FILE?>")+"\n");
					    	}
							ta.append(readedString);
							// Scrolls back to the top after appending.
							ta.setCaretPosition(0);
					    }
					  } catch (Exception ex) {
					    GLog.warn("Exception while preview.", ex);
					  }
                  }
            }          
        };
    }
    
    public PropertyChangeListener getPropertyListener() {
    	return pcl;
    }
    
    public JComponent getComponent() {
    	return sp;
    }
	
}

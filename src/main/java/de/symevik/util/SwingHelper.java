package de.symevik.util;

import java.awt.Frame;

public class SwingHelper
{

    /**
     * @return the active frame of this application, or null when none is active.
     */
    public static Frame findActiveFrame()
    {
        for (Frame frame : Frame.getFrames())
        {
            if (frame.isActive())
                return frame;
        }
        return null;
    }
}

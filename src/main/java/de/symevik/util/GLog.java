package de.symevik.util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.logging.Handler;
import java.util.logging.Level;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class GLog
{

    private static ILogger logger;

    private static synchronized ILogger get()
    {
        if (logger == null)
        {
            logger = Lookup.get().getImplObject(ILogger.class);
            logger.init();
        }

        return logger;
    }

    /**
     * @see java.util.logging.Logger#addHandler
     */
    public static void addHandler(Handler handler)
    {
        get().getLogger().addHandler(handler);
    }

    // 
    // normal loggings
    //
    public static void log(String message)
    {
        get().getLogger().info(message);
    }

    public static void log(String message, Throwable t)
    {
        get().getLogger().log(Level.INFO, message, t);
    }

    public static void log(Component c, String longStr, String shortStr)
    {
        JOptionPane.showMessageDialog(c, longStr, shortStr, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void log(Component c, String longStr, Throwable th)
    {
        log(longStr, th);
        logIntoDialog(JOptionPane.INFORMATION_MESSAGE, c, longStr, th);
    }

    public static void log(Component c, String longStr)
    {
        log(longStr);
        JOptionPane.showMessageDialog(c, longStr, longStr, JOptionPane.INFORMATION_MESSAGE);
    }

    public static void log(Component c, Object message)
    {
        JOptionPane.showMessageDialog(c, message);
    }

    // 
    // warnings
    // 
    public static void warn(Component c, String longStr)
    {
        warn(longStr);
        JOptionPane.showMessageDialog(c, longStr, longStr, JOptionPane.WARNING_MESSAGE);
    }

    public static void warn(String warning)
    {
        get().getLogger().warning(warning);
    }

    public static void warn(Throwable t)
    {
        if (t != null)
        {
            if (t.getCause() != null)
                get().getLogger().log(Level.WARNING, t.getMessage(), t.getCause());
            else
                get().getLogger().log(Level.WARNING, t.getMessage());
        }
    }

    public static void warn(String warning, Throwable t)
    {
        get().getLogger().log(Level.WARNING, warning, t);
    }

    public static void warn(Component c, String longStr, String shortStr)
    {
        JOptionPane.showMessageDialog(c, longStr, shortStr, JOptionPane.WARNING_MESSAGE);
    }

    private static void logIntoDialog(final int messageLevel, final Component comp, final String errorMessage, final Throwable th) {
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        logIntoDialog(messageLevel, comp, errorMessage, th);
                    }
                });            
            } catch (Exception ex) {
                JOptionPane.showConfirmDialog(null, errorMessage);
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (errorMessage != null)
            sb.append(errorMessage);
        if (errorMessage == null || errorMessage.isEmpty()) {
            if (th != null) {
                sb.append(th.getClass().getName());
                sb.append(": ");
            }
            sb.append("<Errormessage Not Available>");
        }
        String newErrMessage = sb.toString();
        if (th != null) {
            // use the same 'reason'-strings as GFormatter
            GFormatter.printReason(sb, th);
        }

        JScrollPane scroll = new JScrollPane(new JTextArea(sb.toString(), 20, 40));
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(new JTextField(newErrMessage), BorderLayout.CENTER);
        panel.add(scroll, BorderLayout.SOUTH);
        Object[] options = {
                "Okay",
                "Details"};
        int choice = JOptionPane.NO_OPTION;
        // toggle visibility of details until "Okay" is chosen or the dialog is closed
        boolean detailsVisible = false;
        Icon imageIcon;
        switch (messageLevel) {
            case JOptionPane.ERROR_MESSAGE:
                imageIcon = UIManager.getIcon("OptionPane.errorIcon");
                break;
            case JOptionPane.INFORMATION_MESSAGE:
                imageIcon = UIManager.getIcon("OptionPane.informationIcon");
                break;
            case JOptionPane.WARNING_MESSAGE:
                imageIcon = UIManager.getIcon("OptionPane.warningIcon");
                break;
            default:
                imageIcon = UIManager.getIcon("OptionPane.questionIcon");
        }
        while (choice == JOptionPane.NO_OPTION) {
            scroll.setVisible(detailsVisible);
            panel.revalidate();
            choice = JOptionPane.showOptionDialog(comp, panel,
                    newErrMessage,
                    JOptionPane.YES_NO_OPTION,
                    messageLevel, imageIcon,
                    options, options[0]);
            detailsVisible = !detailsVisible;
        }
    }

    /**
     * @param comp the parent component or null to display the dialog in the center of the
     * screen.
     */
    public static void warn(Component comp, String str, Throwable th)
    {
        warn(str, th);
        logIntoDialog(JOptionPane.WARNING_MESSAGE, comp, str, th);
    }

    // 
    // errors
    //
    public static void error(Component c, String str, Throwable th)
    {
        error(str, th);
        logIntoDialog(JOptionPane.ERROR_MESSAGE, c, str, th);
    }

    public static void error(Component c, String title, Object info)
    {
        JOptionPane.showMessageDialog(c, info, title, JOptionPane.ERROR_MESSAGE);
    }

    public static void error(Component c, String longStr, String shortStr)
    {
        error(c, shortStr, (Object) longStr);
    }

    public static void error(Component c, String longStr)
    {
        error(c, longStr, longStr);
    }

    public static void error(Throwable t)
    {
        if (t != null)
        {
            if (t.getCause() != null)
                get().getLogger().log(Level.SEVERE, t.getMessage(), t.getCause());
            else
                get().getLogger().log(Level.SEVERE, t.getMessage());
        }
    }

    public static void error(String message)
    {
        get().getLogger().severe(message);
    }

    public static void error(String message, Throwable t)
    {
        get().getLogger().log(Level.SEVERE, message, t);
    }

    public static void config(String config)
    {
        get().getLogger().config(config);
    }

    //
    // setting level    
    //
    /**
     * Sets the level on all handlers of the logger and on the logger itself.
     */
    public static void setLevel(Level level)
    {
        for (Handler handler : get().getLogger().getHandlers())
        {
            handler.setLevel(level);
        }
        get().getLogger().setLevel(level);
    }

    public static Level getLevel()
    {
        return get().getLogger().getLevel();
    }

    /**
     * The types logger can output
     */
    public enum OutputType {

        /**
         * use console only
         */
        CONSOLE,
        /**
         * use gui only
         */
        GUI,
        /**
         * use both for output
         */
        CONSOLE_GUI
    }
    private static OutputType outputType = OutputType.CONSOLE;

    /**
     * Set the default output type
     */
    public static void setOutput(OutputType type)
    {
        outputType = type;
    }

    /**
     * get the current active type
     */
    public static OutputType getOutput()
    {
        return outputType;
    }

    /**
     * output Info messages
     */
    public static void log2(String message)
    {
        log2(message, null);
    }

    /**
     * Outputs an info message with an optional Throwable to the current output type.
     *
     * @param message The string message (or a key in the message catalog)
     * @param th Throwable associated with log message.
     */
    public static void log2(String message, Throwable th)
    {
        switch (outputType)
        {
            case CONSOLE:
                get().getLogger().log(Level.INFO, message, th);
                break;
            case GUI:
                logIntoDialog(JOptionPane.INFORMATION_MESSAGE, null, message, th);
                break;
            case CONSOLE_GUI:
                get().getLogger().log(Level.INFO, message, th);
                logIntoDialog(JOptionPane.INFORMATION_MESSAGE, null, message, th);
                break;
        }
    }

    /**
     * output Warning messages
     */
    public static void warn2(String message)
    {
        warn2(message, null);
    }

    /**
     * Outputs a warning with an optional Throwable to the current output type.
     *
     * @param message The string message (or a key in the message catalog)
     * @param th Throwable associated with log message.
     */
    public static void warn2(String message, Throwable th)
    {
        switch (outputType)
        {
            case CONSOLE:
                get().getLogger().log(Level.WARNING, message, th);
                break;
            case GUI:
                logIntoDialog(JOptionPane.WARNING_MESSAGE, null, message, th);
                break;
            case CONSOLE_GUI:
                get().getLogger().log(Level.WARNING, message, th);
                logIntoDialog(JOptionPane.WARNING_MESSAGE, null, message, th);
                break;
        }
    }

    /**
     * output Severe Error messages
     */
    public static void error2(String message)
    {
        error2(message, null);
    }

    /**
     * Outputs a severe error with an optional Throwable to the current output type.
     *
     * @param message The string message (or a key in the message catalog)
     * @param th Throwable associated with log message.
     */
    public static void error2(String message, Throwable th)
    {
        switch (outputType)
        {
            case CONSOLE:
                get().getLogger().log(Level.SEVERE, message, th);
                break;
            case GUI:
                logIntoDialog(JOptionPane.ERROR_MESSAGE, null, message, th);
                break;
            case CONSOLE_GUI:
                get().getLogger().log(Level.SEVERE, message, th);
                logIntoDialog(JOptionPane.ERROR_MESSAGE, null, message, th);
                break;
        }
    }
    public static Level DEBUG = new MyLevel();

    private static class MyLevel extends Level
    {

        MyLevel()
        {
            super("DEBUG", 750);
        }
    }

    /**
     * output Debug information
     */
    public static void debug2(String message)
    {
        debug2(message, null);
    }

    /**
     * Outputs debug information with an optional Throwable to the current output type.
     *
     * @param message The string message (or a key in the message catalog)
     * @param th Throwable associated with log message.
     */
    public static void debug2(String message, Throwable th)
    {
        switch (outputType)
        {
            case CONSOLE:
                get().getLogger().log(DEBUG, message, th);
                break;
            case GUI:
                GLog.logIntoDialog(JOptionPane.INFORMATION_MESSAGE, null, message, th);
                break;
            case CONSOLE_GUI:
                get().getLogger().log(DEBUG, message, th);
                GLog.logIntoDialog(JOptionPane.INFORMATION_MESSAGE, null, message, th);
                break;
        }
    }
}

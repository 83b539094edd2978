/*
 * Tests that CheckTranslationTask logs the keys passed to L.tr in Java sources that a message file
 * lacks. Each test writes sources and properties files into a temporary folder with write. It then
 * runs the task through check and asserts on the captured Ant log text.
 */
package de.symevik.util.ant;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

import org.apache.tools.ant.DefaultLogger;
import org.apache.tools.ant.Project;
import org.apache.tools.ant.types.FileSet;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheckTranslationTaskTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Creates or overwrites the file in the temporary root and returns it, so a test can put its
     * path into an expected log line.
     */
    private File write(String name, String text) throws IOException {
        File f = new File(folder.getRoot(), name);
        FileWriter w = new FileWriter(f);
        w.write(text);
        w.close();
        return f;
    }

    /** runs the task over the folder's sources, for msgs.properties and the languages given */
    private String check(String language) {
        Project project = new Project();
        project.init();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DefaultLogger logger = new DefaultLogger();
        // Output and error streams share one buffer, so the returned string holds every message at
        // info level or above, whichever stream it goes to.
        logger.setOutputPrintStream(new PrintStream(out));
        logger.setErrorPrintStream(new PrintStream(out));
        logger.setMessageOutputLevel(Project.MSG_INFO);
        project.addBuildListener(logger);

        CheckTranslationTask task = new CheckTranslationTask();
        task.setProject(project);
        // The second test writes msgs_de.properties next to this base file for the de language.
        task.setOutput(new File(folder.getRoot(), "msgs.properties"));
        task.setLanguage(language);
        task.setPattern("L.tr");
        task.setRuleSetFiles("translation-ruleset.xml");
        task.setTargetJDK("1.7");
        task.setCpus(1);
        FileSet fs = new FileSet();
        fs.setDir(folder.getRoot());
        // Only .java files are scanned, so the properties files in the same folder are not read as
        // sources.
        fs.setIncludes("*.java");
        task.addFileset(fs);
        task.execute();
        return out.toString();
    }

    @Test
    public void logsOnlyTheKeyThatTheMessageFileLacks() throws IOException {
        write("Fixture.java", "class Fixture {\n"
                + "    String known = L.tr(\"Known_key\");\n"
                + "    String unknown = L.tr(\"Unknown_key\");\n"
                + "}\n");
        write("msgs.properties", "Known_key=Known key\n");

        String log = check("default");
        assertTrue(log, log.contains("key[Unknown_key] in file:") && log.contains("line:3 lang:default"));
        assertFalse(log, log.contains("Known_key"));
    }

    @Test
    public void checksEachListedLanguageEvenWithoutItsFile() throws IOException {
        String source = write("Greeting.java", "class Greeting {\n"
                + "    String hello = L.tr(\"Hello\");\n"
                + "}\n").getPath();
        write("msgs.properties", "Hello=Hello\n");
        write("msgs_de.properties", "Hello=Hallo\n");

        String log = check("default, de, fr");
        assertTrue(log, log.contains("key[Hello] in file:" + source + " line:2 lang:fr"));
        assertFalse(log, log.contains(source + " lang:de"));
    }
}

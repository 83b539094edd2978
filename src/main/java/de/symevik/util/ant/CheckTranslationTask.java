package de.symevik.util.ant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import net.sourceforge.pmd.ant.PMDTask;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Main;
import org.apache.tools.ant.Project;

/**
 * this class extends PMDTask, so that it can be started inside ant.
 * This class is a wrapper of PMDTask, to check for missing
 * translation keys. Found violations are written to the ant log.
 */
public class CheckTranslationTask extends PMDTask {

    /**
     * Base properties file, e.g. msgs.properties; other languages are looked up beside it as
     * msgs_de.properties.
     */
    private File propertyFile;
    private String pattern;
    /**
     * Static, like violations and files, because checkKey() is static; all task instances in one
     * JVM share them.
     */
    private static String[] languages;
    private final static String DEFAULT_POSTFIX = "";
    private final static String DEFAULT_LANGUAGE = "default";
    private final static String PROP_POSTFIX = ".properties";
    
    /**
     * simple Main method that starts ant with the target "translationcheck".
     * 
     * @param arg
     */
    public static void main(String[] arg) {
      String[] s = {"translationcheck"};
      Main.main(s);
    }

    /**
     * Set the comma seperated list of languages that should be checked!
     * @param lang comma seperated list of languages
     */
    public void setLanguage(final String lang) {
        // Spaces around the entries are dropped, so "default, de" yields "default" and "de".
        CheckTranslationTask.languages = lang.trim().split("\\s*,\\s*");
    }
    
    public void setOutput(final File file) {
      this.propertyFile = file;
    }
    
    public void setPattern(final String pattern) {
        this.pattern = pattern;
    }

    /**
     * overwrite the task execute method to react on violations found!
     * @throws org.apache.tools.ant.BuildException
     */
    @Override
    public void execute() throws BuildException {
        if (propertyFile == null) {
            throw new BuildException("output must be specified");
        }
        if (pattern == null) {
            throw new BuildException("pattern must be specified");
        }
        if (languages == null) {
            throw new BuildException("language must be specified");
        }

        log("Starting reading keys from .java files.");

        // A file that cannot be loaded is logged; its language lacks every key it did not load.
        for (int i = 0; i < languages.length; i++) {
            try {
                initPropertyFile(languages[i]);
            } catch (Exception ex) {
                log(ex.getLocalizedMessage(), Project.MSG_ERR);
            }
        }
        
        // Violations are read after this, so checkKey() calls made during the PMD run are
        // included.
        super.execute();
        
        Iterator iter = violations.entrySet().iterator();
        
        log("Found "+violations.size()+" missing translations!");
        while (iter.hasNext()) {
			Map.Entry entry = (Map.Entry) iter.next();
			TranslationKey tk = (TranslationKey)entry.getValue();
			log(tk.toString());
                        // Index 0 is printed by toString(); indexes from 1 hold the other
                        // languages missing the key.
                        for (int i=1;i<tk.getMissingCounter();i++) {
                            log(tk.toString(i));
                        }
		}
    }

    /**
     * collect found violations!
     */
    private static Map<String, TranslationKey> violations = new HashMap<String, TranslationKey>();
    
    /**
     * collect found translation files!
     */
    private static Map<String, Properties> files = new HashMap<String, Properties>();
    

    /**
     * check weather the key is found in all properties files found.
     * @param line line, where the key was found.
     * @param key
     * @param file
     * @return true if translation for key was found in all properties.
     */
    public static boolean checkKey(int line, String key, String file) {

      // Null keys count as translated.
      if (key == null) {
          return true;
      }
      boolean keyIsTranslated = true;

      // tr and ShortCut having parameters our of strings, so remove " and "
      if (key.startsWith("\"")&&key.endsWith("\"")) {
          key = key.substring(1,key.length()-1);
      }

     for (int i = 0; i < languages.length; i++) {
            String s = files.get(languages[i]).getProperty(key);
            if (s == null) {
                // One TranslationKey per key: line and file of the first sighting are kept, later
                // sightings only add languages.
                TranslationKey tk = violations.get(key);
                if (tk==null) {
                    tk = new TranslationKey(line,key,languages[i],file);
                } else {
                    tk.addOccurance(languages[i],file);
                }
                violations.put(key,tk);
                keyIsTranslated = false;
            }
        }
      return keyIsTranslated;
    }

    private void postInformation() {
    }
    
    private void initPropertyFile(String lang) throws FileNotFoundException, IOException {
        String propPostfix;
        // The default language maps to the base file, any other language to name_lang.properties.
        if (lang.equalsIgnoreCase(DEFAULT_LANGUAGE)) {
            propPostfix = DEFAULT_POSTFIX;
         } else {
            propPostfix="_"+lang;
         }
        String pName = propertyFile.getName();
        // The last 11 characters, the length of ".properties", are cut off whatever they are;
        // msgs.properties with de gives msgs_de.properties.
        String newName = pName.substring(0,pName.length()-PROP_POSTFIX.length());
        File f = new File(propertyFile.getParentFile(),newName+propPostfix+PROP_POSTFIX);
        Properties propFile = new Properties();
        // A later load for the same language replaces the earlier one.
        files.put(lang,propFile);
        FileInputStream fis = new FileInputStream(f);
        try {
            propFile.load(fis);
        } finally {
            fis.close();
        }
        if (propFile.entrySet().size()>0) {
            log("Property file:"+f.getName()+" has "+propFile.entrySet().size()+" keys!",Project.MSG_INFO);
        }
    }
    
    /**
     * storage for violations found!
     */
    static class TranslationKey {
        
        String key;
        /**
         * Parallel lists: file.get(i) and language.get(i) describe the i-th language missing the
         * key, while lines holds only the first line.
         */
        List<String> file = new ArrayList();
        List<String> language;
        List<Integer> lines;

        public TranslationKey(int line,String key, String language,String file) {
            this.file.add(file);
            this.key = key;
            this.language = new ArrayList<String>();
            this.language.add(language);
            this.lines = new ArrayList();
            lines.add(new Integer(line));
        }
        
        public String getLanguage() {
            return language.get(0).toString();
        }

        public String toString() {
            return "key["+key+"] in file:"+getFile()+" line:"+lines.get(0).toString()+" lang:"+getLanguage();
        }

        public boolean equals(Object obj) {
           if (obj == null) {
               return false;
           }
           System.out.println(obj.toString());
           return key.equals(obj.toString());
        }

        public void addOccurance(String language,String file) {
            // A language is recorded once, with the file where it was first found missing.
            if (!this.language.contains(language)) {
              this.file.add(file);
              this.language.add(language);
            }
        }

        public String getFile() {
            return file.get(0).toString();
        }

        /**
         * Number of languages lacking the key.
         */
        public int getMissingCounter() {
          return language.size();
        }

        public String toString(int no) {
            return file.get(no).toString()+" lang:"+language.get(no).toString();
        }

        public String getKey() {
            return this.key;
        }

    }

}

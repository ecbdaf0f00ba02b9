/*
 * Loads key=value texts into a table, first from the locale's file and otherwise from the default
 * file, and answers a lookup with the key itself when no text is found.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * The app's texts, read from the jar's strings resource: one KEY=text a line.
 */
public final class Resources
{
    private final Hashtable strings = new Hashtable();
    
    private Resources() {
    }
    
    /**
     * The texts of a locale (null: the phone's), or the default texts where the locale has none.
     */
    public static Resources getInstance(String locale) {
        if (locale == null) {
            locale = System.getProperty("microedition.locale");
        }
        final Resources resources = new Resources();
        if (!resources.load("/strings_" + locale + ".txt")) {
            resources.load("/strings.txt");
        }
        return resources;
    }
    
    private boolean load(final String name) {
        final InputStream in = this.getClass().getResourceAsStream(name);
        if (in == null) {
            return false;
        }
        try {
            final InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            final StringBuffer line = new StringBuffer();
            // The loop goes on while the line buffer holds text or input remains, so a last line
            // without a newline is still stored.
            for (int c = reader.read(); line.length() > 0 || c != -1; c = reader.read()) {
                if (c != '\n' && c != -1) {
                    line.append((char) c);
                    continue;
                }
                final String entry = line.toString();
                final int split = entry.indexOf('=');
                // Splits at the first '=', and split > 0 skips lines without one or with an empty
                // key: "TITLE = A=B" gives key TITLE and value A=B, and trim also drops a trailing
                // '\r'; a repeated key keeps its later value.
                if (split > 0) {
                    this.strings.put(entry.substring(0, split).trim(), entry.substring(split + 1).trim());
                }
                line.setLength(0);
            }
            reader.close();
        }
        catch (IOException ex) {}
        // Returns true once the resource exists, even if reading stopped on an IOException.
        return true;
    }
    
    public final String getString(final String key) {
        final String value = (String) this.strings.get(key);
        return value == null ? key : value;
    }
}

package MelnoVio;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class TextWrapper {

    private TextWrapper() {
    }

    /**
     * Breaks the text into lines no wider than width, at spaces; a '!' starts a new line.
     * A single word wider than width keeps a line of its own.
     */
    public static String[] wrap(String text, Font font, int width) {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            char c = i < text.length() ? text.charAt(i) : '!';
            if (c != ' ' && c != '!') {
                continue;
            }
            String word = text.substring(start, i);
            start = i + 1;
            if (word.length() > 0) {
                if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
                    lines.addElement(line);
                    line = word;
                } else {
                    line = line.length() == 0 ? word : line + " " + word;
                }
            }
            if (c == '!') {
                lines.addElement(line);
                line = "";
            }
        }
        String[] wrapped = new String[lines.size()];
        lines.copyInto(wrapped);
        return wrapped;
    }
}

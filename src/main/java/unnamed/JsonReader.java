/*
 * Parses JSON text by moving one index through the source string. peek and next both consume
 * characters, while advance moves the index back one step so a character just read can be read
 * again. readValue uses this to leave a delimiter for its caller and to let JsonArray start at its
 * own bracket. Scalars come back as Integer, Double, Boolean, null or String.
 */
package unnamed;

/**
 * Reads JSON values from a String, one character at a time.
 */
public final class JsonReader
{
    private final String source;
    private int index;
    
    public JsonReader(final String source) {
        this.source = source;
    }
    
    private char next() {
        // Past the end it returns 0 but still moves the index, so a later step back lands in the
        // same place.
        final char c = this.index < this.source.length() ? this.source.charAt(this.index) : 0;
        ++this.index;
        return c;
    }
    
    /**
     * Consumes and returns the next character that is not white space, 0 at the end.
     */
    public final char peek() {
        char c;
        do {
            c = this.next();
        } while (c != 0 && c <= ' ');
        return c;
    }
    
    /**
     * Steps back one character.
     */
    public final void advance() {
        --this.index;
    }
    
    /**
     * Reads a string, an array (as a JsonArray), or another token: null, true, false, a number or bare text.
     */
    public final Object readValue() throws JsonException {
        char c = this.peek();
        if (c == '"' || c == '\'') {
            return this.readString(c);
        }
        if (c == '[') {
            // Steps back so that JsonArray reads the '[' itself.
            this.advance();
            return new JsonArray(this);
        }
        final StringBuffer token = new StringBuffer();
        // A token runs until a delimiter or a control character, and the 0 returned at the end
        // also stops it.
        while (c >= ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
            token.append(c);
            c = this.next();
        }
        // Puts back the character that ended the token, so the caller's next peek sees the comma
        // or bracket.
        this.advance();
        final String s = token.toString().trim();
        if (s.length() == 0) {
            throw this.error("Missing value");
        }
        if (s.equals("null")) {
            return null;
        }
        if (s.equals("true") || s.equals("false")) {
            return s.equals("true") ? Boolean.TRUE : Boolean.FALSE;
        }
        // Integer is tried first, so "12" gives an Integer and "1.5" a Double; text that is
        // neither number comes back as a string.
        try {
            return Integer.valueOf(s);
        }
        catch (NumberFormatException ex) {}
        try {
            return Double.valueOf(s);
        }
        catch (NumberFormatException ex) {}
        return s;
    }
    
    private String readString(final char quote) throws JsonException {
        final StringBuffer sb = new StringBuffer();
        for (char c = this.next(); c != quote; c = this.next()) {
            if (c == 0 || c == '\n' || c == '\r') {
                throw this.error("Unterminated string");
            }
            if (c == '\\') {
                c = this.next();
                // An escape not listed here keeps the character itself, so a backslash before a
                // quote or a slash yields that character.
                switch (c) {
                    case 'b': c = '\b'; break;
                    case 't': c = '\t'; break;
                    case 'n': c = '\n'; break;
                    case 'f': c = '\f'; break;
                    case 'r': c = '\r'; break;
                    case 'u':
                        try {
                            // Fewer than four characters left, or characters that aren't hex,
                            // throw a RuntimeException, which is reported as an illegal escape.
                            c = (char) Integer.parseInt(this.source.substring(this.index, this.index + 4), 16);
                            this.index += 4;
                        }
                        catch (RuntimeException ex) {
                            throw this.error("Illegal escape");
                        }
                        break;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }
    
    public final JsonException error(final String message) {
        return new JsonException(message + " at character " + this.index);
    }
}

/*
 * Turns a value into JSON text, and only strings get quoted and escaped.
 */
package unnamed;

public final class JsonParser
{
    private JsonParser() {
    }
    
    /**
     * A value as JSON text: null, a quoted string, or the value's own text (arrays, numbers, booleans).
     */
    public static String stringify(final Object value) {
        if (!(value instanceof String)) {
            // Any value that is not a string, null included, comes out as String.valueOf gives it,
            // so null becomes the text null.
            return String.valueOf(value);
        }
        final String s = (String) value;
        final StringBuffer sb = new StringBuffer("\"");
        for (int i = 0; i < s.length(); ++i) {
            final char c = s.charAt(i);
            switch (c) {
                case '"':
                case '\\': sb.append('\\').append(c); break;
                case '\b': sb.append("\\b"); break;
                case '\t': sb.append("\\t"); break;
                case '\n': sb.append("\\n"); break;
                case '\f': sb.append("\\f"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if (c < ' ') {
                        final String hex = "000" + Integer.toHexString(c);
                        sb.append("\\u").append(hex.substring(hex.length() - 4));
                    }
                    else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }
}

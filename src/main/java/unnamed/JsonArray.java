/*
 * Parses a JSON array from a JsonReader into a Vector of values, and writes it back out as
 * comma-separated text in brackets.
 */
package unnamed;

import java.util.Vector;

public final class JsonArray {

    private Vector elements;

   
    public JsonArray() {
        elements = new Vector();
    }


   
    public JsonArray(JsonReader x) throws JsonException {
        this();
        /* The first character read is discarded */
       x.peek();
       if (x.peek() == ']') {
            return;
        }
       x.advance();
        for (;;) {
           // A comma where a value is expected stores null, so the gap keeps its slot.
           if (x.peek() == ',') {
               x.advance();
                elements.addElement(null);
            } else {
               x.advance();
                elements.addElement(x.readValue());
            }
            // Either ',' or ';' may separate elements; any other character except ']' is an error.
            switch (x.peek()) {
            case ',':
            case ';':
                if (x.peek() == ']') {
                    return;
                }
              x.advance();
                break;
            case ']':
                return;
            default:
                throw x.error("Expected a ',' or ']'");
            }
        }
    }


 
    /**
     * The separator goes only between elements, so an empty array yields an empty string here.
     */
    private String join(String s) throws JsonException {
        int    len    = elements.size();
        StringBuffer sb     = new StringBuffer();
        for (int i = 0; i < len; i += 1) {
            if (i > 0) {
               sb.append(s);
            }
           sb.append(JsonParser.stringify(elements.elementAt(i)));
        }
        return sb.toString();
    }

 
    /**
     * Returns null instead of text when stringifying any element throws.
     */
    public final String toString() {
        try {
            return '['  + join(",") + ']';
        } catch (Exception e) {
            return null;
        }
    }


}

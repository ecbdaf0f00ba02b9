/*
 * A checked exception for malformed JSON that carries the reader's message and position.
 */
package unnamed;

public final class JsonException extends Exception
{
    public JsonException(final String message) {
        super(message);
    }
}

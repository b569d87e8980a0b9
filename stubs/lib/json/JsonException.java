/* Stand-in for lib.json's JsonException (no public artifact): thrown when JSON text can't be
 * parsed or a value is missing or of the wrong type. */
package lib.json;

public class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }
}

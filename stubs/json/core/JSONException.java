/* Stand-in for json.core's JSONException (no public artifact): thrown for unparsable JSON text or
 * a missing or mistyped value. */
package json.core;

public class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }
}

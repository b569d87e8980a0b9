/* Stand-in for lib.json's JsonObject (no public artifact): a JSON object over org.json. Values put
 * in are kept as given, so opt returns the same object (e.g. a java.util.List). */
package lib.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObject {

    private final JSONObject json;

    public JsonObject() {
        json = new JSONObject();
    }

    public JsonObject(String text) throws JsonException {
        try {
            json = new JSONObject(text);
        } catch (JSONException | NullPointerException e) {
            throw new JsonException(String.valueOf(e.getMessage()));
        }
    }

    public String getString(String name) throws JsonException {
        try {
            return json.getString(name);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    public JsonObject put(String name, Object value) throws JsonException {
        try {
            json.put(name, value);
            return this;
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    public Object opt(String name) {
        return json.opt(name);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}

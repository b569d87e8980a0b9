/* Stand-in for lib.json's JsonArray (no public artifact): a JSON array over org.json. */
package lib.json;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArray {

    private final JSONArray json;

    public JsonArray() {
        json = new JSONArray();
    }

    public JsonArray(String text) throws JsonException {
        try {
            json = new JSONArray(text);
        } catch (JSONException | NullPointerException e) {
            throw new JsonException(String.valueOf(e.getMessage()));
        }
    }

    public int length() {
        return json.length();
    }

    public String getString(int index) throws JsonException {
        try {
            return json.getString(index);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    public JsonArray put(Object value) {
        json.put(value);
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}

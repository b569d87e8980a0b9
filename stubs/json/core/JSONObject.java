/* Stand-in for json.core's JSONObject (no public artifact): a parsed JSON object over org.json. */
package json.core;

public class JSONObject {

    private final org.json.JSONObject json;

    public JSONObject(String text) throws JSONException {
        try {
            json = new org.json.JSONObject(text);
        } catch (org.json.JSONException | NullPointerException e) {
            throw new JSONException(String.valueOf(e.getMessage()));
        }
    }

    public int getInt(String name) throws JSONException {
        try {
            return json.getInt(name);
        } catch (org.json.JSONException e) {
            throw new JSONException(e.getMessage());
        }
    }
}

/* Stand-in for lib.json's RecordJson (no public artifact): the JsonObject that holds a learning
 * record chart's lists ("dateList", "crList", "timeList"); callers read it as a JsonObject too. */
package lib.json;

public class RecordJson extends JsonObject {
    public RecordJson() {
        super();
    }
}

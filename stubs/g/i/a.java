// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.i;

import org.json.JSONArray;
import org.json.JSONException;

/** Parser factory: turns a response body into JSON. */
public class a {
    public JSONArray parseArray(String body) throws JSONException {
        return new JSONArray(body);
    }
}

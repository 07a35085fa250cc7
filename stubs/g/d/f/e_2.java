// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.f;

import org.json.JSONArray;

/** Listener for a request whose response is a JSON array; called on the main thread. */
public interface e_2 {
    void onResponse(JSONArray response);

    void onError(g.d.d.a error);
}

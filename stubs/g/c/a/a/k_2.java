// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// Purchase: the purchase's JSON as the store gives it.
package g.c.a.a;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class k_2 {

    public final JSONObject c;

    public k_2(String json) throws JSONException {
        this.c = new JSONObject(json);
    }

    /** The ids of the products bought. */
    public List<String> a() {
        List<String> products = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (c.has("productId")) {
            products.add(c.optString("productId"));
        }
        return products;
    }
}

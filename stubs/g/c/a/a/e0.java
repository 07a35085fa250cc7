// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// The receiver for the store's purchase broadcasts: it passes what the store sends to the
// purchases listener. The stand-in store itself sends none.
package g.c.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class e0 extends BroadcastReceiver {

    /** Registered with the context. */
    public boolean d;
    /** The holder; its field b is this receiver. */
    public final f0 e;

    private final m listener;

    public e0(f0 holder, m listener) {
        this.e = holder;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.android.vending.billing.PURCHASES_UPDATED".equals(intent.getAction())) {
            return;
        }
        int responseCode = intent.getIntExtra("RESPONSE_CODE", z.ERROR);
        List<k_2> purchases = new ArrayList<>();
        ArrayList<String> data = intent.getStringArrayListExtra("INAPP_PURCHASE_DATA_LIST");
        if (data != null) {
            for (String json : data) {
                try {
                    purchases.add(new k_2(json));
                } catch (JSONException ex) {
                    g.h.b.b.h.g.i_2.j("BillingBroadcastManager", "Skipped a purchase that is not JSON: " + ex);
                }
            }
        }
        listener.a(new g_2(responseCode, ""), purchases);
    }
}

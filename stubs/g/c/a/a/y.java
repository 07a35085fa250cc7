// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// The connection to the store's billing service; it finishes the client's setup.
package g.c.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class y implements ServiceConnection {

    private static final String TAG = "BillingClient";

    private final d_2 client;
    private final e_2 listener;

    public y(d_2 client, e_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        g.h.b.b.h.g.i_2.i(TAG, "Billing service connected.");
        client.a = 2;
        client.p = true;
        client.l = true;
        listener.a(z.i);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        g.h.b.b.h.g.i_2.j(TAG, "Billing service disconnected.");
        client.a = 0;
    }
}

// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// acknowledgePurchase, run in the background: the stand-in store accepts it.
package g.c.a.a;

import java.util.concurrent.Callable;

public class i0 implements Callable<Void> {

    private final d_2 client;
    private final a params;
    private final b listener;

    public i0(d_2 client, a params, b listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        g.h.b.b.h.g.i_2.i("BillingClient", "Acknowledging purchase with token " + params.a);
        client.c().post(new Runnable() {
            @Override
            public void run() {
                listener.a(z.i);
            }
        });
        return null;
    }
}

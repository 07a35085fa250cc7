// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// queryPurchases, run in the background: the stand-in store holds no purchases.
package g.c.a.a;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class u implements Callable<Void> {

    private final d_2 client;
    private final String productType;
    private final l_2 listener;

    public u(d_2 client, String productType, l_2 listener) {
        this.client = client;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Void call() {
        g.h.b.b.h.g.i_2.i("BillingClient", "The stand-in store holds no " + productType + " purchases");
        client.c().post(new Runnable() {
            @Override
            public void run() {
                listener.a(z.i, new ArrayList<k_2>());
            }
        });
        return null;
    }
}

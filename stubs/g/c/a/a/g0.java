// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// queryProductDetails, run in the background: the details of each product asked that the
// stand-in store's catalogue holds.
package g.c.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class g0 implements Callable<Void> {

    private final d_2 client;
    private final n params;
    private final j_2 listener;

    public g0(d_2 client, n params, j_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        final List<i_2> details = new ArrayList<>();
        for (n.b product : params.products) {
            i_2 found = Catalogue.find(product.a, product.b);
            if (found != null) {
                details.add(found);
            }
        }
        client.c().post(new Runnable() {
            @Override
            public void run() {
                listener.a(z.i, details);
            }
        });
        return null;
    }
}

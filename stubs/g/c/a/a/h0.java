// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// Answers queryProductDetails when it times out.
package g.c.a.a;

import java.util.ArrayList;

public class h0 implements Runnable {

    private final j_2 listener;

    public h0(j_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(z.k, new ArrayList<i_2>());
    }
}

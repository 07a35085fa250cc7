// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// Answers queryPurchases when it times out.
package g.c.a.a;

public class r implements Runnable {

    private final l_2 listener;

    public r(l_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(z.k, g.h.b.b.h.g.s.<k_2>v());
    }
}

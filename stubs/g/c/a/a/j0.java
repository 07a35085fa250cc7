// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// Answers acknowledgePurchase when it times out.
package g.c.a.a;

public class j0 implements Runnable {

    private final b listener;

    public j0(b listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(z.k);
    }
}

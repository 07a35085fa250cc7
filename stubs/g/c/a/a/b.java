// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// AcknowledgePurchaseResponseListener.
package g.c.a.a;

public interface b {

    void a(g_2 billingResult);
}

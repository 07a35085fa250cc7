// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// BillingClientStateListener: told the result of the setup.
package g.c.a.a;

public interface e_2 {

    void a(g_2 billingResult);
}

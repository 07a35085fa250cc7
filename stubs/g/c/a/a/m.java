// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// PurchasesUpdatedListener.
package g.c.a.a;

import java.util.List;

public interface m {

    void a(g_2 billingResult, List<k_2> purchases);
}

// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// ProductDetailsResponseListener.
package g.c.a.a;

import java.util.List;

public interface j_2 {

    void a(g_2 billingResult, List<i_2> productDetailsList);
}

// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// The store's products, as the stand-in service answers them.
package g.c.a.a;

import java.util.Collections;

final class Catalogue {

    private Catalogue() {
    }

    /** The details of a product, or null when the store has no such product of that type. */
    static i_2 find(String productId, String productType) {
        if ("subs".equals(productType)) {
            if ("1_month".equals(productId)) {
                return subscription(productId, "$2.99", "P1M");
            }
            if ("12_month".equals(productId)) {
                return subscription(productId, "$19.99", "P1Y");
            }
        } else if ("inapp".equals(productType)) {
            if ("payonce".equals(productId)) {
                return new i_2(productId, productType, null, new i_2.OneTimeOffer("$29.99"));
            }
        }
        return null;
    }

    private static i_2 subscription(String productId, String formattedPrice, String billingPeriod) {
        i_2.PricingPhases phases = new i_2.PricingPhases(
                Collections.singletonList(new i_2.PricingPhase(formattedPrice, billingPeriod)));
        i_2.d_2 offer = new i_2.d_2(productId + "-offer", phases);
        return new i_2(productId, "subs", Collections.singletonList(offer), null);
    }
}

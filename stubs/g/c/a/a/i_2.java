// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// ProductDetails, with its subscription offers (d_2) and their pricing phases.
package g.c.a.a;

import java.util.Collections;
import java.util.List;

public class i_2 {

    /** The product id. */
    public final String c;
    /** The product type: "subs" or "inapp". */
    public final String d;
    /** The subscription offers; null for a one-time product. */
    public final List<d_2> g_4;

    private final OneTimeOffer oneTimeOffer;

    public i_2(String productId, String productType, List<d_2> subscriptionOffers, OneTimeOffer oneTimeOffer) {
        this.c = productId;
        this.d = productType;
        this.g_4 = subscriptionOffers == null ? null : Collections.unmodifiableList(subscriptionOffers);
        this.oneTimeOffer = oneTimeOffer;
    }

    /** The one-time purchase offer; null for a subscription. */
    public OneTimeOffer a() {
        return oneTimeOffer;
    }

    public static class OneTimeOffer {

        /** The formatted price, e.g. "$29.99". */
        public final String a;

        public OneTimeOffer(String formattedPrice) {
            this.a = formattedPrice;
        }
    }

    public static class PricingPhase {

        /** The formatted price, e.g. "$2.99". */
        public final String a;
        /** The billing period in ISO 8601, e.g. "P1M". */
        public final String b;

        public PricingPhase(String formattedPrice, String billingPeriod) {
            this.a = formattedPrice;
            this.b = billingPeriod;
        }
    }

    public static class PricingPhases {

        public final List<PricingPhase> a;

        public PricingPhases(List<PricingPhase> phases) {
            this.a = Collections.unmodifiableList(phases);
        }
    }

    /** A subscription offer. */
    public static class d_2 {

        /** The offer token. */
        public final String a;
        public final PricingPhases b;

        public d_2(String offerToken, PricingPhases pricingPhases) {
            this.a = offerToken;
            this.b = pricingPhases;
        }
    }
}

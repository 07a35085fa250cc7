// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// BillingFlowParams, with its builder (a) and its ProductDetailsParams (b).
package g.c.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class f_2 {

    public final List<b> products;

    public f_2(a builder) {
        this.products = Collections.unmodifiableList(new ArrayList<>(builder.a));
    }

    public static class a {

        public ArrayList<b> a;

        /** build. */
        public f_2 a() {
            return new f_2(this);
        }
    }

    public static class b {

        public final i_2 productDetails;
        public final String offerToken;

        public b(a builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.b;
        }

        public static class a {

            /** The offer token, for a subscription. */
            public String b;

            private i_2 productDetails;

            /** setProductDetails. */
            public a b(i_2 productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            /** build. */
            public f_2.b a() {
                return new f_2.b(this);
            }
        }
    }
}

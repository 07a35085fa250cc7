// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// QueryProductDetailsParams, with its builder (a) and its Product (b).
package g.c.a.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class n {

    public final List<b> products;

    public n(a builder) {
        this.products = Collections.unmodifiableList(new ArrayList<>(builder.products));
    }

    public static class a {

        private List<b> products;

        /** setProductList. */
        public a a(List<b> products) {
            this.products = products;
            return this;
        }
    }

    public static class b {

        /** The product id. */
        public final String a;
        /** The product type: "subs" or "inapp". */
        public final String b;

        public b(a builder) {
            this.a = builder.a;
            this.b = builder.b;
        }

        public static class a {

            public String a;
            public String b;

            /** build. */
            public n.b a() {
                return new n.b(this);
            }
        }
    }
}

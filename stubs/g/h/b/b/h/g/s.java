// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// Immutable lists.
package g.h.b.b.h.g;

import java.util.Collections;
import java.util.List;

public final class s {

    private s() {
    }

    /** The empty list. */
    public static <E> List<E> v() {
        return Collections.emptyList();
    }
}

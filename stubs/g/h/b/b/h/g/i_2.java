// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// The billing library's logger.
package g.h.b.b.h.g;

import android.util.Log;

public final class i_2 {

    private i_2() {
    }

    /** Logs a message. */
    public static void i(String tag, String message) {
        Log.v(tag, message);
    }

    /** Logs a warning. */
    public static void j(String tag, String message) {
        Log.w(tag, message);
    }
}

// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// BillingClient.
package g.c.a.a;

import android.app.Activity;

public abstract class c {

    /** launchBillingFlow. */
    public abstract g_2 a(Activity activity, f_2 params);
}

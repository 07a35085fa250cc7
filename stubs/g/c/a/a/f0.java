// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// Holds the receiver for the store's purchase broadcasts and the context it registers with.
package g.c.a.a;

import android.content.Context;

public class f0 {

    public final Context a;
    public final e0 b;

    public f0(Context context, m listener) {
        this.a = context;
        this.b = new e0(this, listener);
    }
}

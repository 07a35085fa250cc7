// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.g;

import android.content.Context;

/** Networking initialisation: keeps the application context. */
public class d_2 {
    public static Context context;

    public static void e(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}

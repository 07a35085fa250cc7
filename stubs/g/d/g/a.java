// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.g;

/** Holds the shared image cache (c) and its size in entries (b). */
public class a {
    public static volatile a c;
    public static int b = 40;
    public final g.d.a.a cache;

    public a(g.d.a.a cache) {
        this.cache = cache;
    }
}

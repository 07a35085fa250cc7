// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.c;

/** Supplies the executors; one shared instance. */
public class b {
    private static b instance;
    public final c a = new c();

    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }
}

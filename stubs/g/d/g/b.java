// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.g;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** The request queue: requests in flight and the sequence counter; one shared instance. */
public class b {
    private static b instance;
    public final Set<g.d.b.e_2<?>> a = Collections.newSetFromMap(new ConcurrentHashMap<g.d.b.e_2<?>, Boolean>());
    public final AtomicInteger b = new AtomicInteger();

    public static synchronized b a() {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }
}

// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.c;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A fixed pool of daemon threads that runs submitted requests. */
public class a extends ThreadPoolExecutor {
    public a(int threads) {
        super(threads, threads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), r -> {
            Thread t = new Thread(r, "network");
            t.setDaemon(true);
            return t;
        });
    }
}

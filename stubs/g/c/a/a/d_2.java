// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// The BillingClient. The caller starts the connection itself (through f0, e0 and y); the
// queries run through g() and answer on the main thread. It never reports a purchase.
package g.c.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadFactory;

public class d_2 extends c {

    private static final String TAG = "BillingClient";

    /** The connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    /** The library version, sent to the store when binding. */
    public final String b = "stand-in";
    /** Holds the receiver for the store's purchase broadcasts. */
    public final f0 d;
    /** The application context. */
    public final Context e;
    /** The connection to the store's billing service. */
    public y g_4;
    /** Acknowledging purchases is supported; set once connected. */
    public boolean l;
    /** Querying product details is supported; set once connected. */
    public boolean p;

    private final m purchasesListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "billing-stand-in");
            thread.setDaemon(true);
            return thread;
        }
    });

    public d_2(boolean enablePendingPurchases, Context context, m listener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.purchasesListener = listener;
        this.d = new f0(this.e, listener);
    }

    /** isReady. */
    public boolean b() {
        return a == 2 && g_4 != null;
    }

    /** The handler on which results are answered. */
    public Handler c() {
        return handler;
    }

    /** The result for a call that could not be run. */
    public g_2 e() {
        return a == 0 || a == 3 ? z.j : z.h;
    }

    /**
     * Runs the task in the background. If it has not finished after the timeout, it is
     * cancelled and onTimeout runs on the handler. Null when the task could not be started.
     */
    public Future<?> g(Callable<?> task, long timeoutMillis, final Runnable onTimeout, Handler resultHandler) {
        final Future<?> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException ex) {
            g.h.b.b.h.g.i_2.j(TAG, "Could not start the task: " + ex);
            return null;
        }
        resultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    g.h.b.b.h.g.i_2.j(TAG, "The task timed out");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }
        }, timeoutMillis);
        return future;
    }

    /**
     * launchBillingFlow. The stand-in store has no purchase screen: the flow ends as if the
     * user cancelled it, and the purchases listener is told so with no purchase.
     */
    @Override
    public g_2 a(Activity activity, f_2 params) {
        final g_2 result;
        if (!b()) {
            result = z.j;
        } else {
            g.h.b.b.h.g.i_2.i(TAG, "Launching the purchase flow for " + params.products.get(0).productDetails.c);
            result = z.f;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                purchasesListener.a(result, null);
            }
        });
        return result;
    }
}

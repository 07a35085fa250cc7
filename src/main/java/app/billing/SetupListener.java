/*
 * Handles the connection setup result. Only code 0 marks BillingManager connected, stores the code
 * and runs the notifier. Any other code is ignored, which leaves connected false and calls no
 * listener.
 */
package app.billing;

import g.c.a.a.e_2;
import g.c.a.a.g_2;

public class SetupListener implements e_2 {

    public final BillingManager billingManager;
    public final Runnable onConnected;

    public SetupListener(BillingManager billingManager, Runnable runnable) {
        this.billingManager = billingManager;
        this.onConnected = runnable;
    }

    @Override
    public void a(g_2 billingResult) {
        int responseCode = billingResult.a;
        if (responseCode == 0) {
            BillingManager billingManager = this.billingManager;
            billingManager.connected = true;
            billingManager.responseCode = responseCode;
            if (onConnected != null) {
                onConnected.run();
            }
        }
    }
}

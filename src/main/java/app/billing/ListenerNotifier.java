/*
 * Forwards BillingManager.responseCode to onBillingResponse when a listener is set. SetupListener
 * runs it only after storing code 0, so the value passed is 0.
 */
package app.billing;

public class ListenerNotifier implements Runnable {

    public final BillingManager billingManager;

    public ListenerNotifier(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void run() {

        if (billingManager.listener != null) {
            billingManager.listener.onBillingResponse(billingManager.responseCode);
        }
    }
}

/*
 * Receives purchase updates for the client built in BillingManager and forwards every result and
 * list to its listener. Only on code 0 with a non-null list does it then acknowledge each purchase
 * in turn. An exception from one acknowledgement is printed and ends the loop, so later purchases
 * in that list stay unacknowledged.
 */
package app.billing;

import g.c.a.a.g_2;
import g.c.a.a.k_2;
import g.c.a.a.m;

import java.util.List;

public class PurchaseUpdateListener implements m {

    public final BillingManager billingManager;

    public PurchaseUpdateListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void a(g_2 billingResult, List<k_2> list) {
        if (billingManager.listener != null) {
            billingManager.listener.onPurchasesUpdated(billingResult, list);
        }

        try {
            if (billingResult.a == 0 && list != null) {
                for (k_2 purchase : list) {
                    billingManager.acknowledgePurchase(purchase);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

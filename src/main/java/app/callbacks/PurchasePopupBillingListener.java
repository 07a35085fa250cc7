/*
 * Binds a PurchasePopupActivity to the b callback interface, whose a method receives a g_2 billing
 * result and changes no state.
 */
package app.callbacks;

import com.example.sitekeywordblocker.Activity.PurchasePopupActivity;

import g.c.a.a.b;
import g.c.a.a.g_2;

public class PurchasePopupBillingListener implements b {
    public final PurchasePopupActivity activity;

    public PurchasePopupBillingListener(PurchasePopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g_2 billingResult) {
    }
}

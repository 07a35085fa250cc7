/*
 * Stores a PurchasePopupActivity in a final field and implements h_2 without declaring further
 * members.
 */
package app.callbacks;

import com.example.sitekeywordblocker.Activity.PurchasePopupActivity;

import g.c.a.a.h_2;

public class PurchasePopupHolder implements h_2 {
    public final PurchasePopupActivity activity;

    public PurchasePopupHolder(PurchasePopupActivity activity) {
        this.activity = activity;
    }
}

/*
 * Binds a SplashActivity to the b callback interface; its a method receives a g_2 billing result
 * and changes nothing.
 */
package app.callbacks;

import com.example.sitekeywordblocker.Activity.SplashActivity;

import g.c.a.a.b;
import g.c.a.a.g_2;

public class SplashBillingListener implements b {
    public final SplashActivity activity;

    public SplashBillingListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(g_2 billingResult) {
    }
}

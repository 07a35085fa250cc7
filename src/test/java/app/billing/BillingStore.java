package app.billing;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Registers the store's billing service (the stand-in for Google Play Billing answers for it)
 * with Robolectric, so that BillingManager's own lookup finds it and its bind connects once the
 * main looper idles.
 */
public final class BillingStore {

    public static final String PACKAGE = "com.android.vending";
    public static final String ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final ComponentName SERVICE =
            new ComponentName(PACKAGE, "com.android.vending.billing.InAppBillingService");

    private BillingStore() {
    }

    public static void register(Application application) {
        ShadowPackageManager packageManager = Shadows.shadowOf(application.getPackageManager());
        packageManager.addServiceIfNotPresent(SERVICE);
        packageManager.addIntentFilterForService(SERVICE, new IntentFilter(ACTION));

        Intent bindIntent = new Intent(ACTION);
        bindIntent.setPackage(PACKAGE);
        bindIntent.setComponent(SERVICE);
        Shadows.shadowOf(application)
                .setComponentNameAndServiceForBindServiceForIntent(bindIntent, SERVICE, new Binder());
    }
}

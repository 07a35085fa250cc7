/*
 * Keeps one subscription flag under the key "SUBSCRIBE" in the app's default shared preferences,
 * reading false when it is unset. setSubscribed writes with commit, which saves synchronously
 * before returning.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SubscriptionPrefs {

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public SubscriptionPrefs(Context context) {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(context);

        editor = prefs.edit();
    }

    public boolean isSubscribed() {
        return prefs.getBoolean("SUBSCRIBE", false);
    }

    public void setSubscribed(boolean subscribed) {
        editor.putBoolean("SUBSCRIBE", subscribed);
        editor.commit();
    }

}

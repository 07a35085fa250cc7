/*
 * Reads and writes typed values in one private preference file, committing every write
 * synchronously.
 */
package app.dialog;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A lightweight wrapper around Android's `SharedPreferences`
 * Provides simplified access and management of app preferences including string, int, long and boolean values
 */
public class PreferenceStore {

    /**
     * Static, so each new PreferenceStore swaps the file handle and editor for every existing
     * instance too.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public PreferenceStore(Context context) {

        preferences = context.getSharedPreferences("Site_andKeyword_Prefrence", Context.MODE_PRIVATE);
        editor = preferences.edit();

    }

    /*Get operations*/
    public boolean getBoolean(String key, boolean defVal) {

        return preferences.getBoolean(key, defVal);

    }

    public int getInt(String key) {

        // A missing key reads as 0; getLong behaves the same way.
        return preferences.getInt(key, 0);

    }

    public long getLong(String key) {

        return preferences.getLong(key, 0);

    }

    public String getString(String key) {

        // A missing key yields the four-letter text "null", not a null reference, so callers
        // compare strings.
        return preferences.getString(key, "null");
    }

    /*Set operations*/
    public void putBoolean(String key, boolean value) {

        editor.putBoolean(key, value);
        // commit blocks until the value is written; its result is dropped here, while the other
        // put methods return it.
        editor.commit();

    }

    public boolean putInt(String key, int value) {

        editor.putInt(key, value);
        return editor.commit();
    }

    public boolean putLong(String key, long value) {

        editor.putLong(key, value);
        return editor.commit();
    }

    public boolean putString(String key, String value) {

        editor.putString(key, value);
        return editor.commit();
    }

}

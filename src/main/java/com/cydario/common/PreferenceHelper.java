package com.cydario.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text values kept in the app's SharedPreferences.
 */
public class PreferenceHelper {

    private static SharedPreferences getPreferences(Context context) {
        // The file is named after the package, so every caller in the app shares one store.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * @return the stored text, or "" when nothing is stored
     */
    public static String GetString(String key, Context context) {
        // A stored "" reads the same as no value at all.
        return getPreferences(context).getString(key, "");
    }

    public static void PutString(String key, String value, Context context) {
        // apply() writes to disk later, but a GetString right after already sees the new value.
        getPreferences(context).edit().putString(key, value).apply();
    }
}

/*
 * Reads and writes strings in the private preferences file "quiz_preferences". Writes go to disk
 * asynchronously but are seen by reads at once, and a missing key returns the given default.
 */
package com.tordarix.multiplication_table_test_quiz.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceConnector {
    private static final String PREF_NAME = "quiz_preferences";

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void writeString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String readString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }
}

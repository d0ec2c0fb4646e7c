package com.zenvetec.shridevimtk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The settings the server sends at the start (wallet, limits, contacts, the user's token), kept in
 * the app's SharedPreferences.
 */
public class ShareprefManager {
    private static final String SHARED_PREF_NAME = "shridevimtk";

    public static String getExamData(String key, Context context) {
        return context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void setExamData(Map<String, String> data, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }
}

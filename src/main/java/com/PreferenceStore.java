/*
 * Keeps one setting, the auto-history flag, in a private preferences file named settings.
 */
package com;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings.
 */
public class PreferenceStore {
    private static final String AUTO_HISTORY = "auto_history";
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    /**
     * On until the user turns it off.
     */
    public boolean isAutoHistory() {
        // True by default, so history is recorded until false is stored.
        return preferences.getBoolean(AUTO_HISTORY, true);
    }

    public void setAutoHistory(boolean autoHistory) {
        // apply updates the in-memory value at once and writes the file in the background.
        preferences.edit().putBoolean(AUTO_HISTORY, autoHistory).apply();
    }
}

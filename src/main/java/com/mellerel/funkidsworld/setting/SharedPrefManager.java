/*
 * Holds one eagerly created shared instance that opens a named app preferences file, plus an
 * editor for it, once setContext supplies a Context.
 */
package com.mellerel.funkidsworld.setting;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    private static final String SHARED_PEREFERENCES_NAME = "SHARED_PREF_MELLEREL_COMMON";

    private static final SharedPrefManager instance = new SharedPrefManager();
    private Context mContext;
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;

    private SharedPrefManager() {
    }

    public static SharedPrefManager getInstance() {
        return instance;
    }

    public void setContext(Context mCtx) {
        mContext = mCtx;
        // Mode 0 is Context.MODE_PRIVATE; each call replaces the stored Context, preferences and
        // editor.
        mPref = mContext.getSharedPreferences(SHARED_PEREFERENCES_NAME, 0);
        mEditor = mPref.edit();
    }
}

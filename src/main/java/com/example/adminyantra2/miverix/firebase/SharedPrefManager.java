package com.example.adminyantra2.miverix.firebase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the FCM device token in its own private SharedPreferences file, so it survives restarts
 * and logouts that clear the session file.
 */
public class SharedPrefManager {

    private static final String SHARED_PREF_NAME = "fcm_token_pref";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static SharedPrefManager mInstance;
    private final Context mContext;

    private SharedPrefManager(Context context) {
        mContext = context;
    }

    /**
     * One shared instance; it keeps the application context, so any context may be passed.
     */
    public static synchronized SharedPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new SharedPrefManager(context.getApplicationContext());
        }
        return mInstance;
    }

    public void saveDeviceToken(String token) {
        prefs().edit().putString(KEY_DEVICE_TOKEN, token).apply();
    }

    /**
     * The last saved token, or null when none has been saved yet.
     */
    public String getDeviceToken() {
        return prefs().getString(KEY_DEVICE_TOKEN, null);
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }
}

// Stand-in for the AdMob SDK's logger, under its obfuscated name (not the real SDK).
package com.google.android.gms.internal;

import android.util.Log;

public final class id {
    private static final String TAG = "Ads";

    public static void b(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}

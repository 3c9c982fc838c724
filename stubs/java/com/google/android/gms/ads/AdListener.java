// Stand-in for the AdMob SDK's AdListener (not the real SDK).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }
}

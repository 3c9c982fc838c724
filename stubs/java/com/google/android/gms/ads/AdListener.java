// Stand-in for the AdMob SDK's AdListener (not the real SDK): every callback does nothing until a
// caller overrides it.
package com.google.android.gms.ads;

/**
 * The SDK's class also declares onAdLoaded, onAdOpened.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    // Further callbacks that the exit screen overrides only to call super; no caller shows which
    // event each one is.
    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}

// Stand-in for the AdMob SDK's interstitial ad, under the obfuscated name the exit screen uses
// (not the real SDK): it is loaded once asked to load, and showing it reports it closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class h {
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
    }

    public void a(String unitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad; the stand-in closes it at once. */
    public void b() {
        loaded = false;
        if (listener != null) {
            listener.b();
        }
    }
}

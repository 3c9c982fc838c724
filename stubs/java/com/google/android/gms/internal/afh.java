// Stand-in for the AdMob SDK's ad-view delegate, under its obfuscated name (not the real SDK):
// it keeps the listener, sizes and unit id it is given.
package com.google.android.gms.internal;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public final class afh {
    private AdListener adListener;
    private AdSize[] adSizes;
    private String adUnitId;

    public void a(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener b() {
        return adListener;
    }

    /** The first size given, or null before any. */
    public AdSize c() {
        return adSizes == null ? null : adSizes[0];
    }

    public String e() {
        return adUnitId;
    }

    public void a(AdSize[] adSizes) {
        this.adSizes = adSizes;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}

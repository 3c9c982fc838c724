// Stand-in for the AdMob SDK's native ad, under the obfuscated name the exit screen uses
// (not the real SDK): see NativeAd.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class c extends NativeAd {
    public interface b {
        Drawable a();
    }

    c(String unitId) {
        super(unitId);
    }
}

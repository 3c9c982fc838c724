// Stand-in for the AdMob SDK's NativeAd (not the real SDK): a plain ad made from its unit id,
// with texts naming the unit and one solid image coloured from it.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    /**
     * The SDK's Image also has getUri and getScale.
     */
    public interface Image {
        Drawable getDrawable();
    }

    final String unitId;

    NativeAd(String unitId) {
        this.unitId = unitId;
    }

    /** The wrapped ad for a remote delegate; the stand-in has none. */
    public com.google.android.gms.dynamic.IObjectWrapper a() {
        return null;
    }

    /** Headline. */
    public CharSequence getHeadline() {
        return "Test ad (" + unitId + ")";
    }

    /** Body. */
    public CharSequence getBody() {
        return "A plain stand-in ad for " + unitId;
    }

    /** Call to action. */
    public CharSequence getCallToAction() {
        return "Open";
    }

    /** Advertiser. */
    public CharSequence getAdvertiser() {
        return "Stand-in advertiser";
    }

    Drawable image() {
        return new ColorDrawable(0xFF000000 | unitId.hashCode());
    }
}

// Stand-in for the AdMob SDK's NativeContentAd (not the real SDK): see NativeAd.
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd {
    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    /**
     * Public here; the SDK's NativeContentAd is abstract.
     */
    public NativeContentAd(String unitId) {
        super(unitId);
    }

    public List<Image> getImages() {
        return Collections.singletonList(this::image);
    }

    /** Logo: the stand-in has none. */
    public Image getLogo() {
        return null;
    }
}

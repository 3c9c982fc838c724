// Stand-in for the AdMob SDK's AdLoader (not the real SDK): a load hands one plain content ad,
// made from the unit id, to the content-ad listener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeContentAd;

public final class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        // Ignores the request and always succeeds, whereas the SDK loads over the network and can
        // fail.
        new Handler(Looper.getMainLooper()).post(() ->
                builder.listener.onContentAdLoaded(new NativeContentAd(builder.unitId)));
    }

    public static final class Builder {
        private final String unitId;
        private NativeContentAd.OnContentAdLoadedListener listener;

        public Builder(Context context, String unitId) {
            this.unitId = unitId;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Options dropped; the SDK applies them.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        /** The stand-in never fails, so the listener is not called. */
        public Builder withAdListener(AdListener adListener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}

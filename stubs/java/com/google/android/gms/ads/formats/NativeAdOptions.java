// Stand-in for the AdMob SDK's NativeAdOptions (not the real SDK): the stand-in ads take no options.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    public static final class Builder {
        /**
         * The SDK's builder also has setReturnUrlsForImageAssets.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}

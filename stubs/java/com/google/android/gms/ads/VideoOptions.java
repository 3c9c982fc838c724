// Stand-in for the AdMob SDK's VideoOptions (not the real SDK): the stand-in ads have no video.
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        /**
         * Dropped; the SDK keeps the flag.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}

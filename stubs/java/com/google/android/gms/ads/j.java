// Stand-in for the AdMob SDK's video options, under the obfuscated name the exit screen uses
// (not the real SDK): the stand-in ads have no video.
package com.google.android.gms.ads;

public final class j {
    public static final class a_2 {
        public a_2 a(boolean startMuted) {
            return this;
        }

        public j a() {
            return new j();
        }
    }
}

// Stand-in for the AdMob SDK's native ad options, under the obfuscated name the exit screen uses
// (not the real SDK): the stand-in ads take no options.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.j;

public final class d {
    public static final class a_2 {
        public a_2 a(j videoOptions) {
            return this;
        }

        public d a() {
            return new d();
        }
    }
}

// Stand-in for the AdMob SDK's ad request, under the obfuscated name the exit screen uses
// (not the real SDK): a request carries nothing here.
package com.google.android.gms.ads;

public final class c_2 {
    public static final class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}

// Stand-in for the AdMob SDK's ad listener, under the obfuscated name the exit screen uses.
// Not the real SDK: every callback does nothing until a caller overrides it.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    /** Load failed with the given error code. */
    public void a(int errorCode) {
    }

    /** The interstitial was closed. */
    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}

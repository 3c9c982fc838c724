// Stand-in for the AdMob SDK's native content ad, under the obfuscated name the exit screen uses
// (not the real SDK): see NativeAd.
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

public class i extends c {
    public interface a_2 {
        void a(i ad);
    }

    public i(String unitId) {
        super(unitId);
    }

    public List<c.b> c() {
        return Collections.singletonList(this::image);
    }

    /** Logo: the stand-in has none. */
    public c.b e() {
        return null;
    }
}

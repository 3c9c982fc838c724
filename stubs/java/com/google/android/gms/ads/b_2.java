// Stand-in for the AdMob SDK's ad loader, under the obfuscated name the exit screen uses (not the
// real SDK): a load hands one plain content ad, made from the unit id, to the listener on the main
// thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.d;
import com.google.android.gms.ads.formats.i;

public final class b_2 {
    private final a_2 builder;

    private b_2(a_2 builder) {
        this.builder = builder;
    }

    public void a(c_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> builder.listener.a(new i(builder.unitId)));
    }

    public static final class a_2 {
        private final String unitId;
        private i.a_2 listener;

        public a_2(Context context, String unitId) {
            this.unitId = unitId;
        }

        public a_2 a(i.a_2 listener) {
            this.listener = listener;
            return this;
        }

        public a_2 a(d options) {
            return this;
        }

        /** The stand-in never fails, so the listener is not called. */
        public a_2 a(com.google.android.gms.ads.a_2 adListener) {
            return this;
        }

        public b_2 a() {
            return new b_2(this);
        }
    }
}

// Stand-in for the Facebook Audience Network SDK's InterstitialAd (not the real SDK): no ad
// service is reached, so every load reports no fill and nothing is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Load: answers no fill. */
    public void a() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return false;
    }

    /** Show: there is never an ad to show. */
    public void c() {
    }
}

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

    /** Answers no fill. */
    public void loadAd() {
        if (listener != null) {
            // Called before loadAd returns; the SDK answers later, after a network request.
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** There is never an ad to show. */
    public void show() {
    }
}

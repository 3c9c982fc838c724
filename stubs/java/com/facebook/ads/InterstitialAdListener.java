// Stand-in for the Facebook Audience Network SDK's InterstitialAdListener (not the real SDK):
// the stand-in only ever reports errors.
package com.facebook.ads;

/**
 * The SDK's listener also has onInterstitialDisplayed and onInterstitialDismissed.
 */
public interface InterstitialAdListener {
    void onError(Ad ad, AdError error);
}

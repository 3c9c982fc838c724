/*
 * Checks that a second holder created on the same container and given an ad leaves lookups in
 * NativeAdViewHolder.a returning the first holder.
 */
package com.google.android.gms.ads.formats;

import static org.junit.Assert.assertSame;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewHolderTest {
    @Test
    public void theFirstHolderForAViewStaysRegistered() {
        View container = new View(RuntimeEnvironment.getApplication());
        NativeAdViewHolder first = new NativeAdViewHolder(container);
        first.setNativeAd(new NativeContentAd("unit"));
        assertSame(first, NativeAdViewHolder.a.get(container));

        new NativeAdViewHolder(container).setNativeAd(new NativeContentAd("unit"));
        assertSame(first, NativeAdViewHolder.a.get(container));
    }
}

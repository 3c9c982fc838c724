/*
 * Robolectric tests of how b measures and lays out: with one child, and with no child before and
 * after an AdSize is set.
 */
package com.google.android.gms.ads.c;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class bTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Used on the axes where no size limit should apply.
     */
    private final int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

    @Test
    public void measuresAndCentresItsVisibleChild() {
        b view = new b(context);
        View child = new View(context);
        child.setLayoutParams(new ViewGroup.LayoutParams(300, 50));
        view.addView(child);
        // With an AT_MOST 320 width, the measured size follows the 300 by 50 child.
        view.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.AT_MOST), unspecified);
        assertEquals(300, view.getMeasuredWidth());
        assertEquals(50, view.getMeasuredHeight());
        // Laying out over 320 leaves 20 spare pixels, 10 on each side, so the child spans 10 to
        // 310.
        view.layout(0, 0, 320, 50);
        assertEquals(10, child.getLeft());
        assertEquals(310, child.getRight());
    }

    @Test
    public void withoutAChildTakesTheAdSizeInPixels() {
        b view = new b(context);
        // With no child and no size set, both measured dimensions are zero.
        view.measure(unspecified, unspecified);
        assertEquals(0, view.getMeasuredWidth());
        assertEquals(0, view.getMeasuredHeight());

        AdSize size = new AdSize(320, 50);
        view.setAdSize(size);
        view.measure(unspecified, unspecified);
        assertEquals(size.getWidthInPixels(context), view.getMeasuredWidth());
        assertEquals(size.getHeightInPixels(context), view.getMeasuredHeight());
        // For example, at density 2 the width is 640.
        assertEquals(Math.round(320 * context.getResources().getDisplayMetrics().density), view.getMeasuredWidth());
    }
}

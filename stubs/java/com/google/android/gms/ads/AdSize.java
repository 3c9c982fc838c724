// Stand-in for the AdMob SDK's AdSize (not the real SDK): a size in dp, turned into pixels.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

public final class AdSize {
    private final int width;
    private final int height;

    /**
     * Accepts any size; the SDK rejects negatives except FULL_WIDTH and AUTO_HEIGHT.
     */
    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height in pixels. */
    public int getHeightInPixels(Context context) {
        return pixels(height, context);
    }

    /** Width in pixels. */
    public int getWidthInPixels(Context context) {
        return pixels(width, context);
    }

    private static int pixels(int dp, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}

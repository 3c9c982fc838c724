/*
 * Lays out at most one child, centred in this view, and sizes itself from that child or, when
 * there is no visible child, from the configured ad size. The ad listener, ad size and ad unit id
 * accessors pass straight through to one delegate created in the constructor, and onMeasure reads
 * the size back through getAdSize.
 */
package com.google.android.gms.ads.c;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.afh;
import com.google.android.gms.internal.ass;
import com.google.android.gms.internal.id;

@ass
public final class b extends ViewGroup {
    private afh delegate;

    protected b(Context context) {
        super(context);
        this.delegate = new afh();
    }

    public final AdListener getAdListener() {
        return delegate.b();
    }

    public final AdSize getAdSize() {
        return delegate.c();
    }

    public final String getAdUnitId() {
        return delegate.e();
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        View childAt = getChildAt(0);
        int width;
        int height;
        // A missing or GONE first child is not placed at all, and only the child at index 0 is
        // ever given a position here.
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
            // Child coordinates are relative to this view, so half of the free span (r - l -
            // width) becomes the offset: with l=0, r=320 and a 300-wide child, the child spans 10
            // to 310.
            l = (r - l - width) / 2;
            t = (b - t - height) / 2;
            childAt.layout(l, t, width + l, height + t);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        AdSize adSize;
        View childAt = getChildAt(0);
        int height;
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        } else {
            // A NullPointerException from the size lookup is logged and treated as no size, which
            // measures 0 by 0 before the minimums apply.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                id.b("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                width = 0;
                height = 0;
            }
        }
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        // resolveSize lets the parent's spec win: a 320-pixel ad under an AT_MOST 300 width spec
        // measures 300, while under UNSPECIFIED it stays 320.
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    public final void setAdListener(AdListener adListener) {
        this.delegate.a(adListener);
    }

    public final void setAdSize(AdSize adSize) {
        // The single size is wrapped in a one-element array for the delegate.
        this.delegate.a(new AdSize[]{adSize});
    }

    public final void setAdUnitId(String adUnitId) {
        this.delegate.a(adUnitId);
    }
}

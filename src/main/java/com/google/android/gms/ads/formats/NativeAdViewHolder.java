/*
 * Ties a holder to a weakly referenced container view and, when an ad is set, registers the holder
 * in a static map keyed by that view.
 */
package com.google.android.gms.ads.formats;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ajf;
import com.google.android.gms.internal.id;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class NativeAdViewHolder {
    /**
     * Keys are weak, so an entry goes away once nothing else references its view; the map is
     * shared by every holder.
     */
    public static WeakHashMap<View, NativeAdViewHolder> a;
    private ajf delegate;

    private WeakReference<View> containerView;

    static {
        a = new WeakHashMap<>();
    }

    public NativeAdViewHolder(View containerView) {
        this.containerView = new WeakReference<>(containerView);
    }

    public final void setNativeAd(NativeAd nativeAd) {
        View containerView = null;
        if (this.containerView != null) {
            containerView = this.containerView.get();
        }
        // The container may already have been garbage-collected; then the call only logs and
        // nothing is registered.
        if (containerView == null) {
            id.e("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
        } else {
            // Only the first holder set for a given container is kept; a later holder for the same
            // view does not replace it.
            if (!a.containsKey(containerView)) {
                a.put(containerView, this);
            }
            if (this.delegate != null) {
                try {
                    this.delegate.a(nativeAd.a());
                } catch (RemoteException e) {
                    id.b("Unable to call setNativeAd on delegate", e);
                }
            }
        }
    }
}

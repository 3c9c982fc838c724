// Stand-in for the AdMob SDK's native-ad-view-holder delegate, under its obfuscated name
// (not the real SDK); nothing here creates one.
package com.google.android.gms.internal;

import android.os.RemoteException;

public interface ajf {
    void a(com.google.android.gms.dynamic.IObjectWrapper nativeAd) throws RemoteException;
}

// Stand-in for the Play services IObjectWrapper (not the real SDK).
package com.google.android.gms.dynamic;

/**
 * The real interface extends IInterface.
 */
public interface IObjectWrapper {
}

// Stand-in for an AdMob SDK marker annotation, under its obfuscated name (not the real SDK).
package com.google.android.gms.internal;

public @interface ass {
}

// Stand-in for the Play services object wrapper, under its obfuscated name (not the real SDK).
package com.google.android.gms.dynamic;

public interface a_2 {
}

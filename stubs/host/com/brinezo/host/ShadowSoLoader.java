// Robolectric shadow of Fresco's com.facebook.soloader.SoLoader (the device's native library
// loader). The JVM host has no native library folder, so init does nothing and loadLibrary
// reports success. Named in robolectric.properties (shadows=..., instrumentedPackages=com.facebook.soloader).
package com.brinezo.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }

    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
    }

    @Implementation
    protected static boolean loadLibrary(String shortName) {
        return true;
    }
}

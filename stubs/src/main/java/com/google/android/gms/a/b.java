// Stand-in for the ad library, which is not rebuilt here: only what the ad fragments use.
package com.google.android.gms.a;

/** Wraps an object into an a, and takes it back out. */
public final class b {
    private b() {
    }

    public static a a(Object object) {
        return new a(object);
    }

    public static Object a(a wrapper) {
        return wrapper.value;
    }
}

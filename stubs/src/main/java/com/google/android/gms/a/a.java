// Stand-in for the ad library, which is not rebuilt here: only what the ad fragments use.
package com.google.android.gms.a;

/** Wraps one object; made and opened by com.google.android.gms.a.b. */
public final class a {
    final Object value;

    a(Object value) {
        this.value = value;
    }
}

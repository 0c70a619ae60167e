// Stand-in for the ad library, which is not rebuilt here: only what the ad fragments use.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** Logging. */
public final class xh {
    private xh() {
    }

    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}

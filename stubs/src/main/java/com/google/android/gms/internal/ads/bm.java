// Stand-in for the ad library, which is not rebuilt here: only what the ad fragments use.
package com.google.android.gms.internal.ads;

/** An attribution of a native ad. */
public interface bm {
}

// Stand-in for the ad library, which is not rebuilt here: only what the ad fragments use.
package com.google.android.gms.ads;

/** A reward credit. */
public class d_2 {
}

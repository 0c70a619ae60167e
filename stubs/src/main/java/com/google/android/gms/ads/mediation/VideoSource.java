// Stand-in for the ad library, which is not rebuilt here: only what the ad fragments use.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.ads.dwy;

/** The type of r.f_3: gives the ad's video controller. */
public class VideoSource {
    private final dwy controller;

    public VideoSource(dwy controller) {
        this.controller = controller;
    }

    public dwy a() {
        return controller;
    }
}

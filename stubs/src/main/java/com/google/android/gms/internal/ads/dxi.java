// Stand-in for the ad library, which is not rebuilt here: only what the ad fragments use.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.e_2;

/** Keeps what an ad view forwards: its listener, ad size and ad unit id. */
public class dxi {
    public b_2 e;
    private e_2 adSize;
    private String adUnitId;

    public e_2 a() {
        return adSize;
    }

    public String b() {
        return adUnitId;
    }

    public void a(b_2 listener) {
        this.e = listener;
    }

    public void a(e_2 adSize) {
        this.adSize = adSize;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}

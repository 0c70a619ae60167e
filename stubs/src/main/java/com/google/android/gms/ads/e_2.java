// Stand-in for the ad library, which is not rebuilt here: only what the ad fragments use.
package com.google.android.gms.ads;

import android.content.Context;

/** An ad size in dp. */
public class e_2 {
    private final int width;
    private final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Height in pixels at the display's density. */
    public int a(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    /** Width in pixels at the display's density. */
    public int b(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }
}

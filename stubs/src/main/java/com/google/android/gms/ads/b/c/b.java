// Stand-in for the ad library, which is not rebuilt here: only what the ad fragments use.
package com.google.android.gms.ads.b.c;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/** An image of an adapter's native ad; the adapter supplies its values. */
public abstract class b {
    public abstract Drawable a();

    public abstract Uri b();

    public abstract double c();

    public abstract int d();

    public abstract int e();
}

// Stand-in for the ad library, which is not rebuilt here: only what the ad fragments use.
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.b.c.b;

import java.util.List;

/** A mediation adapter's native ad as ll reads it; the adapter fills the fields and answers the methods. */
public abstract class r {
    public String h;
    public List<b> i;
    public String j;
    public b k;
    public String l;
    public double m;
    public String n;
    public String o;
    public View e;
    public VideoSource f_3;

    public abstract void a(View view);

    public abstract boolean c();

    public abstract boolean d();

    public abstract Bundle e();

    public abstract View f();
}

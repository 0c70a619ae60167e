// Stand-in for the ad library, which is not rebuilt here: only what the ad fragments use.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import com.google.android.gms.a.a;

import java.util.List;

/** A native ad as the library presents it. */
public abstract class kt {
    public abstract String a();

    public abstract void a(a wrapper);

    public abstract void a(a wrapper, a firstExtra, a secondExtra);

    public abstract List b();

    public abstract void b(a wrapper);

    public abstract String c();

    public abstract void c(a wrapper);

    public abstract bt d();

    public abstract String e();

    public abstract double f();

    public abstract String g();

    public abstract String h();

    public abstract void i();

    public abstract boolean j();

    public abstract boolean k();

    public abstract Bundle l();

    public abstract dwy m();

    public abstract a n();

    public abstract bm o();

    public abstract a p();

    public abstract a q();
}

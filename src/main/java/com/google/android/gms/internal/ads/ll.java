/*
 * Overrides kt's methods on top of one mediation r object, mostly by returning r's fields h, j, l,
 * m, n and o or calling its c, d and e. Image data is copied into new bg objects built from each
 * image's five accessors. Methods that take com.google.android.gms.a.a values pass them to
 * com.google.android.gms.a.b.a. Only b(wrapper) uses that result, handing it to r as a View.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ll extends kt {
    /**
     * Set once by the constructor; every override reads it and none replaces it.
     */
    private final com.google.android.gms.ads.mediation.r a;

    public ll(com.google.android.gms.ads.mediation.r adapter) {
        this.a = adapter;
    }

    @Override
    public final String a() {
        return this.a.h;
    }

    @Override
    public final void a(com.google.android.gms.a.a wrapper) {
        com.google.android.gms.a.b.a(wrapper);
    }

    @Override
    public final void a(com.google.android.gms.a.a wrapper, com.google.android.gms.a.a firstExtra, com.google.android.gms.a.a secondExtra) {
        // Each argument goes through com.google.android.gms.a.b.a in this order, and nothing is
        // stored or returned.
        com.google.android.gms.a.b.a(firstExtra);
        com.google.android.gms.a.b.a(secondExtra);
        com.google.android.gms.a.b.a(wrapper);
    }

    @Override
    public final List b() {
        List<com.google.android.gms.ads.b.c.b> list = this.a.i;
        // A null list from r gives null rather than an empty list, and an empty list gives an
        // empty ArrayList; order is kept with one bg per image.
        if (list != null) {
            List<bt> arrayList = new ArrayList();
            for (com.google.android.gms.ads.b.c.b image : list) {
                arrayList.add(new bg(image.a(), image.b(), image.c(), image.d(), image.e()));
            }
            return arrayList;
        }
        return null;
    }

    @Override
    public final void b(com.google.android.gms.a.a wrapper) {
        this.a.a((View) com.google.android.gms.a.b.a(wrapper));
    }

    @Override
    public final String c() {
        return this.a.j;
    }

    @Override
    public final void c(com.google.android.gms.a.a wrapper) {
        com.google.android.gms.a.b.a(wrapper);
    }

    @Override
    public final bt d() {
        com.google.android.gms.ads.b.c.b image = this.a.k;
        // Null when r holds no image in k.
        if (image != null) {
            return new bg(image.a(), image.b(), image.c(), image.d(), image.e());
        }
        return null;
    }

    @Override
    public final String e() {
        return this.a.l;
    }

    @Override
    public final double f() {
        return this.a.m;
    }

    @Override
    public final String g() {
        return this.a.n;
    }

    @Override
    public final String h() {
        return this.a.o;
    }

    /**
     * Does nothing, whatever r holds.
     */
    @Override
    public final void i() {
    }

    @Override
    public final boolean j() {
        return this.a.c();
    }

    @Override
    public final boolean k() {
        return this.a.d();
    }

    @Override
    public final Bundle l() {
        return this.a.e();
    }

    @Override
    public final dwy m() {
        // Null when f_3 is unset, otherwise whatever its a() returns.
        return this.a.f_3 != null ? this.a.f_3.a() : null;
    }

    @Override
    public final com.google.android.gms.a.a n() {
        View view = this.a.f();
        // A null view from f() yields null instead of being passed to
        // com.google.android.gms.a.b.a; p below does the same for field e.
        return view == null ? null : com.google.android.gms.a.b.a(view);
    }

    /**
     * o and q always return null, independent of r.
     */
    @Override
    public final bm o() {
        return null;
    }

    @Override
    public final com.google.android.gms.a.a p() {
        View view = this.a.e;
        return view == null ? null : com.google.android.gms.a.b.a(view);
    }

    @Override
    public final com.google.android.gms.a.a q() {
        return null;
    }
}

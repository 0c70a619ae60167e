/*
 * Drives ll through an anonymous r whose public fields and answers the tests control, and checks
 * what ll hands on. Texts, rating, flags and extras should come through as given, images as bg
 * copies, and views and the video controller wrapped or unwrapped through
 * com.google.android.gms.a.b. The adapter's answers read the test's own fields extras, adChoices
 * and handedOver. Changing those fields between calls therefore changes what the adapter returns.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.mediation.VideoSource;
import com.google.android.gms.ads.mediation.r;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class llTest {
    private final Bundle extras = new Bundle();
    /**
     * Not final: one test sets it to null to see ll's answer when the adapter gives no view.
     */
    private View adChoices = new View(RuntimeEnvironment.getApplication());
    /**
     * Records the view ll passes to the adapter's a(View), so a test can check it arrived
     * unwrapped.
     */
    private View handedOver;

    private final r adapter = new r() {
        @Override
        public void a(View view) {
            handedOver = view;
        }

        @Override
        public boolean c() {
            return true;
        }

        @Override
        public boolean d() {
            return false;
        }

        @Override
        public Bundle e() {
            return extras;
        }

        @Override
        public View f() {
            return adChoices;
        }
    };
    /**
     * Built before any adapter field is set. The tests set those fields afterwards, so their
     * asserts only hold if ll reads them at each call rather than once at construction.
     */
    private final ll ad = new ll(adapter);

    /**
     * Each call makes its own drawable, and a() returns that same object every time, which
     * assertCopied's assertSame relies on; width and height are fixed at 40 and 30.
     */
    private static com.google.android.gms.ads.b.c.b image(String uri, double scale) {
        Drawable drawable = new ColorDrawable();
        return new com.google.android.gms.ads.b.c.b() {
            public Drawable a() { return drawable; }
            public Uri b() { return Uri.parse(uri); }
            public double c() { return scale; }
            public int d() { return 40; }
            public int e() { return 30; }
        };
    }

    /**
     * The copy must be a bg holding all five of the image's values: the same drawable object, an
     * equal uri, width and height, and the scale compared with zero tolerance.
     */
    private static void assertCopied(com.google.android.gms.ads.b.c.b image, Object copy) {
        bg kept = (bg) copy;
        assertSame(image.a(), kept.drawable);
        assertEquals(image.b(), kept.uri);
        assertEquals(image.c(), kept.scale, 0);
        assertEquals(image.d(), kept.width);
        assertEquals(image.e(), kept.height);
    }

    @Test
    public void textsRatingAndFlagsComeThrough() {
        adapter.h = "headline";
        adapter.j = "body";
        adapter.l = "call to action";
        adapter.m = 4.5;
        adapter.n = "store";
        adapter.o = "price";

        assertEquals("headline", ad.a());
        assertEquals("body", ad.c());
        assertEquals("call to action", ad.e());
        // A delta of 0 means the rating must come back exactly, not approximately.
        assertEquals(4.5, ad.f(), 0);
        assertEquals("store", ad.g());
        assertEquals("price", ad.h());
        assertTrue(ad.j());
        assertFalse(ad.k());
        assertSame(extras, ad.l());
    }

    @Test
    public void imagesBecomeBgInListOrder() {
        // With i and k still unset, ll is expected to answer null, not an empty list.
        assertNull(ad.b());
        assertNull(ad.d());

        adapter.i = Arrays.asList(image("http://a/1.png", 1), image("http://a/2.png", 2));
        adapter.k = image("http://a/icon.png", 1.5);
        // Two images in give two bg copies out, in the same order as the adapter's list.
        List<?> images = ad.b();
        assertEquals(2, images.size());
        assertCopied(adapter.i.get(0), images.get(0));
        assertCopied(adapter.i.get(1), images.get(1));
        assertCopied(adapter.k, ad.d());
    }

    @Test
    public void viewsAndVideoControllerPassBetweenWrapperAndAdapter() {
        View clicked = new View(RuntimeEnvironment.getApplication());
        // ll's b takes a wrapped view, and the adapter must receive the view itself.
        ad.b(com.google.android.gms.a.b.a(clicked));
        assertSame(clicked, handedOver);

        // n() wraps the adapter's f() view. Once f() returns null, n() must return null, not a
        // wrapper holding null.
        assertSame(adChoices, com.google.android.gms.a.b.a(ad.n()));
        adChoices = null;
        assertNull(ad.n());
        // p() wraps the adapter's field e the same way, and gives null until e is set.
        assertNull(ad.p());
        adapter.e = clicked;
        assertSame(clicked, com.google.android.gms.a.b.a(ad.p()));

        // m() takes the controller out of f_3's VideoSource and gives null while f_3 is unset.
        assertNull(ad.m());
        dwy controller = new dwy();
        adapter.f_3 = new VideoSource(controller);
        assertSame(controller, ad.m());
    }
}

/*
 * Checks what b is expected to do under Robolectric: centre one child, measure to its ad size in
 * pixels when it has no child, and return the listener, size and unit id it was given.
 */
package com.google.android.gms.ads.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.e_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class bTest {
    private final b view = new b(RuntimeEnvironment.getApplication());

    @Test
    public void centersItsChild() {
        View child = new View(RuntimeEnvironment.getApplication());
        view.addView(child, new ViewGroup.LayoutParams(320, 50));
        view.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 100);

        // With a 400x100 exact measure and a 320x50 child, centring leaves (400-320)/2 = 40 on
        // each side and (100-50)/2 = 25 above and below, so the child spans 40..360 by 25..75.
        assertEquals(40, child.getLeft());
        assertEquals(25, child.getTop());
        assertEquals(360, child.getRight());
        assertEquals(75, child.getBottom());
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void withoutAChildReservesTheAdSizeInPixels() {
        // Before any size is set, an unspecified measure is expected to give 0x0.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        assertEquals(0, view.getMeasuredWidth());
        assertEquals(0, view.getMeasuredHeight());

        view.setAdSize(new e_2(320, 50));
        view.measure(unspecified, unspecified);
        // hdpi gives a density of 1.5, and e_2 multiplies and rounds, so 320x50 dp becomes 480x75
        // px.
        assertEquals(480, view.getMeasuredWidth());
        assertEquals(75, view.getMeasuredHeight());
    }

    @Test
    public void forwardsListenerSizeAndUnitId() {
        b_2 listener = new b_2();
        e_2 size = new e_2(300, 250);
        view.setAdListener(listener);
        view.setAdSize(size);
        view.setAdUnitId("unit-1");

        // assertSame requires the very objects that were passed in; the unit id only needs equal
        // text.
        assertSame(listener, view.getAdListener());
        assertSame(size, view.getAdSize());
        assertEquals("unit-1", view.getAdUnitId());
    }
}

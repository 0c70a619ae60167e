/*
 * Sizes and places the first child of this view group. onMeasure takes that child's measured size,
 * or, when there is no child or it is GONE, the values the ad size's b and a methods give for the
 * current context. onLayout centers the same child. The ad getters and setters are one-line
 * delegations to the dxi in a.
 */
package com.google.android.gms.ads.g;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.internal.ads.dxi;
import com.google.android.gms.internal.ads.xh;

/**
 * Holds a single child view and forwards ad listener, size and unit id to the dxi held in a, which
 * the constructor creates.
 */
public final class b extends ViewGroup {
    /**
     * Assigned only in the constructor, so the getters and setters can dereference it from the
     * moment the view exists.
     */
    private dxi a;

    public final b_2 getAdListener() {
        return this.a.e;
    }

    public final e_2 getAdSize() {
        return this.a.a();
    }

    public final String getAdUnitId() {
        return this.a.b();
    }

    // Centers the single child inside this view.
    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            int measuredWidth = childAt.getMeasuredWidth();
            int measuredHeight = childAt.getMeasuredHeight();
            // Offsets are relative to this view: a 400-pixel-wide group with a 320-pixel child
            // gives (400 - 320) / 2 = 40, and a child wider than the group gets a negative offset
            // and overhangs both edges equally.
            int childLeft = (right - left - measuredWidth) / 2;
            int childTop = (bottom - top - measuredHeight) / 2;
            childAt.layout(childLeft, childTop, measuredWidth + childLeft, measuredHeight + childTop);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View childAt = getChildAt(0);
        int width = 0;
        int height;
        if (childAt != null && childAt.getVisibility() != View.GONE) {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        } else {
            height = 0;
            e_2 adSize = null;
            // A NullPointerException from the ad size lookup is logged and swallowed, leaving 0 by
            // 0, which the minimums below can still raise.
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                xh.c("Unable to retrieve ad size.", e);
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.b(context);
                height = adSize.a(context);
            }
        }
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());
        // resolveSize keeps the wanted size under UNSPECIFIED, takes the spec's size under EXACTLY
        // and the smaller of the two under AT_MOST, so wanting 320 against AT_MOST 300 yields 300.
        setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    public final void setAdListener(b_2 listener) {
        this.a.a(listener);
    }

    public final void setAdSize(e_2 adSize) {
        this.a.a(adSize);
    }

    public final void setAdUnitId(String adUnitId) {
        this.a.a(adUnitId);
    }

    protected b(Context context) {
        super(context);
        this.a = new dxi();
    }
}

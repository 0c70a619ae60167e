/*
 * Declares one method, getVideoController, through which implementers hand out a dwy.
 */
package com.google.android.gms.ads.mediation;

import com.google.android.gms.internal.ads.dwy;

public interface x {
    public abstract dwy getVideoController();
}

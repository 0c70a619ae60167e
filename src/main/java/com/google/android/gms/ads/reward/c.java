/*
 * Declares two overloads of a: one taking a d, the other a String and a d_2.
 */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.d_2;

public interface c {

    void a(d listener);

    void a(String type, d_2 credit);
}

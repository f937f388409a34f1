/*
 * Declares eight callbacks with no result, one taking an ie item and one taking an int.
 */
package com.google.android.gms.ads.s;

import com.google.android.gms.internal.ads.ie;

public interface b_2 {
    void K();

    void L();

    void S();

    void U();

    void a(ie item);

    void b(int i);

    void l();

    void m();
}

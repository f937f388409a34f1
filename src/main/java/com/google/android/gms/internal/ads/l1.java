/*
 * Declares a binder interface of eleven getters: five strings, a double, a list, a video
 * controller and three other ad objects.
 */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

import java.util.List;

public interface l1 extends IInterface {
    double B();

    String F();

    z0 H();

    String I();

    c.b.b.a.b.b_2 P();

    j92 getVideoController();

    String s();

    u0 t();

    String u();

    String w();

    List x();
}

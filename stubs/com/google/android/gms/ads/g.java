// Stand-in for the Google Mobile Ads SDK's banner size, which no registry here serves.
package com.google.android.gms.ads;

public class g {
    /** The standard 320x50 dp banner. */
    public static final g m = new g(320, 50);

    final int width;
    final int height;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for the Google Mobile Ads SDK's ad request builder, which no registry here serves.
package com.google.android.gms.ads;

public class e {
    /** Builds the request. */
    public f a() {
        return new f();
    }
}

// Stand-in for the Google Mobile Ads SDK's error conversion, which no registry here serves: it
// wraps a throwable as an error value.
package com.google.android.gms.internal.ads;

public final class nh0 {
    final Throwable cause;

    private nh0(Throwable cause) {
        this.cause = cause;
    }

    public static nh0 a(Throwable th) {
        return new nh0(th);
    }
}

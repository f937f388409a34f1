// Stand-in for a Google Mobile Ads SDK callback that no registry here serves: the result or the
// failure of a load.
package com.google.android.gms.internal.ads;

public interface q91 {
    void a(Object result);

    void a(Throwable th);
}

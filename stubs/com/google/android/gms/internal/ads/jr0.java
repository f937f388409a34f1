// Stand-in for a Google Mobile Ads SDK load listener that no registry here serves.
package com.google.android.gms.internal.ads;

public interface jr0 {
    void a(md0 result);

    void a();
}

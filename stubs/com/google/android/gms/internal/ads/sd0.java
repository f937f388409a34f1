// Stand-in for a Google Mobile Ads SDK listener holder that no registry here serves.
package com.google.android.gms.internal.ads;

public interface sd0 {
    interface FailureListener {
        void a(nh0 error);
    }

    FailureListener d();
}

// Stand-in for the Google Mobile Ads SDK's rewarded-ad loader, which no registry here serves:
// only the state and the listener source that l11 reads.
package com.google.android.gms.internal.ads;

public class k11 {
    public interface State {
        /** Marks the load as finished. */
        void b();
    }

    public interface Source {
        /** Returns the current listener holder, an sd0. */
        Object a();
    }

    final State d;
    final Source e;

    public k11(State d, Source e) {
        this.d = d;
        this.e = e;
    }
}

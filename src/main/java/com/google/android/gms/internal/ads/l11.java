/*
 * Handles both outcomes of a q91 callback for a k11 loader, holding the loader's lock in each.
 * Success passes the md0 result to the jr0 listener and then calls b() on the loader's d. Failure
 * reports an nh0 built from the throwable, logs it, and calls the listener's no-argument a().
 */
package com.google.android.gms.internal.ads;

final class l11 implements q91 {
    private final k11 b;
    private final jr0 a;

    l11(k11 loader, jr0 listener) {
        this.b = loader;
        this.a = listener;
    }

    @Override
    public final void a(Object obj) {
        md0 result = (md0) obj;
        synchronized (this.b) {
            this.a.a(result);
            this.b.d.b();
        }
    }

    @Override
    public final void a(Throwable th) {
        synchronized (this.b) {
            ((sd0) this.b.e.a()).d().a(nh0.a(th));
            c.b.b.a.a.a_2.a(th, "RewardedAdLoader.onFailure");
            this.a.a();
        }
    }
}

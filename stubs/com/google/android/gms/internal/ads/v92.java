// Stand-in for the Google Mobile Ads SDK's start-up entry point, which no registry here serves:
// there is no ad service to start.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class v92 {
    private static final v92 instance = new v92();

    public static v92 b() {
        return instance;
    }

    /** Starts the SDK for an app id; the stand-in has nothing to start. */
    public void a(Context context, String appId, Object listener) {
    }
}

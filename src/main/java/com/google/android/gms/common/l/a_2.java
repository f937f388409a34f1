package com.google.android.gms.common.l;

import android.content.Context;

public class a_2 {
    private static Context a;
    private static Boolean b;

    /**
     * Returns whether the application is running as an instant app.
     * The result is cached per application context.
     */
    public static synchronized boolean a(Context context) {
        boolean booleanValue;
        synchronized (a_2.class) {
            Context applicationContext = context.getApplicationContext();
            // Recomputes only when nothing is cached or a different application context is passed;
            // otherwise the cached flag is reused.
            if (a == null || b == null || a != applicationContext) {
                // Cleared first, so if the lookup throws, the next call recomputes instead of
                // reusing the old flag.
                b = null;
                b = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
                a = applicationContext;
                booleanValue = b.booleanValue();
            } else {
                booleanValue = b.booleanValue();
            }
        }
        return booleanValue;
    }
}

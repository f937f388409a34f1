// Stand-in for the Google Mobile Ads SDK's error reporter, which no registry here serves: it logs
// the error.
package c.b.b.a.a;

import android.util.Log;

public class a_2 {
    public static void a(Throwable th, String where) {
        Log.w(where, th);
    }
}

// Stand-in for a Google Mobile Ads SDK type that no registry here serves; only its name is used.
package com.google.android.gms.internal.ads;

public interface u0 {
}

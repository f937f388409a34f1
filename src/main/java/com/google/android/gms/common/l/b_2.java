/*
 * Wraps a Context so that checks for permissions, package info, labels, instant apps and package
 * ownership go through its PackageManager, AppOpsManager or the Context itself. Each call reads
 * from the stored context when it is made, and nothing is cached here. The same-process
 * instant-app check is the exception: it defers to a_2, which caches its answer per application
 * context.
 */
package com.google.android.gms.common.l;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

public class b_2 {
    private final Context a;

    public b_2(Context context) {
        this.a = context;
    }

    public int a(String permission) {
        return this.a.checkCallingOrSelfPermission(permission);
    }

    public int a(String permission, String packageName) {
        return this.a.getPackageManager().checkPermission(permission, packageName);
    }

    public ApplicationInfo a(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final String[] a(int uid) {
        return this.a.getPackageManager().getPackagesForUid(uid);
    }

    public boolean a() {
        // When the binder caller is this same process, the cached a_2 check answers. Otherwise the
        // caller's uid is mapped to a package name and queried directly.
        if (Binder.getCallingUid() == Process.myUid()) {
            return a_2.a(this.a);
        }
        String nameForUid = this.a.getPackageManager().getNameForUid(Binder.getCallingUid());
        // getNameForUid can return null for a uid with no package, and that case counts as not an
        // instant app.
        return nameForUid != null && this.a.getPackageManager().isInstantApp(nameForUid);
    }

    public PackageInfo b(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getPackageInfo(packageName, flags);
    }

    public CharSequence b(String packageName) throws PackageManager.NameNotFoundException {
        return this.a.getPackageManager().getApplicationLabel(this.a.getPackageManager().getApplicationInfo(packageName, 0));
    }

    @TargetApi(19)
    public final boolean a(int uid, String packageName) {
        // checkPackage throws SecurityException when the uid does not own the package. That is
        // turned into false, so reaching the next line means the uid owns it.
        try {
            ((AppOpsManager) this.a.getSystemService(Context.APP_OPS_SERVICE)).checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }

    public final PackageInfo c(String packageName) throws PackageManager.NameNotFoundException {
        // GET_SIGNATURES makes the result include signing certificates.
        return this.a.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
    }
}

/*
 * Runs as a u1_2 task that loads the measurement dynamite module, stores its service in the owner
 * and then initializes the service with a zzdq parameter object. Failures are reported through the
 * owner's f. A missing service stops the task with a warning before initialization.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.dynamite.DynamiteModule;

public final class t1_2 extends u1_2.a_2 {
    public final String b0;
    public final String c0;
    public final Context d0;
    public final Bundle e0;
    public final u1_2 f0;

    public t1_2(u1_2 owner, Context context, Bundle bundle) {
        owner.super(true);
        // Both are set to null here, so in a() the class check is skipped and a null tag, app id
        // and app name are passed on.
        this.b0 = null;
        this.c0 = null;
        this.d0 = context;
        this.e0 = bundle;
        this.f0 = owner;
    }

    @Override
    public final void a() {
        try {
            String appId = this.b0;
            String appName = this.c0;
            // The given values are only passed on when the analytics class is not present.
            boolean useGivenValues = false;
            // The values are forwarded with the owner's tag a only when both are set and the class
            // cannot be loaded; passing false to forName loads the class without running its
            // static initializer.
            if (appName != null && appId != null) {
                try {
                    Class.forName("com.google.firebase.analytics.FirebaseAnalytics", false, u1_2.class.getClassLoader());
                } catch (ClassNotFoundException e) {
                    useGivenValues = true;
                }
            }
            String tag;
            if (useGivenValues) {
                appName = this.c0;
                appId = this.b0;
                tag = this.f0.a;
            } else {
                tag = null;
                appId = null;
                appName = null;
            }
            da.g_2.i(this.d0);
            u1_2 owner = this.f0;
            Context context = this.d0;
            g1_2 service = null;
            try {
                service = j1_2.asInterface(DynamiteModule.c(context, DynamiteModule.b, "com.google.android.gms.measurement.dynamite").b("com.google.android.gms.measurement.internal.AppMeasurementDynamiteService"));
            } catch (DynamiteModule.a_2 e) {
                owner.f(e, true, false);
            }
            // This is assigned even when loading failed, so h is then null and the check below
            // returns early.
            owner.h = service;
            if (this.f0.h == null) {
                Log.w(this.f0.a, "Failed to connect to measurement client.");
                return;
            }
            int localVersion = DynamiteModule.a(this.d0, "com.google.android.gms.measurement.dynamite");
            int remoteVersion = DynamiteModule.d(this.d0, "com.google.android.gms.measurement.dynamite", false);
            // For example, local 10 and remote 12 give version 12 with the flag false, while local
            // 12 and remote 10 give 12 with the flag true.
            int maxVersion = Math.max(localVersion, remoteVersion);
            zzdq parameters = new zzdq(92000L, maxVersion, remoteVersion < localVersion, tag, appId, appName, this.e0, ab.t1_2.a(this.d0));
            g1_2 measurement = this.f0.h;
            da.g_2.i(measurement);
            measurement.initialize(new na.b_2<>(this.d0), parameters, this.X);
        } catch (Exception e) {
            this.f0.f(e, true, false);
        }
    }
}

/*
 * Implements one preference listener for two targets, selected by a. In case 0, b is a v5_2: its
 * cache e is cleared and its b task runs, then every d5_2 callback in f is invoked. For any other
 * a, b is an ab.b3_2: the listener logs and calls b(500L) on its q0 task when the changed key
 * matches, and ignores all other keys.
 */
package com.google.android.gms.internal.measurement;

import android.content.SharedPreferences;

import java.util.ArrayList;

public final class u5_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int a;
    public final Object b;

    public u5_2(int i, Object obj) {
        this.a = i;
        this.b = obj;
    }

    // a selects the target: 0 refreshes cached values, otherwise reacts to a consent string change.
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        switch (this.a) {
            case 0:
                v5_2 preferenceHolder = (v5_2) this.b;
                // Clearing e and running b happen inside the same lock on d, so they act as one
                // step relative to other code synchronized on d.
                synchronized (preferenceHolder.d) {
                    preferenceHolder.e = null;
                    preferenceHolder.b.run();
                }
                // The callbacks run under a separate lock, the holder itself, and only after d has
                // been released.
                synchronized (preferenceHolder) {
                    for (d5_2 callback : (ArrayList<d5_2>) preferenceHolder.f) {
                        callback.a();
                    }
                }
                return;
            default:
                ab.b3_2 consentStringManager = (ab.b3_2) this.b;
                if ("".equals(str)) {
                    consentStringManager.j().k0.c("IABTCF_TCString change picked up in listener.");
                    ab.p_2 delayedTask = consentStringManager.q0;
                    da.g_2.i(delayedTask);
                    delayedTask.b(500L);
                    return;
                }
                return;
        }
    }
}

/*
 * Gathers small callbacks for media, database, JSON, logging and Bundle handling behind one class;
 * the type field picks the branch in apply and h, and every other method ignores it. The h
 * branches rebuild media objects from Bundles keyed by base-36 field indices, filling each missing
 * part with a default instance or array. The other methods return fixed values, probe for an
 * optional extractor, log a failure or forward to a listener.
 */
package app.selection;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import androidx.datastore.preferences.protobuf.a1_2;

import com.google.android.gms.tasks.Task;

import d8.g1_2;
import d8.r1_2;
import d8.s0_2;
import d8.t0_2;
import d8.t1_2;

import d9.m0_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public final class MultiTypeCreator implements Factories, z7.o_2.a_2, s9.m_2.a_2, d8.f_2.a_2, s9.g_2,
        com.google.android.exoplayer2.drm.f_2.b_2, j8.f_2.a_2.a_3, v8.q_2.f_2, r9.f_2, ff.f_2.a_2, ud.a_2.a_3, fb.a_2,
        eg.c_2.b_2, kr.c_2, kr.b_2 {
    /**
     * Fixed at construction; apply handles 1, and h handles 3, 5, 6 and 11. Any other value falls
     * to the default branches.
     */
    public final int type;

    public MultiTypeCreator(int type) {
        this.type = type;
    }

    /**
     * Returns a constructor taking one int. Because Boolean.TRUE.equals also rejects a null
     * result, any answer from isAvailable other than true gives null, and a missing class makes
     * Class.forName throw ClassNotFoundException to the caller.
     */
    @Override
    public final Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] unusedValues = j8.f_2.X;
        // The FLAC extension is optional, so it is only looked up reflectively.
        if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
            return Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(j8.h_2.class).getConstructor(Integer.TYPE);
        }
        return null;
    }

    @Override
    public final Object d(JsonReader jsonReader) {
        return ud.a_2.a(jsonReader);
    }

    @Override
    public final void release() {
    }

    /**
     * Unlike ConverterHub.e, only the OMX.google prefix scores 1. Every other name, c2.android
     * names included, scores 0 on every SDK level.
     */
    @Override
    public final int e(Object input) {
        v8.n_2 codecInfo = (v8.n_2) input;
        Pattern unusedPattern = v8.q_2.a;
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    /**
     * Returns -1 whatever the task holds; the task is never read.
     */
    @Override
    public final Object i(Task task) {
        Object unusedLock = pe.j_2.c;
        return -1;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.type) {
            case 1:
                // Advances the cursor and reports whether it landed on a row, so repeated calls
                // walk the cursor until it returns false.
                return Boolean.valueOf(((Cursor) input).moveToNext());
            default:
                List list = (List) input;
                // Fails fast with the message "source is null" before the list reaches qr.h_2.
                Objects.requireNonNull(list, "source is null");
                return new qr.h_2<>(list);
        }
    }

    @Override
    public final void b(Object input) {
        // Logs the Throwable under the tag MP_SingleGridFacade. Nothing is rethrown, so the
        // failure stops here.
        app.diagnostics.Logger2.error("MP_SingleGridFacade", "Failed to select item list", (Throwable) input);
    }

    @Override
    public final String g(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Same as ConverterHub.g, but reports minSdkVersion instead.
        return applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
    }

    @Override
    public final d8.f_2 h(Bundle bundle) {
        int i = 0;
        // Bundle keys are the field indices written in base 36.
        switch (this.type) {
            case 3: {
                MultiTypeCreator unusedCreator = s0_2.d0;
                // A missing id reads as the empty string. Each of the four nested Bundles falls
                // back to its type's default instance when absent, so a Bundle holding none of
                // them still yields an s0_2.
                String id = bundle.getString(Integer.toString(0, 36), "");
                id.getClass();
                Bundle bundle1 = bundle.getBundle(Integer.toString(1, 36));
                s0_2.e_2 part1 = bundle1 == null ? s0_2.e_2.c0 : (s0_2.e_2) s0_2.e_2.d0.h(bundle1);
                Bundle bundle2 = bundle.getBundle(Integer.toString(2, 36));
                t0_2 metadata = bundle2 == null ? t0_2.D0 : (t0_2) t0_2.E0.h(bundle2);
                Bundle bundle3 = bundle.getBundle(Integer.toString(3, 36));
                s0_2.c_2 part3 = bundle3 == null ? s0_2.c_2.d0 : (s0_2.c_2) s0_2.b_2.c0.h(bundle3);
                Bundle bundle4 = bundle.getBundle(Integer.toString(4, 36));
                s0_2.h_2 part4 = bundle4 == null ? s0_2.h_2.Z : (s0_2.h_2) s0_2.h_2.a0.h(bundle4);
                // part3 is passed before part1, and the third argument is always null.
                return new s0_2(id, part3, null, part1, metadata, part4);
            }
            case 5:
                // A missing key "0" reads as -1, so a1_2.c receives false unless the stored value
                // is 3.
                a1_2.c(bundle.getInt(Integer.toString(0, 36), -1) == 3);
                boolean hasValue = bundle.getBoolean(Integer.toString(1, 36), false);
                // Key "1" says whether key "2" carries a value. For example, {1: true, 2: false}
                // gives r1_2(false), while {1: false} gives r1_2() and ignores key "2".
                if (hasValue) {
                    return new r1_2(bundle.getBoolean(Integer.toString(2, 36), false));
                }
                return new r1_2();
            case 6: {
                e_2 groupCreator = m0_2.c0;
                Bundle groupBundle = bundle.getBundle(Integer.toString(0, 36));
                groupBundle.getClass();
                m0_2 group = (m0_2) groupCreator.h(groupBundle);
                // Each array is read from the Bundle and handed to lc.f_2.a together with a
                // zero-filled array of length group.X. Key "2" is never read.
                int[] intValues = (int[]) lc.f_2.a(bundle.getIntArray(Integer.toString(1, 36)), new int[group.X]);
                boolean[] booleanValues = (boolean[]) lc.f_2.a(bundle.getBooleanArray(Integer.toString(3, 36)),
                        new boolean[group.X]);
                boolean flag = bundle.getBoolean(Integer.toString(4, 36), false);
                return new t1_2.a_2(group, flag, intValues, booleanValues);
            }
            case 11: {
                e9.a_2 unusedEmpty = e9.a_2.d0;
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(Integer.toString(1, 36));
                e9.a_2.a_3[] entries;
                if (parcelableArrayList == null) {
                    entries = new e9.a_2.a_3[0];
                } else {
                    entries = new e9.a_2.a_3[parcelableArrayList.size()];
                    // i starts at 0 from its declaration at the top of the method. Each list
                    // element must be a Bundle, and the elements are decoded in order into
                    // entries.
                    for (; i < parcelableArrayList.size(); i++) {
                        entries[i] = (e9.a_2.a_3) e9.a_2.a_3.e0.h((Bundle) parcelableArrayList.get(i));
                    }
                }
                long value2 = bundle.getLong(Integer.toString(2, 36), 0L);
                // A missing key "2" gives 0, a missing key "3" gives -9223372036854775807 (one
                // above Long.MIN_VALUE), and a missing key "4" gives 0.
                long value3 = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L);
                int value4 = bundle.getInt(Integer.toString(4, 36));
                return new e9.a_2(null, entries, value2, value3, value4);
            }
            default: {
                p9.r_2 unusedDefault = p9.r_2.x0;
                // For the default type, all decoding is done by the builder's Bundle constructor.
                p9.r_2.a_2 builder = new p9.r_2.a_2(bundle);
                return new p9.r_2(builder);
            }
        }
    }

    /**
     * Forwards to the listener's Z(), whatever the type.
     */
    @Override
    public final void c(Object input) {
        ((g1_2.b_2) input).Z();
    }
}

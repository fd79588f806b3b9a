/*
 * Holds one wake lock event as immutable values, supplies the time, event type and a tab-separated
 * detail string that StatsEvent.toString joins together, and writes every stored value to a Parcel
 * under numbered ids. The constructor takes its arguments in a different order from both the field
 * declarations and the parcel ids, so each value must be matched by name, not position.
 */
package com.google.android.gms.common.stats;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.play.core.assetpacks.b1_2;

import statsparcels.WakeLockEventCreator;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class WakeLockEvent extends StatsEvent {
    public static final Parcelable.Creator<WakeLockEvent> CREATOR = new WakeLockEventCreator();
    public final int X;
    public final long Y;
    public final int Z;
    public final String d0;
    public final String e0;
    public final String f0;
    public final int g0;
    public final List h0;
    public final String i0;
    public final long j0;
    public final int k0;
    public final String l0;
    public final float m0;
    public final long n0;
    public final boolean o0;

    public WakeLockEvent(int versionCode, long timeMillis, int eventType, String lockName, int lockType, ArrayList names, String key, long duration, int state, String secondaryName, String host, float level, long timeout, String packageName, boolean timedOut) {
        // Assignments follow parameter names: secondaryName, the tenth argument, lands in e0 and
        // is written under id 10, while eventType, the third argument, lands in Z and is written
        // under id 11.
        this.X = versionCode;
        this.Y = timeMillis;
        this.Z = eventType;
        this.d0 = lockName;
        this.e0 = secondaryName;
        this.f0 = packageName;
        this.g0 = lockType;
        this.h0 = names;
        this.i0 = key;
        this.j0 = duration;
        this.k0 = state;
        this.l0 = host;
        this.m0 = level;
        this.n0 = timeout;
        this.o0 = timedOut;
    }

    @Override // com.google.android.gms.common.stats.StatsEvent
    public final String M0() {
        String joinedNames;
        List names = this.h0;
        // A null list gives an empty column; otherwise the names are joined with commas, so a list
        // of "a" and "b" becomes "a,b".
        if (names == null) {
            joinedNames = "";
        } else {
            joinedNames = TextUtils.join(",", names);
        }
        // e0, l0 and f0 fall back to empty text when null, but d0 is appended as is and shows up
        // as "null" when it is null.
        String secondary = this.e0 == null ? "" : this.e0;
        String host = this.l0 == null ? "" : this.l0;
        String packageName = this.f0 != null ? this.f0 : "";
        StringBuilder sb = new StringBuilder();
        // Each of the nine values is preceded by a tab, so the result starts with a tab that
        // separates it from the "-1" StatsEvent writes just before it.
        sb.append("\t");
        sb.append(this.d0);
        sb.append("\t");
        sb.append(this.g0);
        sb.append("\t");
        sb.append(joinedNames);
        sb.append("\t");
        sb.append(this.k0);
        sb.append("\t");
        sb.append(secondary);
        sb.append("\t");
        sb.append(host);
        sb.append("\t");
        sb.append(this.m0);
        sb.append("\t");
        sb.append(packageName);
        sb.append("\t");
        sb.append(this.o0);
        return sb.toString();
    }

    @Override // com.google.android.gms.common.stats.StatsEvent
    public final long O() {
        return this.Y;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // Values are written in ascending id order, and the result of z is passed to C after the
        // last one.
        int headerStart = b1_2.z(parcel, 20293);
        b1_2.D(parcel, 1, 4);
        parcel.writeInt(this.X);
        b1_2.D(parcel, 2, 8);
        parcel.writeLong(this.Y);
        b1_2.v(parcel, 4, this.d0);
        b1_2.D(parcel, 5, 4);
        parcel.writeInt(this.g0);
        b1_2.w(parcel, 6, this.h0);
        b1_2.D(parcel, 8, 8);
        parcel.writeLong(this.j0);
        b1_2.v(parcel, 10, this.e0);
        b1_2.D(parcel, 11, 4);
        parcel.writeInt(this.Z);
        // i0, j0 and n0 reach only the parcel; they never appear in the text built by M0.
        b1_2.v(parcel, 12, this.i0);
        b1_2.v(parcel, 13, this.l0);
        b1_2.D(parcel, 14, 4);
        parcel.writeInt(this.k0);
        b1_2.D(parcel, 15, 4);
        parcel.writeFloat(this.m0);
        b1_2.D(parcel, 16, 8);
        parcel.writeLong(this.n0);
        b1_2.v(parcel, 17, this.f0);
        b1_2.D(parcel, 18, 4);
        // The boolean is stored as an int, 1 for true and 0 for false.
        parcel.writeInt(this.o0 ? 1 : 0);
        b1_2.C(parcel, headerStart);
    }

    @Override // com.google.android.gms.common.stats.StatsEvent
    public final int x() {
        return this.Z;
    }
}

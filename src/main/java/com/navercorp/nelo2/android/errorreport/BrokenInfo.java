/*
 * Parcelable bundle of crash-report settings: the throwable, dialog resource ids, report mode and
 * send options. writeToParcel and CREATOR walk the fields in one shared order, so adding or moving
 * a field means changing both at the same spot.
 */
package com.navercorp.nelo2.android.errorreport;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyvevik.transport.CrashReportMode;
import com.cyvevik.transport.LogConfig;
import com.cyvevik.transport.SendMode;

public class BrokenInfo implements Parcelable {
    public Throwable throwable;

    /**
     * Each resource id stays -1 unless assigned, and -1 survives the parcel round trip.
     */
    public int resDialogIcon = -1;
    public int resDialogTitle = -1;
    public int resDialogText = -1;

    public CrashReportMode crashReportMode;

    public SendMode neloSendMode;
    /**
     * Boxed Booleans let null stand apart from false, and writeSerializable carries null through.
     */
    public Boolean neloEnable;
    public Boolean neloDebug;
    public LogConfig sendInitLog;
    public int maxFileSize = -1;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "BrokenInfo{" +
                "throwable=" + throwable +
                ", resDialogIcon=" + resDialogIcon +
                ", resDialogTitle=" + resDialogTitle +
                ", resDialogText=" + resDialogText +
                ", crashReportMode=" + crashReportMode +
                ", neloSendMode=" + neloSendMode +
                ", neloEnable=" + neloEnable +
                ", neloDebug=" + neloDebug +
                ", sendInitLog=" + sendInitLog +
                ", maxFileSize=" + maxFileSize +
                '}';
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Throwable is Serializable, so the whole exception object, including its cause chain, is
        // written by Java serialization.
        dest.writeSerializable(this.throwable);

        dest.writeInt(this.resDialogIcon);
        dest.writeInt(this.resDialogTitle);
        dest.writeInt(this.resDialogText);

        dest.writeSerializable(this.crashReportMode);
        dest.writeSerializable(this.neloSendMode);
        dest.writeSerializable(this.neloEnable);
        dest.writeSerializable(this.neloDebug);
        // maxFileSize sits between neloDebug and sendInitLog here and in createFromParcel; moving
        // only one side would misread every later value.
        dest.writeInt(this.maxFileSize);
        dest.writeSerializable(this.sendInitLog);
    }

    public static final Parcelable.Creator<BrokenInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public final BrokenInfo createFromParcel(Parcel in) {
            // The implicit no-argument constructor is used, so the -1 defaults are overwritten by
            // parcel values.
            BrokenInfo obj = new BrokenInfo();

            obj.throwable = (Throwable) in.readSerializable();

            obj.resDialogIcon = in.readInt();
            obj.resDialogTitle = in.readInt();
            obj.resDialogText = in.readInt();

            obj.crashReportMode = (CrashReportMode) in.readSerializable();

            obj.neloSendMode = (SendMode) in.readSerializable();
            obj.neloEnable = (Boolean) in.readSerializable();
            obj.neloDebug = (Boolean) in.readSerializable();
            obj.maxFileSize = in.readInt();
            obj.sendInitLog = (LogConfig) in.readSerializable();

            return obj;
        }

        @Override
        public final BrokenInfo[] newArray(int size) {
            // Negative sizes are clamped to 0, so newArray(-3) returns an empty array instead of
            // throwing.
            return new BrokenInfo[Math.max(size, 0)];
        }
    };
}

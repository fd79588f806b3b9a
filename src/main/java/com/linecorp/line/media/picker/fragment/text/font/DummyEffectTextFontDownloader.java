/*
 * Placeholder font downloader with nothing to fetch. It reports the shared default typeface,
 * finishes download at once and carries only its enabled flag. That flag is written to a parcel as
 * a single int and read back by ParcelCreator, so the two must stay in step.
 */
package com.linecorp.line.media.picker.fragment.text.font;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.FragmentManager;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ParcelCreator")
public final class DummyEffectTextFontDownloader extends EffectTextFontDownLoader {

    /**
     * Parcelable needs this static creator to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<DummyEffectTextFontDownloader> CREATOR = new ParcelCreator();
    /**
     * Fixed at construction; the no-argument constructor gives a disabled instance.
     */
    public final boolean enabled;

    public DummyEffectTextFontDownloader() {
        this(false);
    }

    public DummyEffectTextFontDownloader(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public Typeface getTypeface() {
        return defaultTypeface;
    }

    @Override
    public Completable download(Context context, FragmentManager fragmentManager) {
        // Returns the shared empty Completable without using the context or fragment manager.
        Completable complete = Completable.complete();
        Intrinsics.checkNotNullExpressionValue(complete, "empty()");
        return complete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Written as 1 or 0; createFromParcel treats any nonzero int as true.
        out.writeInt(this.enabled ? 1 : 0);
    }

    public static final class ParcelCreator implements Parcelable.Creator<DummyEffectTextFontDownloader> {
        @Override
        public DummyEffectTextFontDownloader createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DummyEffectTextFontDownloader(parcel.readInt() != 0);
        }

        @Override
        public DummyEffectTextFontDownloader[] newArray(int size) {
            // Returns an array of the requested size holding only nulls, as Parcelable.Creator
            // expects.
            return new DummyEffectTextFontDownloader[size];
        }
    }
}

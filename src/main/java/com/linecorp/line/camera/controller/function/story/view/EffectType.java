/*
 * Lists the six text effect styles, each holding the string resource of its label, except
 * DOWNLOAD_FONT, which holds 0. Constants are parcelled by name, so their order does not affect
 * stored parcels. EffectEditText switches on their ordinals, however, so reordering them changes
 * its behaviour.
 */
package com.linecorp.line.camera.controller.function.story.view;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.lorlevik.R;

public enum EffectType implements Parcelable {
    REGULAR(R.string.gallery_edit_text_effect_regular),
    DOWNLOAD_FONT(0),
    HIGHLIGHT(R.string.gallery_edit_text_effect_highlight),
    GRADIENT(R.string.gallery_edit_text_effect_gradient),
    UNDERLINE(R.string.gallery_edit_text_effect_underline),
    CARTOON(R.string.gallery_edit_text_effect_block);

    public static final Parcelable.Creator<EffectType> CREATOR = new TypeCreator();
    public final int labelRes;

    private EffectType(int i) {
        this.labelRes = i;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(name());
    }

    public static final class TypeCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int i) {
            return new EffectType[i];
        }

        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Enum.valueOf throws for a null string or for a name that matches no constant.
            return Enum.valueOf(EffectType.class, parcel.readString());
        }
    }
}

/*
 * Refuses a new media item once the selection already holds maxCount items of any type, and
 * returns message on refusal. Both values survive an Android Parcel, written and read as message
 * then maxCount.
 */
package com.linecorp.line.media.policy;

import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.line.common.PickerMediaItem;

import java.util.Collection;


/**
 * 타입에 관계없이 전체 최대 개수만 제한합니다.
 */
public class UntypedMediaMaxSelectionPolicy implements MaxSelectionPolicy {

    public final String message;
    public final int maxCount;

    public UntypedMediaMaxSelectionPolicy(int maxCount, String message) {
        this.message = message;
        this.maxCount = maxCount;
    }

    /**
     * Must read message before maxCount to match writeToParcel.
     */
    public UntypedMediaMaxSelectionPolicy(Parcel source) {
        message = source.readString();
        maxCount = source.readInt();
    }

    @Override
    public final SelectionResult checkSelection(Collection<PickerMediaItem> selected, PickerMediaItem media) {
        // The new media itself is not inspected. With maxCount 5 and five items selected, 5 <= 5
        // refuses it. Unlike the typed policy, a maxCount of 0 or less refuses every addition.
        if (maxCount <= selected.size()) {
            return new SelectionResult(false, message);
        } else {
            return new SelectionResult(true, null);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(maxCount);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UntypedMediaMaxSelectionPolicy> CREATOR = new Parcelable.Creator<UntypedMediaMaxSelectionPolicy>() {
        @Override
        public UntypedMediaMaxSelectionPolicy createFromParcel(Parcel source) {
            return new UntypedMediaMaxSelectionPolicy(source);
        }

        @Override
        public UntypedMediaMaxSelectionPolicy[] newArray(int size) {
            return new UntypedMediaMaxSelectionPolicy[size];
        }
    };

}

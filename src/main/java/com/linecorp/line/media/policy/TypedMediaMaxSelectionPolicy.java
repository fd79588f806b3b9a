/*
 * Decides whether one more media item may join a selection, with one cap for items of type 1 and
 * another cap applied to each other type on its own. checkSelection counts the selected items that
 * share the new item's type, picks the cap and message for that type, and returns a
 * SelectionResult. The limits and messages travel through an Android Parcel, so the Parcel
 * constructor must read fields in the order writeToParcel writes them.
 */
package com.linecorp.line.media.policy;

import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.line.common.PickerMediaItem;

import java.util.Collection;


/**
 * 타입별 개수 제한을 둡니다.
 * messageTyped는 타입 1 미디어의 최대 개수를 넘어갔을때 표시됩니다.
 * messageOther는 그 외 타입 미디어의 최대 개수를 넘어갔을때 표시됩니다.
 * 한도가 0 이하인 경우는 검사하지 않습니다.
 */
public class TypedMediaMaxSelectionPolicy implements MaxSelectionPolicy {

    public final String messageOther;
    public final String messageTyped;
    public final int maxCountOther;
    public final int maxCountTyped;

    public TypedMediaMaxSelectionPolicy(int maxCountOther, int maxCountTyped, String messageOther, String messageTyped) {
        this.maxCountOther = maxCountOther;
        this.maxCountTyped = maxCountTyped;
        this.messageOther = messageOther;
        this.messageTyped = messageTyped;
    }

    /**
     * The read order matches writeToParcel: both messages, then the other cap, then the typed cap.
     * Reordering either side would silently swap values.
     */
    public TypedMediaMaxSelectionPolicy(Parcel source) {
        messageOther = source.readString();
        messageTyped = source.readString();
        maxCountOther = source.readInt();
        maxCountTyped = source.readInt();
    }

    @Override
    public final SelectionResult checkSelection(Collection<PickerMediaItem> selected, PickerMediaItem media) {
        final int mediaType = media.getMediaType();

        // Counting is per exact type. With maxCountOther 2 and two type-2 items selected, a type-3
        // item is still allowed because its own count is 0.
        int count = 0;
        for (PickerMediaItem contents : selected) {
            if (contents.getMediaType() == mediaType) {
                count++;
            }
        }

        final int maxCount = mediaType == 1 ? maxCountTyped : maxCountOther;
        // A cap of 0 or less turns the check off. With maxCountTyped 3 and three type-1 items
        // selected, 3 <= 3, so a fourth type-1 item is refused with messageTyped.
        if (maxCount > 0 && maxCount <= count) {
            final String message = mediaType == 1 ? messageTyped : messageOther;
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
        dest.writeString(messageOther);
        dest.writeString(messageTyped);
        dest.writeInt(maxCountOther);
        dest.writeInt(maxCountTyped);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<TypedMediaMaxSelectionPolicy> CREATOR = new Parcelable.Creator<TypedMediaMaxSelectionPolicy>() {
        @Override
        public TypedMediaMaxSelectionPolicy createFromParcel(Parcel source) {
            return new TypedMediaMaxSelectionPolicy(source);
        }

        @Override
        public TypedMediaMaxSelectionPolicy[] newArray(int size) {
            return new TypedMediaMaxSelectionPolicy[size];
        }
    };
}

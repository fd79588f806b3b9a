/*
 * Holds a fixed set of picker media items in a map keyed by position, so that get(i) returns the
 * i-th item added and that order survives writing the list to a Parcel and reading it back. Items
 * are numbered from zero in the order the constructors receive them, and the list never loads
 * more.
 */
package com.linecorp.line.media.picker.base.item;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.line.common.PickerMediaItem;

import java.util.Collection;
import java.util.HashMap;

/**
 * Holds a collection of media items and keeps a consistency of item order regardless of parceling lifecycle.
 */
public class InstanceTypeItemList implements MediaItemList {

    /**
     * Keys run from 0 to size-1 with no gaps when the list is built by the item constructors; get
     * on a missing key returns null from HashMap.
     */
    public final HashMap<Integer, Object> items;

    @SuppressLint("UseSparseArrays")
    public InstanceTypeItemList() {
        items = new HashMap<>();
    }

    public InstanceTypeItemList(PickerMediaItem... items) {
        this();

        for (final PickerMediaItem item : items) {
            // Using the current size as the key numbers items 0, 1, 2 in order, and a repeated
            // item gets its own key.
            this.items.put(this.items.size(), item);
        }
    }

    public InstanceTypeItemList(Collection<PickerMediaItem> items) {
        this();

        for (PickerMediaItem item : items) {
            this.items.put(this.items.size(), item);
        }

    }

    public InstanceTypeItemList(Parcel in) {
        // readHashMap restores the Integer keys that writeToParcel wrote, so every position maps
        // to the same item as before.
        this.items = in.readHashMap(PickerMediaItem.class.getClassLoader());
    }

    @Override
    public final void release() {
        // After clearing, size is 0 and every get returns null.
        items.clear();
    }

    @Override
    public final PickerMediaItem get(int position) {
        return (PickerMediaItem) items.get(position);
    }

    @Override
    public final int size() {
        return items.size();
    }

    @Override
    public final boolean hasMoreItems() {
        return false;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(items);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public static final Creator<InstanceTypeItemList> CREATOR = new Creator<InstanceTypeItemList>() {
        @Override
        public final InstanceTypeItemList createFromParcel(Parcel in) {
            return new InstanceTypeItemList(in);
        }

        @Override
        public final InstanceTypeItemList[] newArray(int size) {
            return new InstanceTypeItemList[size];
        }
    };
}

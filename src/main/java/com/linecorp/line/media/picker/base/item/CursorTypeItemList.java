/*
 * Presents a media cursor as an indexed list of picker items, building each item lazily from the
 * row at its position. Built items are memoized per index and, when an ItemCache is supplied,
 * shared by media id; each freshly built item also goes to the optional metadata loader. Parceling
 * carries only the memoized items, not the cursor.
 */
package com.linecorp.line.media.picker.base.item;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.loader.VrMetadataLoader;

import java.io.File;
import java.util.HashMap;

public class CursorTypeItemList implements MediaItemList {
    public static final Parcelable.Creator<CursorTypeItemList> CREATOR = new Parcelable.Creator<CursorTypeItemList>() {
        public CursorTypeItemList createFromParcel(Parcel parcel) {
            return new CursorTypeItemList(parcel);
        }

        public CursorTypeItemList[] newArray(int i) {
            return new CursorTypeItemList[i];
        }
    };
    private Cursor cursor;
    @Nullable
    private ItemCache itemCache;
    @Nullable
    private VrMetadataLoader itemListener;
    /**
     * Index-to-item memo; release clears it, and it is the only state written to a parcel.
     */
    private final HashMap<Integer, PickerMediaItem> loadedItems;

    @SuppressLint({"UseSparseArrays"})
    public CursorTypeItemList(@NonNull Cursor cursor, @Nullable VrMetadataLoader itemListener,
            @Nullable ItemCache itemCache) {
        this.cursor = cursor;
        this.itemListener = itemListener;
        this.itemCache = itemCache;
        this.loadedItems = new HashMap<>();
    }

    /**
     * The cursor stays null here, so size is 0 and get works only for indices restored from the
     * parcel, throwing IllegalStateException for any other.
     */
    private CursorTypeItemList(@NonNull Parcel parcel) {
        this.loadedItems = parcel.readHashMap(PickerMediaItem.class.getClassLoader());
    }

    private long getCurrentId() {
        return this.cursor != null ? this.cursor.getLong(0) : -1;
    }

    /**
     * Reads the row the cursor is on, with columns in fixed order: id, display name, media-type
     * code, mime type, date added, date modified, file path, bucket id.
     */
    @NonNull
    private PickerMediaItem createItemFromCursor() {
        Uri uri;
        PickerMediaItem item = new PickerMediaItem();
        item.id = this.cursor.getLong(0);
        item.displayName = this.cursor.getString(1);
        item.mimeType = this.cursor.getString(3);
        item.dateAdded = this.cursor.getLong(4);
        long dateModified = this.cursor.getLong(5);
        item.dateModified = dateModified;
        if (item.dateTaken == dateModified) {
            item.dateTaken = dateModified * 1000L;
        }
        // A null path becomes empty; file size is filled in only when the file exists on disk.
        if ((item.filePath = this.cursor.getString(6)) != null) {
            File file = new File(item.filePath);
            if (file.exists()) {
                item.fileSize = file.length();
            }
        } else {
            item.filePath = "";
        }
        // Code 1 maps to media type 0 under the images URI; every other code is treated as video,
        // type 1.
        if (this.cursor.getInt(2) == 1) {
            item.setMediaType(0);
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else {
            item.setMediaType(1);
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }
        // For id 42 under images this gives the images content URI with /42 appended.
        item.contentUri = ContentUris.withAppendedId(uri, item.id).toString();
        item.bucketId = this.cursor.getLong(7);
        return item;
    }

    @Override
    public boolean isCursorBacked() {
        return true;
    }

    @Override
    public void release() {
        this.loadedItems.clear();
        if (cursor != null) {
            this.cursor.close();
        }
    }

    public int describeContents() {
        return 0;
    }

    @Nullable
    public PickerMediaItem get(int index) {
        // Lookup order: per-index memo, then shared cache by row id, then a new item built from
        // the row.
        PickerMediaItem item = this.loadedItems.get(index);
        if (item != null) {
            return item;
        }
        if (this.cursor == null) {
            throw new IllegalStateException("cursor is null");
        } else if (this.cursor.moveToPosition(index)) {
            PickerMediaItem item2;
            if (this.itemCache != null) {
                long id = getCurrentId();
                item2 = this.itemCache.getItem(id);
                if (item2 != null) {
                    this.loadedItems.put(index, item2);
                    return item2;
                }
            }
            // Only newly built items reach the cache and the metadata loader; cached hits skip
            // both.
            item2 = createItemFromCursor();
            this.loadedItems.put(index, item2);
            if (this.itemCache != null) {
                this.itemCache.putItem(item2);
            }
            if (this.itemListener != null) {
                this.itemListener.load(item2);
            }
            return item2;
        } else {
            throw new IllegalArgumentException(
                    "position is invalid. position:" + index + ", cursor count:" + this.cursor.getCount());
        }
    }

    /**
     * A closed cursor counts as empty, so size drops to 0 after release.
     */
    public int size() {
        return (this.cursor == null || this.cursor.isClosed()) ? 0 : this.cursor.getCount();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(this.loadedItems);
    }
}

/*
 * Serves picker items by list position from one media cursor, building each item on first access
 * and keeping it in a position map so later reads skip the cursor. A read moves the cursor to the
 * requested row and first tries the shared registry by the row id in column 0; only a miss builds
 * a new item, runs the metadata loader on it and registers it. Only the position map is written to
 * a parcel, so a restored list has no cursor and can only return positions it already holds.
 */
package com.linecorp.line.media.picker.base.item

import android.content.ContentUris
import android.database.Cursor
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import com.linecorp.line.common.PickerMediaItem
import androidx.core.os.ParcelCompat
import app.media.PickerItemRegistry
import image.metadata.VrMetadataLoader
import java.io.File

class DateModifiedCursorTypeItemList : MediaItemList {

    /**
     * Holds items already served, keyed by list position; it must be assigned before get or
     * writeToParcel, which the creator does but the no-argument constructor does not.
     */
    lateinit var itemList: HashMap<Int, PickerMediaItem>

    var cursor: Cursor? = null
    var dataLoader: VrMetadataLoader? = null
    var itemCache: PickerItemRegistry? = null

    override fun hasMoreItems(): Boolean = true

    /**
     * Each lookup holds the lock on this list, so the cursor move and the map update happen
     * together for one caller at a time; without a cursor an uncached position throws
     * IllegalStateException, and a position the cursor can't reach throws IllegalArgumentException
     * from require.
     */
    override fun get(position: Int): PickerMediaItem = synchronized(this) {
        var item = itemList[position]
        if (item == null) {
            val cursor = this.cursor ?: throw IllegalStateException("cursor is null")
            require(cursor.moveToPosition(position)) {
                "position is invalid. position: $position, total count: ${cursor.count}"
            }

            // A registry hit keyed by the row id reuses the shared item, so the loader and addItem
            // run only for items nobody has built yet.
            val cachedItem = itemCache?.items?.get(cursor.getLong(0))
            if (cachedItem != null) {
                item = cachedItem
            }

            if (item == null) {
                item = createItem(cursor)
                itemList[position] = item
                dataLoader?.load(item)
                itemCache?.addItem(item)
            } else {
                itemList[position] = item
            }
        }
        item
    }

    override fun release() {
        cursor?.close()
    }

    /**
     * Reports 0 when there is no cursor or it is closed, so after release the list looks empty
     * even though the position map still holds items.
     */
    override fun size(): Int {
        return cursor?.let {
            if (it.isClosed) {
                0
            } else {
                it.count
            }
        } ?: 0
    }

    override fun describeContents(): Int = 0

    /**
     * Only the position map is written; the cursor, loader and registry are not, so a restored
     * list keeps just the items already served.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(itemList)
    }

    companion object {

        @JvmField
        val CREATOR = DateModifiedCreator()

        /**
         * Builds an item from the current cursor row; the caller must have moved the cursor there
         * first.
         */
        fun createItem(cursor: Cursor): PickerMediaItem {
            val item = PickerMediaItem()
            item.id = cursor.getLong(0)
            item.displayName = cursor.getString(1)
            item.mimeType = cursor.getString(3)
            item.dateAdded = cursor.getLong(4)
            item.dateModified = cursor.getLong(5)
            if (item.dateTaken == item.dateModified) {
                item.dateTaken = item.dateModified * 1000
            }
            // Column 2 equal to 1 marks an image row, and any other value is treated as a video
            // with the video content URI.
            val isImageType = cursor.getInt(2) == 1
            if (isImageType) {
                item.mediaType = 0
                item.contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id).toString()
            } else {
                item.mediaType = 1
                item.contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.id).toString()
            }
            item.filePath = cursor.getString(8)
            // A non-empty path takes its size from the file on disk and leaves the size unset when
            // the file is missing; a null or empty path is stored as "" and the size comes from
            // column 7.
            if (item.filePath?.isNotEmpty() == true) {
                val file = File(item.filePath!!)
                if (file.exists()) {
                    item.fileSize = file.length()
                }
            } else {
                item.filePath = ""
                item.fileSize = cursor.getLong(7)
            }
            // The album id is read from column 10 above Android Q and from column 6 up to and
            // including Q.
            item.bucketId = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                cursor.getLong(10)
            } else {
                cursor.getLong(6)
            }
            return item
        }
    }

    class DateModifiedCreator : Parcelable.Creator<DateModifiedCursorTypeItemList> {

        override fun createFromParcel(parcel: Parcel): DateModifiedCursorTypeItemList {
            val result = DateModifiedCursorTypeItemList()
            val loadn = PickerMediaItem::class.java.classLoader

            // Below Android 13 the untyped readHashMap is used with the item class loader; from 13
            // on the typed ParcelCompat read names Integer keys and PickerMediaItem values.
            result.itemList = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                parcel.readHashMap(loadn) as HashMap<Int, PickerMediaItem>
            } else {
                ParcelCompat.readHashMap(parcel, loadn, Integer::class.java, PickerMediaItem::class.java) as HashMap<Int, PickerMediaItem>
            }
            return result
        }

        override fun newArray(size: Int) = arrayOfNulls<DateModifiedCursorTypeItemList>(size)
    }
}

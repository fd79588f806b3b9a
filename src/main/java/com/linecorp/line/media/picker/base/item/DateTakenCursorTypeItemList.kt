/*
 * Merges two media cursors into one position-indexed list ordered by date taken, newest first,
 * building items lazily as positions are requested. get walks forward from the highest position
 * already merged, advancing the cursor that supplied the previous item, then comparing the first
 * cursor's column 9 with the second cursor's column 5 multiplied by 1000 and taking the larger.
 * Served items are stored in a position map and in the shared registry, and the exhausted and
 * last-source flags carry the merge state between calls, so positions are merged in increasing
 * order and the cursors only ever move forward. Only the position map survives parceling.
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

class DateTakenCursorTypeItemList() : MediaItemList {

    var firstCursor: Cursor? = null
    var secondCursor: Cursor? = null
    var dataLoader: VrMetadataLoader? = null
    var itemCache: PickerItemRegistry? = null
    lateinit var itemList: HashMap<Int, PickerMediaItem>

    /**
     * Highest position merged so far; the next merge starts one past it.
     */
    var lastPosition: Int = -1
    var firstExhausted: Boolean = false
    var secondExhausted: Boolean = false
    /**
     * Set for the cursor that supplied the previous item, so only that cursor is advanced before
     * the next comparison; the other still sits on its unserved row.
     */
    var lastFromFirst: Boolean = false
    var lastFromSecond: Boolean = false

    /**
     * Total count captured at construction, kept only for the overflow log message.
     */
    var initialSize: Int = 0
    var errorLogger: ((String, String, String) -> Unit)? = null

    /**
     * Makes the overflow message get logged at most once per list.
     */
    var overflowReported: Boolean = false
    var released: Boolean = false

    /**
     * Neither cursor is moved here and the first merge step reads without advancing, so each
     * non-empty cursor must already sit on its first row when passed in.
     */
    constructor(
        firstCursor: Cursor,
        secondCursor: Cursor,
        dataLoader: VrMetadataLoader,
        itemCache: PickerItemRegistry,
        errorLogger: ((String, String, String) -> Unit)?,
    ) : this() {
        this.firstCursor = firstCursor
        this.secondCursor = secondCursor
        this.dataLoader = dataLoader
        this.itemCache = itemCache
        this.itemList = HashMap()

        // A closed or empty cursor starts out exhausted and is never read during the merge.
        val firstCount = if (firstCursor.isClosed) 0 else firstCursor.count
        firstExhausted = firstCount <= 0
        secondExhausted = secondCursor.isClosed || secondCursor.count <= 0

        this.initialSize = size()
        this.errorLogger = errorLogger
    }

    override fun hasMoreItems(): Boolean = true

    /**
     * Positions already in the map return at once; any other position at or below lastPosition
     * skips the merge, leaves item null and throws IllegalStateException.
     */
    override fun get(position: Int): PickerMediaItem = synchronized(this) {
        var item: PickerMediaItem? = itemList[position]
        if (item == null) {
            val firstCursor = this.firstCursor
            val secondCursor = this.secondCursor
            if (firstCursor != null && secondCursor != null) {
                // Merges both cursors from the last served position, taking the newer item first.
                val startIndex = lastPosition + 1
                // Every position from startIndex up to the requested one is merged and stored, so
                // a jump ahead fills in all positions in between.
                if (startIndex <= position) {
                    var firstDateTaken = -1L
                    var secondDateTaken = -1L
                    var cursor: Cursor?
                    var index = startIndex
                    while (true) {
                        if (lastFromFirst) {
                            if (!isAtEnd(firstCursor)) {
                                firstCursor.moveToNext()
                            }
                        }
                        if (lastFromSecond) {
                            if (!isAtEnd(secondCursor)) {
                                secondCursor.moveToNext()
                            }
                        }
                        // Once a cursor is exhausted its value is no longer read, and only the
                        // branches below decide which cursor supplies the item.
                        if (!firstExhausted) {
                            firstDateTaken = firstCursor.getLong(9)
                        }
                        if (!secondExhausted) {
                            // Example: first cursor column 9 values 5000 and 1000, second cursor
                            // column 5 value 3; compared as 3000, the order served is 5000, 3000,
                            // then 1000.
                            secondDateTaken = secondCursor.getLong(5) * 1000
                        }
                        if (!firstExhausted && !secondExhausted) {
                            // Ties go to the first cursor; taking the last row of a cursor marks
                            // it exhausted so it is never read again.
                            if (firstDateTaken < secondDateTaken) {
                                lastFromFirst = false
                                lastFromSecond = true
                                secondExhausted = isAtEnd(secondCursor)
                                cursor = secondCursor
                            } else {
                                lastFromFirst = true
                                lastFromSecond = false
                                firstExhausted = isAtEnd(firstCursor)
                                cursor = firstCursor
                            }
                        } else if (firstExhausted) {
                            if (!secondExhausted) {
                                lastFromFirst = false
                                lastFromSecond = true
                                secondExhausted = isAtEnd(secondCursor)
                                cursor = secondCursor
                            } else if (!overflowReported) {
                                errorLogger?.invoke(
                                    "LINEAND-84890",
                                    "item requested more than count: " +
                                            "initSize=$initialSize, " +
                                            "currentSize=${size()}, " +
                                            "position=${position}, " +
                                            "debugIsReleased = $released",
                                    "DateTakenCursorTypeItemList.get()"
                                )
                                overflowReported = true
                                return@synchronized PickerMediaItem()
                            } else {
                                // Later overflow requests also get a fresh empty item but are not
                                // logged again.
                                return@synchronized PickerMediaItem()
                            }
                        } else {
                            // Only the first cursor is left, so it supplies each remaining item
                            // until its last row.
                            lastFromFirst = true
                            lastFromSecond = false
                            firstExhausted = isAtEnd(firstCursor)
                            cursor = firstCursor
                        }
                        // Registry lookup uses the row id in column 0; a hit is stored at this
                        // position and not loaded or registered again.
                        val cachedItem = itemCache?.items?.get(cursor.getLong(0))
                        item = cachedItem
                        if (cachedItem != null) {
                            itemList[index] = cachedItem
                        }
                        if (item == null) {
                            val newItem = createItem(cursor)
                            item = newItem
                            itemList[index] = newItem
                            itemCache?.addItem(newItem)
                            dataLoader?.load(newItem)
                        }
                        // The loop exits only after the requested position is filled, leaving item
                        // set to that position's entry.
                        if (index == position) {
                            break
                        }
                        index++
                    }
                }
                // Recorded so the next merge continues after this position instead of restarting
                // from the cursors' current rows.
                lastPosition = position
            }

            if (item == null) {
                throw IllegalStateException("item is not exist")
            }
        }
        item
    }

    /**
     * Clearing the map and closing both cursors makes size return 0; the released flag is only
     * reported in the overflow message.
     */
    override fun release() {
        released = true
        itemList.clear()
        firstCursor?.close()
        secondCursor?.close()
    }

    override fun size(): Int {
        val firstCount = firstCursor?.let {
            if (it.isClosed) {
                0
            } else {
                it.count
            }
        } ?: 0
        val secondCount = secondCursor?.let {
            if (it.isClosed) 0 else it.count
        } ?: 0
        return firstCount + secondCount
    }

    override fun describeContents(): Int = 0

    /**
     * Only the position map is written, so a restored list has no cursors and can only return
     * positions it already holds; any other position throws.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeMap(itemList)
    }

    companion object {

        @JvmField
        val CREATOR = DateTakenCreator()

        fun createItem(cursor: Cursor): PickerMediaItem {
            val item = PickerMediaItem()
            item.id = cursor.getLong(0)
            item.displayName = cursor.getString(1)
            item.mimeType = cursor.getString(3)
            item.dateAdded = cursor.getLong(4)
            item.dateModified = cursor.getLong(5)
            item.dateTaken = cursor.getLong(9)
            val isImageType = cursor.getInt(2) == 1
            if (isImageType) {
                item.mediaType = 0
                item.contentUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, item.id).toString()
            } else {
                item.mediaType = 1
                item.contentUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, item.id).toString()
            }
            item.filePath = cursor.getString(8)
            // A null or empty path is stored as "" with the size from column 7; otherwise the size
            // comes from the file on disk and stays unset if the file is missing.
            if (item.filePath?.isEmpty() != false) {
                item.filePath = ""
                item.fileSize = cursor.getLong(7)
            } else {
                val file = File(item.filePath!!)
                if (file.exists()) {
                    item.fileSize = file.length()
                }
            }
            item.bucketId = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                cursor.getLong(10)
            } else {
                cursor.getLong(6)
            }
            return item
        }

        /**
         * True when the cursor is empty or sits on its last row, which the merge reads as "this
         * cursor has nothing left after the current row".
         */
        fun isAtEnd(cursor: Cursor): Boolean =
            cursor.count == 0 ||
                    cursor.position == cursor.count - 1
    }

    class DateTakenCreator : Parcelable.Creator<DateTakenCursorTypeItemList> {
        override fun createFromParcel(parcel: Parcel): DateTakenCursorTypeItemList {
            val result = DateTakenCursorTypeItemList()
            val loadn = PickerMediaItem::class.java.classLoader

            // Same version split as the other list: untyped readHashMap below Android 13, typed
            // ParcelCompat read from 13 on.
            result.itemList = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                parcel.readHashMap(loadn) as HashMap<Int, PickerMediaItem>
            } else {
                ParcelCompat.readHashMap(parcel, loadn, Integer::class.java, PickerMediaItem::class.java) as HashMap<Int, PickerMediaItem>
            }
            return result
        }

        override fun newArray(size: Int) = arrayOfNulls<DateTakenCursorTypeItemList>(size)
    }
}

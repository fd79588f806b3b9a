package app.media.io

import android.net.Uri
import android.os.Parcel
import app.diagnostics.Logger2
import com.google.android.gms.internal.measurement.w5_2
import com.linecorp.line.common.PickerMediaItem
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The bodies of PickerMediaItemIOUtils' item files (ReadMediaItemsContinuation and
// WriteMediaItemsContinuation are their compiled state classes).

/**
 * Reads count items from one marshalled Parcel file; null for a null uri or on any error (logged).
 * The file carries no item count, so count must be the number written.
 */
suspend fun readPickerMediaItemsFromFile(uri: Uri?, count: Int): List<PickerMediaItem>? = withContext(Dispatchers.IO) {
    if (uri == null) return@withContext null
    runCatching {
        val bytes = FileInputStream(w5_2.I(uri)).use { it.readBytes() }
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        parcel.setDataPosition(0)
        List(count) { PickerMediaItem.CREATOR.createFromParcel(parcel) }
    }.onFailure { Logger2.log("PickerMediaItemIOUtils", it.stackTraceToString()) }.getOrNull()
}

/**
 * Marshals all items back to back into one Parcel and writes the bytes to file; null when the
 * write failed (logged).
 */
suspend fun writePickerMediaItemsToFile(file: File, items: Collection<PickerMediaItem>): Unit? = withContext(Dispatchers.IO) {
    val parcel = Parcel.obtain()
    for (item in items) {
        item.writeToParcel(parcel, 0)
    }
    val marshalled = parcel.marshall()
    runCatching {
        FileOutputStream(file).use { it.write(marshalled) }
    }.onFailure { Logger2.log("PickerMediaItemIOUtils", it.stackTraceToString()) }.getOrNull()
}

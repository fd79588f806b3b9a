/*
 * Rebuilds picker state from two saved files. Edited items load first and are keyed by id, so the
 * selected items read next can be swapped for their edited copies.
 */
package app.media

import android.net.Uri
import app.media.io.readPickerMediaItemsFromFile
import com.linecorp.line.common.PickerMediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import mt.w0_2

suspend fun MediaItemManager.restoreInstanceStateLoader(originals: Uri, originalsIndex: Int, uris: Uri, urisIndex: Int) {
    // A null read leaves an empty list, so the restore still continues.
    val list: List<PickerMediaItem> =
        CoroutineScope(w0_2.b).async { readPickerMediaItemsFromFile(originals, originalsIndex) }.await() ?: emptyList()
    for (item in list) {
        editedItems[item.id] = item
    }
    val list2: List<PickerMediaItem> =
        CoroutineScope(w0_2.b).async { readPickerMediaItemsFromFile(uris, urisIndex) }.await() ?: emptyList()
    val state = mediaState
    for (item in list2) {
        // Prefer the edited version of an item when one was restored
        val mediaItem = editedItems[item.id] ?: item
        selectedItems[mediaItem.id] = mediaItem
        state.addItem(mediaItem)
    }
    // Runs after the loop, so every edited item reaches state.items, including items that are not
    // selected.
    state.items.putAll(editedItems)
}

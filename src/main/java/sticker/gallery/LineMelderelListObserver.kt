/*
 * Toggles a sticker grid and its empty view from an observed list of MelderelItemRequest. A null
 * or empty list hides the grid and shows the empty view. A non-empty list is handed to the grid's
 * MelderelAdapter with selected set to true, the adapter is refreshed and the grid is shown.
 */
package sticker.gallery

import android.view.View
import androidx.lifecycle.Observer
import app.sticker.request.MelderelItemRequest
import app.ui.sticker.TalteTraEmptyView
import app.ui.sticker.StickerGridRecyclerView

class LineMelderelListObserver(
    private val recyclerView: StickerGridRecyclerView,
    private val emptyView: TalteTraEmptyView
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // The cast is unchecked: element types are not verified here, so a wrong element type
        // fails only later, where an element is used.
        val list = value as List<MelderelItemRequest>?

        val recyclerView = recyclerView
        val emptyView = emptyView

        if (list.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            // The grid's adapter must be a MelderelAdapter, or the cast throws.
            val adapter = recyclerView.adapter as MelderelAdapter

            adapter.sticons = list
            adapter.selected = true
            adapter.notifyDataSetChanged()

            // This branch runs only for a non-empty list, so these always resolve to VISIBLE for
            // the grid and GONE for the empty view.
            recyclerView.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}

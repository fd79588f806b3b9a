/*
 * One Observer class plays two roles, chosen by the event code. For 0, first is a RecyclerView and
 * second its empty view. A null or empty list shows the empty view; otherwise the list goes into
 * the StickerAdapter with recent mode on. For any other code, first is a SingleLiveEvent and
 * second the wrapped observer, which receives the value only while the event is pending.
 */
package sticker.gallery

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import app.ui.sticker.TalteTraEmptyView
import livedata.SingleLiveEvent

class GalleryStickerObserver(
    private val first: Any,
    private val event: Int,
    private val second: Any
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val event = this.event
        val first = this.first
        val second = this.second

        @Suppress("UNCHECKED_CAST") when (event) {
            0 -> {
                // These casts throw ClassCastException if the constructor arguments do not match
                // the event code.
                val recyclerView = first as RecyclerView
                val emptyView = second as TalteTraEmptyView
                val list = value as List<Sticker?>?

                if (list.isNullOrEmpty()) {
                    recyclerView.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                } else {
                    val adapter = recyclerView.adapter as StickerAdapter

                    // value is cast to ArrayList, so a non-empty list of another List type throws
                    // here.
                    adapter.stickers = value as ArrayList<Sticker?>
                    adapter.showRecent = true
                    adapter.notifyDataSetChanged()

                    recyclerView.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE
                }
            }
            else -> {
                val liveEvent = first as SingleLiveEvent<*>
                val observer = second as Observer<Any?>

                // Deliver the value only once per pending event
                if (liveEvent.pending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
            }
        }
    }
}

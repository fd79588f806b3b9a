/*
 * Shows the picker session's selected media in a RecyclerView box, where each item can be dragged
 * to reorder it or pulled or swiped away to deselect it, and shows a tooltip the first time the
 * box is shown. update() copies the repository's selected items into ItemAdapter.items, and each
 * ItemViewHolder loads its image and subscribes to that item's observable so later events rebind
 * it. ItemTouchCallback reorders ItemAdapter.items in place during a drag, animates the item's
 * scale and alpha, and deselects through onItemClicked, which goes to the repository. The root
 * view, adapter, animations and listeners are created lazily on first access. After isReleased is
 * set, setVisible and update do nothing.
 */
package app.gallery.folder

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import app.events.EventDispatcher
import sessions.SessionLookup
import app.media.MapperAdapter
import app.media.picker.PickerSession
import app.aldatro.MediaUtils
import app.plugin.AppSettingsStore
import prefs.EditPrefKey
import tooltip.TooltipDismissHolder
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.picker.subjects.param.ActionItemState
import com.linecorp.line.media.picker.fragment.contents.MediaPickerTooltipView
import com.linecorp.lorlevik.R
import media.picker.listeners.ClickDispatcher
import java.util.Collections

class SelectedItemsBox(
    @JvmField val pickerBaseView: ViewGroup,
    @JvmField val mediaContext: PickerSession,
    sessionHost: SessionLookup,
    @JvmField val fragmentSubject: EventDispatcher
) {

    /**
     * Positions from the holders and the touch callback index straight into items, so every
     * in-place change must be followed by a matching notify call.
     */
    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        @JvmField var items: List<PickerMediaItem> = emptyList()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            holder.bindItem(position, items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.media_picker_main_selected_items_box_list_item,
                parent,
                false
            )
            return ItemViewHolder(itemView)
        }

        /**
         * Attach comes after onBindViewHolder, so pickerMediaItem is already set when the holder
         * starts observing here.
         */
        override fun onViewAttachedToWindow(holder: ItemViewHolder) {
            holder.observeItem(holder.pickerMediaItem.id)
        }

        override fun onViewDetachedFromWindow(holder: ItemViewHolder) {
            holder.subscription?.g()
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.box_list_item_image)!!
        lateinit var pickerMediaItem: PickerMediaItem
        /**
         * Holds what the latest observeItem call returned; each call replaces it, so a holder
         * keeps only one.
         */
        var subscription: ir.b_2? = null
        /**
         * Set by ItemTouchCallback's scale-up so that bindItem can cancel a running animation when
         * the holder is rebound or reused.
         */
        var animatorSet: AnimatorSet? = null

        fun observeItem(id: Long) {
            subscription?.g()
            // Events with ordinal 0 are ignored, ordinal 8 re-subscribes to the event item's id,
            // and any other ordinal rebinds the event's item at the holder's current position,
            // which subscribes again through bindItem.
            subscription = mediaContext.repository.getItemObservable(id).i(MapperAdapter(3, at.l_2<ActionItemState, Unit> { event ->
                when (event.action.ordinal) {
                    0 -> {
                    }
                    8 -> {
                        observeItem(event.mediaItem.id)
                    }
                    else -> {
                        val item = event.mediaItem
                        bindItem(adapterPosition, item)
                    }
                }
            }))
        }

        /**
         * A drag can leave a recycled view INVISIBLE, scaled to 2.25 or faded to 0.4, so every
         * bind first cancels the holder's animation and restores the defaults.
         */
        fun bindItem(adapterPosition: Int, item: PickerMediaItem) {
            animatorSet?.cancel()
            itemView.visibility = View.VISIBLE
            itemView.scaleX = 1.0f
            itemView.scaleY = 1.0f
            imageView.alpha = 1.0f
            pickerMediaItem = item

            val renderer = mediaContext.pickerConfig
            val context = imageView.context
            renderer.loadImage(context, imageView, item, true, false, null, true)

            imageView.setOnLongClickListener(DragStartLongClickListener(this@SelectedItemsBox, this))

            val requestParams = mediaContext.requestParams
            // The click listener is set only when the effect button is enabled and done-confirm is
            // off.
            if (requestParams.isEnabledEffectButton && !requestParams.isEnabledDoneConfirm) {
                imageView.setOnClickListener(GridItemClickListener(this@SelectedItemsBox, adapterPosition))
            }
            // Because bindItem always ends here, both a normal bind and an event-driven rebind
            // subscribe again to the bound item's id.
            observeItem(item.id)
        }
    }

    inner class ItemTouchCallback : ItemTouchHelper.Callback() {
        /**
         * This one flag is shared by onChildDraw, clearView and onSwiped for whichever item is
         * being handled. It marks that the 1.0-to-2.25 scale-up has run and not yet been reversed.
         */
        var isScaledUp = false

        override fun canDropOver(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return true
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // If the item was never scaled up, for example because onSwiped or the deselect branch
            // already cleared the flag, no reverse animation runs.
            if (!isScaledUp) return

            val holder = viewHolder as ItemViewHolder
            val propertyX = View.SCALE_X
            val itemView = holder.itemView
            // These values reverse the 1.0-to-2.25 scale-up from onChildDraw. The alpha goes from
            // its current value, 0.4 or 1.0, back to 1.0, all over 200 ms.
            val floatArray = floatArrayOf(2.25f, 1.0f)
            val scaleUpX = ObjectAnimator.ofFloat(itemView, propertyX, *floatArray)
            val scaleUpY = ObjectAnimator.ofFloat(itemView, View.SCALE_Y, *floatArray)
            val alpha = ObjectAnimator.ofFloat(holder.imageView, View.ALPHA, *floatArrayOf(holder.imageView.alpha, 1.0f))

            val animatorSet = AnimatorSet().apply {
                duration = 200L
                interpolator = AccelerateDecelerateInterpolator()
                play(scaleUpX).with(scaleUpY).with(alpha)
                addListener(SelectionRearrangeListener(this@SelectedItemsBox))
                start()
            }
            isScaledUp = false
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // The same fixed flag value is returned for every holder.
            return 3211313
        }

        override fun interpolateOutOfBoundsScroll(recyclerView: RecyclerView, movementFlags: Int, horizontalMovement: Int, verticalMovement: Int, distance: Long): Int {
            // Horizontal movement and elapsed distance are tripled before the default curve is
            // applied, so auto-scroll at the edges speeds up horizontally; vertical movement is
            // passed through unchanged.
            return super.interpolateOutOfBoundsScroll(recyclerView, movementFlags, horizontalMovement * 3, verticalMovement, distance * 3)
        }

        override fun onChildDraw(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isActive: Boolean) {
            if (viewHolder !is ItemViewHolder) {
                return
            }
            // Past half the item height the view is hidden; with a height of 100, a dY beyond ±50
            // hides it, and under action state 2 the item is also deselected.
            if (!isActive) {
                val absY = Math.abs(dY)
                val itemView = (viewHolder as ItemViewHolder).itemView
                if (absY > (itemView.height / 2).toFloat()) {
                    itemView.visibility = View.INVISIBLE
                    if (actionState == 2) {
                        isScaledUp = false
                        onItemClicked(this@SelectedItemsBox, (viewHolder as ItemViewHolder).adapterPosition)
                    }
                }
                return
            }

            // The first active frame of an interaction starts the 200 ms scale-up to 2.25, and
            // later frames only adjust the alpha.
            if (!isScaledUp) {
                isScaledUp = true
                val holder = viewHolder as ItemViewHolder
                val propertyX = View.SCALE_X
                val itemView = holder.itemView
                val scaleUpX = ObjectAnimator.ofFloat(itemView, propertyX, *floatArrayOf(1.0f, 2.25f))
                val scaleUpY = ObjectAnimator.ofFloat(itemView, View.SCALE_Y, *floatArrayOf(1.0f, 2.25f))
                val animatorSet = AnimatorSet().apply {
                    duration = 200L
                    interpolator = AccelerateDecelerateInterpolator()
                    play(scaleUpX).with(scaleUpY)
                    start()
                }
                holder.animatorSet = animatorSet
            } else {
                // Example: with a height of 120, half is 60 (integer division), so a dY of -70
                // fades the image to 0.4 and a dY of 40 keeps it at 1.0.
                val absY = Math.abs(dY)
                val itemView = (viewHolder as ItemViewHolder).itemView
                (viewHolder as ItemViewHolder).imageView.alpha = if (absY > (itemView.height / 2).toFloat()) 0.4f else 1.0f
            }
        }

        /**
         * Moves the item by adjacent swaps so that the elements in between shift by one. Example:
         * from=1, to=3 on [a,b,c,d] swaps (1,2) then (2,3), giving [a,c,d,b].
         */
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            var adapter = getAdapter()
            var from = viewHolder.adapterPosition
            val to = target.adapterPosition

            if (from < to) {
                var next = from
                while (next < to) {
                    Collections.swap(adapter.items, next, next + 1)
                    next++
                }
            } else {
                // Moving down, the swaps run from 'from' down to to+1. Example: from=4, to=1 swaps
                // (4,3), (3,2) and (2,1), so e in [a,b,c,d,e] ends at index 1. When from equals
                // to, no swap runs.
                var prev = to + 1
                if (prev <= from) {
                    var current = from
                    while (true) {
                        Collections.swap(adapter.items, current, current - 1)
                        if (current == prev) break
                        current--
                    }
                }
            }
            // Only this move is announced, and returning true lets ItemTouchHelper keep dragging
            // from the new position.
            adapter.notifyItemMoved(from, to)
            return true
        }

        /**
         * Clears the flag first so that clearView skips its reverse animation, then restores the
         * scale directly before deselecting.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            this.isScaledUp = false
            if (viewHolder !is ItemViewHolder) {
                return
            }
            val holder = viewHolder as ItemViewHolder
            holder.itemView.scaleX = 1.0f
            holder.itemView.scaleY = 1.0f
            onItemClicked(this@SelectedItemsBox, holder.adapterPosition)
        }
    }

    inner class ShowTooltipListener : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            showTooltip()
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
        }
    }

    inner class HideAnimationListener : Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation) {
            // At the end of the animation the box is left INVISIBLE.
            getRootView().visibility = View.INVISIBLE
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationStart(animation: Animation) {
        }
    }

    interface SelectionHost {
    }

    @JvmField var itemTouchHelper: ItemTouchHelper? = null
    var isShown = false
    @JvmField var hasItemClicked = false
    @JvmField var isExpanded = false
    @JvmField var isReleased = false
    var isLocked = false
    @JvmField var tooltipView: MediaPickerTooltipView? = null

    @JvmField val sessionHost: SelectionHost = sessionHost
    /**
     * Each lazy builds its value on first access. getAdapter and getRootView cast these values,
     * and the show and hide animations also come from these lazies.
     */
    val rootViewLazy = lazy(SelectedItemsBoxInflater(this))
    val adapterLazy = lazy(SelectedBoxRecyclerInitializer(this))
    val showAnimationLazy = lazy(SlideDownAnimationFactory.INSTANCE)
    @JvmField val hideAnimationLazy = lazy(SlideUpAnimationFactory.INSTANCE)
    val showEndListenerLazy = lazy(ItemCallbackFactory(this))
    val hideEndListenerLazy = lazy(ItemAdapterFactory(this))
    @JvmField val selectionObserver = SelectedBoxTouchListener(this)

    fun getAdapter(): ItemAdapter {
        return adapterLazy.value as ItemAdapter
    }

    fun getRootView(): View {
        return rootViewLazy.value as View
    }

    // Set by the bottom bar's toggle: true once the user has closed the box, which then stays closed.
    @JvmField var isAnimating = false

    companion object {
        // Removes the item at the given position from the selection.
        fun onItemClicked(selectedBox: SelectedItemsBox, position: Int) {
            // The position indexes the adapter's current list, so after an onMove it refers to the
            // reordered order and not the repository's order.
            selectedBox.mediaContext.repository.deselectMediaItem2(selectedBox.getAdapter().items[position], true)
            selectedBox.hasItemClicked = true
        }
    }

    /**
     * When visible is true, the animation from hideAnimationLazy runs and HideAnimationListener
     * sets the root INVISIBLE when it ends. When visible is false, the root is set INVISIBLE at
     * once. In both cases any tooltip is faded out.
     */
    fun setVisible(visible: Boolean) {
        if (isReleased) {
            return
        }
        getRootView().visibility = View.VISIBLE
        getRootView().clearAnimation()
        if (visible) {
            getRootView().startAnimation((hideAnimationLazy.value as Animation).apply {
                setAnimationListener(hideEndListenerLazy.value as HideAnimationListener)
            })
        } else {
            getRootView().visibility = View.INVISIBLE
        }
        tooltipView?.fadeOut()
    }

    /**
     * True until showTooltip has stored the shown flag in AppSettingsStore, after which it stays
     * false.
     */
    fun isTooltipNeeded(): Boolean {
        val storeManager = MediaUtils.getOrCreate(pickerBaseView.context, AppSettingsStore.KEY)
        return !((storeManager as AppSettingsStore).getEntryValue(EditPrefKey.MEDIA_PICKER_SELECTED_ITEMS_BOX_TOOLTIP_SHOWED) as Boolean)
    }

    fun showTooltip() {
        if (!isTooltipNeeded()) return

        val baseView = pickerBaseView
        // The ViewStub replaces itself when inflated, and the method stops without configuring
        // anything if the tooltip view is missing from the layout.
        val inflatedView = (baseView.findViewById<View>(R.id.media_picker_selected_items_box_tooltip_view) as ViewStub).inflate()
        val tooltip = inflatedView.findViewById<MediaPickerTooltipView>(R.id.media_picker_selected_items_box_tooltip) ?: return

        tooltipView = tooltip

        // The flag is written before the tooltip is configured, so a later update or animation end
        // will not try to inflate the stub again.
        val storeManager = MediaUtils.getOrCreate(baseView.context, AppSettingsStore.KEY)
        (storeManager as AppSettingsStore).setEntryValue(EditPrefKey.MEDIA_PICKER_SELECTED_ITEMS_BOX_TOOLTIP_SHOWED, true)

        // A full-size, non-clickable view is added over the base view once the tooltip is set up,
        // and touches on it go to TooltipDismissTouchListener.
        val backgroundView = View(baseView.context)

        tooltipView?.apply {
            // The arrow gets a left margin of 12.5 dp and a top margin of -1 dp. The text is
            // limited to 2 lines ending in an ellipsis, with 12 dp horizontal and 10 dp vertical
            // padding and a maximum width of 250.5 dp.
            val paddingLeft = MediaUtils.dpToPx(context, 12.5f)
            arrowView = findViewById(R.id.media_picker_tooltip_down_arrow_view)
            arrowView.visibility = View.VISIBLE

            val textView = this.textView
            textView.setText(R.string.gallery_selectbox_tooltip)
            val marginParams = (arrowView.layoutParams as RelativeLayout.LayoutParams)
            marginParams.setMargins(paddingLeft, MediaUtils.dpToPx(context, -1.0f), 0, 0)
            arrowView.setLayoutParams(marginParams)

            setTextMaxLines(2)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.selected_items_box_tooltip_text_size))
            setTextEllipsize(TextUtils.TruncateAt.END)

            val horizontalPadding = MediaUtils.dpToPx(context, 12.0f)
            val verticalPadding = MediaUtils.dpToPx(context, 10.0f)
            textView.setPadding(horizontalPadding, verticalPadding, MediaUtils.dpToPx(context, 12.0f), MediaUtils.dpToPx(context, 10.0f))

            setTextMaxWidth(MediaUtils.dpToPx(context, 250.5f))

            setOnEventListener(TooltipDismissHolder(inflatedView, this@SelectedItemsBox, backgroundView))
            inflatedView.setOnClickListener(ClickDispatcher(1, this@SelectedItemsBox))
        }

        backgroundView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        backgroundView.setClickable(false)
        backgroundView.setOnTouchListener(TooltipDismissTouchListener(this))
        baseView.addView(backgroundView)
    }

    /**
     * With isVisible true, the adapter's list is replaced with the repository's current selection.
     * With needsAnimation true, the box slides in and any first-time tooltip waits for the
     * animation to end.
     */
    fun update(isVisible: Boolean, needsAnimation: Boolean) {
        if (isReleased) {
            return
        }
        getRootView().visibility = View.VISIBLE
        getRootView().clearAnimation()
        if (isTooltipNeeded()) {
            if (needsAnimation) {
                (showAnimationLazy.value as Animation).setAnimationListener(showEndListenerLazy.value as ShowTooltipListener)
            } else {
                showTooltip()
            }
        }
        if (needsAnimation) {
            getRootView().startAnimation(showAnimationLazy.value as Animation)
        }
        if (isVisible) {
            val items = mediaContext.repository.selectedItems.values
            getAdapter().apply {
                // The whole list is replaced, so a full notifyDataSetChanged follows and any
                // in-place reorder from onMove is overwritten by the repository's order.
                this.items = ns.s_2.z1(items)
            }
            getAdapter().notifyDataSetChanged()
        }
    }
}

/*
 * Keeps a media picker's grid, send bar and selected-items box in step with the current selection.
 * The init block finds the grid views in root, attaches MediaEventHandler to selectionObservable
 * when one is given, and sets the starting bar and padding state. Events handled by
 * MediaEventHandler.b change the selection through picker.repository and show or hide views.
 * animateBottomBar, updateBottomBar and updatePadding share binding.hidden and the recycler view's
 * bottom padding, so whichever runs last decides the padding.
 */
package app.gallery.folder

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.diagnostics.Logger2
import app.editor.params.EmptyParam
import app.editor.params.MediaItemListParam
import com.linecorp.line.media.picker.subjects.param.GridEvent
import mediapicker.events.AnimationChain
import app.gallery2.EditMode
import color.space.CallbackDispatcher
import app.media.MediaItemManager
import app.media.picker.PickerSession
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.picker.fragment.main.MediaHeaderController
import com.linecorp.lorlevik.R
import jp.quatenex.gallery.android.media.MediaItem

class MediaGridController(
    picker: PickerSession,
    root: View,
    fragment: MediaHeaderController,
    binding: PickerBottomBar,
    bottomBar: SelectedItemsBox,
    selectionObservable: yr.c_2<GridEvent>?,
    callbacks: MediaGridHost
) {
    val picker: PickerSession
    val root: View
    val recyclerView: RecyclerView
    val errorImage: View
    val launchCameraText: View
    val fastScroll: View
    val fragment: MediaHeaderController
    var selectionSubscription: nr.h_2<GridEvent>? = null
    val binding: PickerBottomBar
    val bottomBar: SelectedItemsBox
    val callbacks: MediaGridHost

    interface MediaGridHost {}
    init {
        this.picker = picker
        this.root = root
        this.callbacks = callbacks
        this.fragment = fragment
        this.binding = binding
        this.bottomBar = bottomBar
        // A missing view id throws here at construction, through the cast for the recycler view
        // and through !! for the others.
        recyclerView = root.findViewById<View>(R.id.media_content_recyclerview) as RecyclerView
        errorImage = root.findViewById<View>(R.id.media_error_imageview)!!
        launchCameraText = root.findViewById<View>(R.id.media_error_launch_camera_textview)!!
        fastScroll = root.findViewById<View>(R.id.fastscroll)!!
        if (selectionObservable != null) {
            val observer = nr.h_2(MediaEventHandler(), mr.a_2.d, mr.a_2.b)
            selectionObservable.d(observer)
            selectionSubscription = observer
        }
        // Sets the send bar from the current selection, with no animation, before the
        // selected-items box is set up.
        animateBottomBar(canSelect(), false, null)
        // The box starts open only when two or more items are already selected, and
        // updateBottomBar checks the same count again.
        val isTwoMoreSelect = picker.repository.selectedItems.size >= 2
        updateBottomBar(isTwoMoreSelect)
    }

    /**
     * Returns false for a single-select request unless its edit mode is SELECT. Otherwise it
     * returns true only while at least one item is selected, so a multi-select request with zero
     * items also gives false.
     */
    fun canSelect(): Boolean {
        val params = picker.requestParams
        if (!params.multiSelectable && params.editMode != EditMode.SELECT) {
            return false
        }
        return picker.repository.selectedItems.size > 0
    }

    /**
     * The box is shown only when visible is true, two or more items are selected and the box is
     * not animating; for example, two items with a running animation keep it hidden. The arrow
     * shows closeIcon while the box is shown and openIcon otherwise, and the padding follows the
     * same decision.
     */
    fun updateBottomBar(visible: Boolean) {
        val hasItems = picker.repository.selectedItems.size >= 2
        val hasTargets = visible && hasItems && !bottomBar.isAnimating
        if (hasTargets) {
            bottomBar.update(true, false)
        } else {
            bottomBar.setVisible(false)
        }
        bottomBar.isReleased = false
        val icon: Drawable = if (hasTargets) binding.closeIcon else binding.openIcon
        binding.arrowImage.setImageDrawable(icon)
        updatePadding(hasTargets)
    }

    /**
     * Shows or hides the send bar from canSelect and the selection count, optionally running
     * config's animation, then stores picking in binding.hidden for the next call.
     */
    fun animateBottomBar(canSelect: Boolean, picking: Boolean, config: AnimationChain?) {
        // While hidden, the views are left alone and only the flag changes, so a later call with
        // picking false runs normally again.
        if (binding.hidden) {
            binding.hidden = picking
            return
        }
        val hasTargets = canSelect && picker.repository.selectedItems.size > 0
        val tooltip = binding.tooltip
        val barRoot = binding.rootView
        if (hasTargets) {
            // Only the change from hidden to shown makes the bar visible, shows the tooltip and
            // starts the animation; repeated calls with a selection do nothing.
            if (!binding.sendVisible) {
                if (!binding.hidden) {
                    barRoot.clearAnimation()
                    binding.setBarVisible(true)
                    binding.sendVisible = true
                    tooltip.showSilentMessageTooltip()
                    if (config != null) {
                        barRoot.startAnimation(config.animation)
                    }
                }
            }
        } else if (binding.sendVisible && !binding.hidden) {
            // With a chain, hiding adds binding.animationListener to it and starts its animation
            // instead of hiding the bar at once.
            binding.sendVisible = false
            val activeTooltip = tooltip.tooltip
            activeTooltip?.dismiss()
            barRoot.clearAnimation()
            if (config != null) {
                config.listeners.listeners.add(binding.animationListener)
                barRoot.startAnimation(config.animation)
            } else {
                binding.setBarVisible(false)
            }
        }
        binding.hidden = picking

        recyclerView.apply {
            val padding = if (hasTargets) {
                getResources().getDimensionPixelSize(R.dimen.media_grid_bottom_height)
            } else {
                0
            }
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), padding)
        }
    }


    /**
     * Does nothing while binding.hidden is set. Otherwise, with a 48 px bar and a 72 px box, a
     * shown box gives 120 px, a selectable grid without the box gives 48 px, and a grid where
     * canSelect is false gives 0.
     */
    fun updatePadding(visible: Boolean) {
        if (binding.hidden) {
            return
        }
        recyclerView.apply {
            val padding = resources.getDimensionPixelSize(R.dimen.media_grid_bottom_height)
            val bottomPadding = if (visible) {
                val boxHeight = resources.getDimensionPixelSize(R.dimen.selected_items_box_layout_height)
                padding + boxHeight
            } else if (!canSelect()) {
                0
            } else {
                padding
            }
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomPadding)
        }
    }

    /**
     * Routes each GridEvent by its action, and each branch casts e.data to the type that action
     * carries, so a mismatched payload throws ClassCastException.
     */
    inner class MediaEventHandler : kr.b_2<GridEvent> {
        override fun b(e: GridEvent) {
            val key = e.action
            val none = MediaItem.Source.NONE
            var item: Any?
            when (key) {
                GridEvent.GridAction.GRID_HEADER_VIEW_VISIBILITY -> {
                    item = e.data
                    item as EmptyParam
                    val header: MediaHeaderController = this@MediaGridController.fragment

                    // The header is hidden only when it is enabled and not mid submenu transition,
                    // but the transition flag is cleared either way and the fast scroller is
                    // always hidden.
                    if (header.headerEnabled && !header.submenuTransitioning) {
                        header.headerEnabled = false
                        val layout: View = header.layout
                        layout.clearAnimation()
                        layout.visibility = View.GONE
                    }
                    header.submenuTransitioning = false

                    fastScroll.visibility = View.GONE
                    return
                }

                GridEvent.GridAction.GRID_BOTTOM_VIEW_VISIBILITY -> {
                    item = e.data
                    item as EmptyParam
                    // Hides the send bar without animation unless binding.hidden was set, and
                    // clears that flag in either case. It then lifts the selected-items box by the
                    // bar height, which requires RelativeLayout.LayoutParams.
                    animateBottomBar(false, false, null)


                    val pad = bottomBar.getRootView().resources.getDimensionPixelSize(R.dimen.media_grid_bottom_height)
                    var params: ViewGroup.LayoutParams = bottomBar.getRootView().layoutParams
                    (params as RelativeLayout.LayoutParams).bottomMargin = pad
                }

                GridEvent.GridAction.GRID_BOTTOM_SELECTED_ITEMS_BOX_VIEW_VISIBILITY -> {
                    item = e.data
                    item as EmptyParam
                    updateBottomBar(false)
                }

                GridEvent.GridAction.GRID_SELECT_MEDIA_ITEM -> {
                    item = e.data
                    item as PickerMediaItem
                    // The item's source is reset to NONE before selection, and the grid's context
                    // must be an Activity.
                    item.source = none
                    picker.repository.selectMediaItemDefault(recyclerView.context as Activity, item)
                }

                GridEvent.GridAction.GRID_DESELECT_MEDIA_ITEM -> {
                    // A null payload is ignored; otherwise the item is removed from the
                    // repository's selection.
                    item = e.data as PickerMediaItem?
                    if (item == null) {
                        return
                    }
                    val repository: MediaItemManager = picker.repository
                    repository.deselectMediaItem2(item, true)
                }

                GridEvent.GridAction.GRID_TEXT_ONLY_EMPTY_VIEW -> {
                    val show = e.data as Boolean

                    val textView = launchCameraText
                    val imageView = errorImage

                    // true hides both the error image and the camera text, and false shows both.
                    val visibility = if (show) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    imageView.visibility = visibility
                    textView.visibility = visibility
                    return
                }

                GridEvent.GridAction.GRID_HEADER_VIEW_TOUCH_LISTENER -> {
                    item = e.data
                    val listener = item as View.OnTouchListener
                    fragment.layout.setOnTouchListener(listener)
                }

                // Replaces the whole selection: clears the repository, then, in list order, resets
                // each item's source to NONE, applies its own decorationList, selects it and adds
                // it to mediaState.
                GridEvent.GridAction.GRID_SET_SELECTED_MEDIA_ITEM_LIST -> {
                    item = e.data as MediaItemListParam
                    val list = item.items as List<PickerMediaItem>
                    for (i in list) {
                        val media = i as PickerMediaItem
                        media.source = none
                    }
                    val repository: MediaItemManager = picker.repository
                    val context = recyclerView.context as Activity
                    Logger2.log("MP_ItemManager", "setSelectedMediaItemList() size:" + list.size)
                    repository.apply {
                        clearSelectedItems2()
                        list.forEach { it ->
                            val decorationList = it.decorationList
                            applyDecorationList2(it, decorationList)
                            selectMediaItem2(context, it, 5, false)
                            mediaState.addItem(it)
                        }
                    }
                    val isReady = list.size > 0
                    if (isReady) {
                        // Passing the current hidden flag as picking leaves it unchanged. When it
                        // is true the call only rewrites true; when it is false the bar is shown
                        // and the flag stays false.
                        val silentMode = binding.hidden
                        animateBottomBar(true, silentMode, null)
                    }
                    // Subscribe the page to selection changes once
                    val folderCallback = callbacks as MediaGridFragment.FolderCallback
                    val page = folderCallback.page
                    if (page.selectionDisposable == null) {
                        val selectionSubject = page.presenter.repository.selectionSubject
                        page.selectionDisposable = selectionSubject.i(CallbackDispatcher(20, page))
                    }
                    return
                }

                GridEvent.GridAction.GRID_VIEW_BACKGROUND -> {
                    // The payload is a resource id used for the grid root's background.
                    val resId = e.data as Int
                    root.setBackgroundResource(resId)
                }
                GridEvent.GridAction.GRID_HEADER_VIEW_BACKGROUND -> {
                    val resId = e.data as Int
                    val header = fragment.layout
                    header.setBackgroundResource(resId)
                }
                else -> return
            }
        }
    }
}

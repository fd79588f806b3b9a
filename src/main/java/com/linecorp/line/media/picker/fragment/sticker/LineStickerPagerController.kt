/*
 * Drives the LINE sticker tab, a horizontal package list above a pager with one grid page per
 * package, and keeps both in step with LineStickerViewModel. List and page positions are indexes
 * into the package map's key order. A package ID becomes a position through keys.indexOf, and a
 * position becomes a package through values.elementAtOrNull. Setup runs once from the constructor;
 * after that the observers react to list, selection, package change and refresh events.
 */
package com.linecorp.line.media.picker.fragment.sticker

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.RequestManager
import com.linecorp.line.media.picker.fragment.sticker.adapter.LineStickerPagerAdapter
import com.linecorp.line.media.picker.fragment.sticker.adapter.StickerPackageAdapter
import com.linecorp.line.media.picker.fragment.sticker.view.UnableToScrollLastPageViewPager
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.LineStickerViewModel
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.SolleToViewModel
import shared.base.util.observe.livedata.referredWith

class LineStickerPagerController(
    private val stickerLayerViewModel: SolleToViewModel,
    private val lineStickerViewModel: LineStickerViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val requestManager: RequestManager,
    private val baseView: View,
    private val packageListRecyclerView: RecyclerView,
    private val stickerItemListViewPager: UnableToScrollLastPageViewPager
) {
    init {
        // Having a click listener makes the base view clickable, so taps on it are consumed rather
        // than reaching views behind it.
        baseView.setOnClickListener(NoOpClickListener)
        setUpPackageList()
        setUpStickerPager()
        observeLiveData()
    }

    private fun setUpPackageList() {
        packageListRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = StickerPackageAdapter(
                lineStickerViewModel, lifecycleOwner, requestManager, stickerLayerViewModel.getSelectedStickerType()
            )
            m(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Settling counts as dragging too; only the idle state clears the flag.
                    stickerLayerViewModel.setDragging(newState != RecyclerView.SCROLL_STATE_IDLE)
                }
            })
        }
    }

    /**
     * Resets the grid of the page at this pager position to its first item without moving the
     * pager. A page that is not attached under that tag, or is not a grid RecyclerView, is left
     * alone.
     */
    private fun scrollToPosition(position: Int) {
        val recyclerView =
            stickerItemListViewPager.findViewWithTag<View>(position) as? RecyclerView

        recyclerView?.layoutManager.let { it as? GridLayoutManager }?.apply {
            scrollToPositionWithOffset(0, 0)
        }
    }

    private fun setUpStickerPager() {
        stickerItemListViewPager.apply {
            adapter = LineStickerPagerAdapter(
                stickerLayerViewModel, lineStickerViewModel, lifecycleOwner, requestManager
            )
            c(object : ViewPager.OnPageChangeListener {
                override fun t(position: Int) {
                    val packages = lineStickerViewModel.getStickerPackageList().value
                    // Map order gives page order: with packages A, B, C, position 1 selects B, and
                    // a position past the end selects nothing.
                    val stickerPackage = packages?.values?.elementAtOrNull(position)
                    if (stickerPackage != null) {
                        lineStickerViewModel.selectPackage(stickerPackage.packageId)
                    }
                    val itemsRecyclerView =
                        stickerItemListViewPager.findViewWithTag<View>(position)
                            ?.let { it as? RecyclerView }
                            ?: return
                    // The layer is enabled only while this grid sits at its very top; if the page
                    // view is not found, the flag is left unchanged.
                    val isTop = 0 == itemsRecyclerView.computeVerticalScrollOffset()
                    stickerLayerViewModel.setLineStickerEnabled(isTop)
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun p(state: Int) {}
            })
        }
    }

    private fun observeLiveData() {
        referredWith(lineStickerViewModel.getStickerPackageList(), lifecycleOwner).observe(Observer {
            if (it != null) {
                packageListRecyclerView.adapter?.i()
                // Five packages give a page count of 4, and an empty list gives -1. A fresh
                // adapter then rebuilds every page from the new list.
                stickerItemListViewPager.setPageCount(it.size - 1)
                stickerItemListViewPager.apply {
                    adapter = LineStickerPagerAdapter(
                        stickerLayerViewModel, lineStickerViewModel, lifecycleOwner, requestManager
                    )
                }
            }
        })

        referredWith(lineStickerViewModel.getSelectedPackageId(), lifecycleOwner).observe(Observer {
            if (it != null) {
                syncSelectedSticker()
            }
        })
        referredWith(lineStickerViewModel.getPackageChangeEvent(), lifecycleOwner).observe(Observer { packageId ->
            if (packageId != null) {
                selectPackageById(packageId)
            }
        })

        referredWith(lineStickerViewModel.getRefreshEvent(), lifecycleOwner).observe(Observer {
            if (it != null) {
                val packages = lineStickerViewModel.getStickerPackageList().value
                // With no packages there is nothing to scroll back, so the refresh is ignored.
                if (packages.isNullOrEmpty()) return@Observer
                val currentItem = stickerItemListViewPager.currentItem
                packageListRecyclerView.n1(currentItem)
                scrollToPosition(currentItem)
            }
        })
    }

    /**
     * With the recent package selected, the ID only goes to the view model. Otherwise ID 20 in
     * keys [10, 20, 30] maps to position 1, and an unknown ID gives -1 and stops below.
     */
    private fun selectPackageById(packageId: Long) {
        if (lineStickerViewModel.isRecentPackageSelected()) {
            lineStickerViewModel.selectPackage(packageId)
            return
        }

        val targetPosition = lineStickerViewModel.getStickerPackageList().value
            ?.keys?.indexOf(packageId)
            ?: return
        if (targetPosition < 0) return

        packageListRecyclerView.adapter?.j(targetPosition)
        scrollToPosition(targetPosition)
    }

    /**
     * With the recent package selected, only the LINE sticker type is requested. Otherwise a null
     * ID, a missing list or an unknown ID leaves the list and pager untouched.
     */
    private fun syncSelectedSticker() {
        if (lineStickerViewModel.isRecentPackageSelected()) {
            stickerLayerViewModel.requestStickerType(StickerType.LINE_STICKER)
            return
        }

        val targetPackageId = lineStickerViewModel.getSelectedPackageId().value
        val packagePosition = targetPackageId
            ?.let { lineStickerViewModel.getStickerPackageList().value?.keys?.indexOf(it) }
            ?: return
        if (packagePosition < 0) return

        packageListRecyclerView.adapter?.j(packagePosition)
        packageListRecyclerView.n1(packagePosition)
        stickerItemListViewPager.N(packagePosition, true)
    }

    private object NoOpClickListener: View.OnClickListener {
        override fun onClick(v: View?) {
            // No-op
        }
    }
}

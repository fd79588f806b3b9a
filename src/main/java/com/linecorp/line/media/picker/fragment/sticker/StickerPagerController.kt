/*
 * Drives the gallery sticker tab, a horizontal package list built from StickerList and a pager
 * with one page per package. Both are kept in step through GalleryStickerViewModel's selected
 * package index. A page change writes the index into the view model, and the index observer moves
 * the list adapter, the list and the pager to that index. Refresh and previous-package events only
 * reset a page's grid to its top. Setup runs once, from the constructor.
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
import com.linecorp.line.media.picker.fragment.sticker.adapter.GalleryStickerPagerAdapter
import com.linecorp.line.media.picker.fragment.sticker.adapter.StickerPackageListAdapter
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.GalleryStickerViewModel
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.SolleToViewModel
import shared.base.util.observe.livedata.referredWith

class StickerPagerController(
    private val stickerList: StickerList,
    private val stickerLayerViewModel: SolleToViewModel,
    private val galleryStickerViewModel: GalleryStickerViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val packageRecyclerView: RecyclerView,
    private val galleryStickerViewPager: ViewPager
) {
    init {
        setUpPackageList()
        // The field itself is passed here, so the parameter and the field are the same instance.
        setUpGalleryPager(stickerLayerViewModel)
        observeViewModels()
    }

    private fun setUpPackageList() {
        packageRecyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = StickerPackageListAdapter(stickerList.getPackages(), lifecycleOwner, galleryStickerViewModel)
            m(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    stickerLayerViewModel.setDragging(newState != RecyclerView.SCROLL_STATE_IDLE)
                }
            })
        }
    }

    /**
     * Resets the grid of the page tagged with this position to its first item. Pages that are not
     * attached, or are not grid RecyclerViews, are skipped.
     */
    private fun scrollPageToTop(position: Int) {
        val recyclerView =
            galleryStickerViewPager.findViewWithTag<View>(position) as? RecyclerView

        recyclerView?.layoutManager.let { it as? GridLayoutManager }?.apply {
            scrollToPositionWithOffset(0, 0)
        }
    }

    private fun setUpGalleryPager(stickerLayerViewModel: SolleToViewModel) {
        galleryStickerViewPager.apply {
            adapter = GalleryStickerPagerAdapter(
                stickerList, lifecycleOwner, galleryStickerViewModel, stickerLayerViewModel
            )
            c(GalleryPageChangeListener(galleryStickerViewModel))
        }
    }

    private class GalleryPageChangeListener(
        private val galleryStickerViewModel: GalleryStickerViewModel
    ): ViewPager.OnPageChangeListener {
        override fun t(position: Int) {
            galleryStickerViewModel.setSelectedPackageIndex(position)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun p(state: Int) {}
    }

    private fun observeViewModels() {
        referredWith(galleryStickerViewModel.getRefreshEvent(), lifecycleOwner).observe(Observer {
            if (it != null) {
                // No empty-list check is made here; the current page position is used as is.
                val currentItem = galleryStickerViewPager.currentItem
                packageRecyclerView.n1(currentItem)
                scrollPageToTop(currentItem)
            }
        })

        referredWith(galleryStickerViewModel.getPreviousPackageIndexEvent(), lifecycleOwner).observe(Observer {
            if (it != null) {
                // Only the list adapter and that page's grid respond, and the pager keeps its
                // current page.
                packageRecyclerView.adapter?.j(it)
                scrollPageToTop(it)
            }
        })

        // Each non-null index is applied to the list adapter, the list and the pager in that
        // order, so index 2 ends with page 2 current.
        referredWith(galleryStickerViewModel.getSelectedPackageIndex(), lifecycleOwner).observe(Observer {
            if (it != null) {
                packageRecyclerView.adapter?.j(it)
                packageRecyclerView.n1(it)

                galleryStickerViewPager.setCurrentItem(it)
            }
        })
    }
}

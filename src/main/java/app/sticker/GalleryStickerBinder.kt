/*
 * Wires the gallery tab's horizontal package strip (recyclerView) and its paged sticker grids
 * (viewPager) to GalleryStickerViewModel. All of the wiring happens once, in the constructor.
 * Strip scrolls and page swipes go to listeners that are handed this binder. Three view-model
 * streams drive the views back: packageUpdated asks the view model to recompute the selected
 * index, packageIndexChanged refreshes one page and rewinds its grid, and selectedPackageIndex
 * moves the pager and the strip highlight. Each subscription is bound to lifecycleOwner, and both
 * index handlers act only while the selected tab is GALLERY_STICKER.
 */
package app.sticker

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager.widget.ViewPager
import sticker.gallery.StickerPackageAdapter
import sticker.gallery.StickerPagerAdapter
import sticker.viewmodel.GalleryStickerViewModel
import sticker.viewmodel.StickerTabState
import util.wrapWithLifecycle

/**
 * stickerList is used only while the constructor runs; the views and view models are kept as
 * public fields so the listeners that receive this binder can reach them.
 */
internal class GalleryStickerBinder(
    stickerList: StickerPackageList,
    @JvmField val stickerLayerViewModel: StickerTabState,
    @JvmField val galleryStickerViewModel: GalleryStickerViewModel,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val viewPager: ViewPager,
) {
    init {
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        (recyclerView.itemAnimator as SimpleItemAnimator).let {
            // NOTE: アニメーションをつけると、bindのたびに表示されてしまう
            it.supportsChangeAnimations = false
        }

        // The strip only needs the package ids, while the pager adapter below gets the whole list.
        val packageList = stickerList.packageIds
        recyclerView.adapter = StickerPackageAdapter(
            packageList,
            galleryStickerViewModel,
        )

        recyclerView.addOnScrollListener(StickerScrollListener(this))

        viewPager.adapter = StickerPagerAdapter(
            stickerList,
            lifecycleOwner,
            galleryStickerViewModel,
            stickerLayerViewModel,
        )
        viewPager.addOnPageChangeListener(StickerPageChangeListener(this, stickerLayerViewModel))

        galleryStickerViewModel.packageUpdated.wrapWithLifecycle(lifecycleOwner).subscribe {
            // ライフサイクル上Libraryが表示されていることは明らかなことからselectedTabはnullにはならないはず
            val inputPackageMap = it.first
            // This handler stops only when no tab is selected at all; unlike the handlers below,
            // any non-null tab lets it continue.
            stickerLayerViewModel.selectedTab.value ?: return@subscribe
            val isSameList = it.second
            // An empty package map leaves the selected index alone; the pair's second value,
            // isSameList, is forwarded unchanged.
            if (inputPackageMap.isNotEmpty()) {
                galleryStickerViewModel.updateSelectedStickerPackageIndex(isSameList)
            }
        }

        galleryStickerViewModel.packageIndexChanged.wrapWithLifecycle(lifecycleOwner).subscribe { index ->
            // ライフサイクル上Libraryが表示されていることは明らかなことからselectedTabはnullにはならないはず
            if (stickerLayerViewModel.selectedTab.value == StickerSource.GALLERY_STICKER) {
                // Pages are located by a view tag equal to their index; null means no view in the
                // pager's hierarchy carries that tag yet, so only the strip is refreshed.
                val payloadRecycleView = viewPager.findViewWithTag<View>(index)
                if (payloadRecycleView == null) {
                    recyclerView.adapter?.let {
                        recyclerView.adapter?.notifyDataSetChanged()
                    }
                    // resetScroll repeats the tag lookup and does nothing when the page is still
                    // missing.
                    resetScroll(this, index)
                } else if (payloadRecycleView is RecyclerView) {
                    payloadRecycleView.adapter?.let {
                        payloadRecycleView.adapter?.notifyDataSetChanged()
                    }
                    resetScroll(this, index)
                }
                recyclerView.scrollToPosition(index)
            }
        }

        galleryStickerViewModel.selectedPackageIndex.wrapWithLifecycle(lifecycleOwner).subscribe { index ->
            // ライフサイクル上Libraryが表示されていることは明らかなことからselectedTabはnullにはならないはず
            if (stickerLayerViewModel.selectedTab.value == StickerSource.GALLERY_STICKER) {
                // Smooth-scrolls the pager; the strip is then rebound in full so both the old and
                // the new highlighted item redraw.
                viewPager.setCurrentItem(index, true)

                (recyclerView.adapter as? StickerPackageAdapter)?.setSelectedPackageIndex(index)
                recyclerView.adapter?.notifyDataSetChanged()
                recyclerView.scrollToPosition(
                    index,
                )
            }
        }
    }

    private companion object {
        @JvmStatic
        fun resetScroll(binder: GalleryStickerBinder, index: Int) {
            val packageAdapter =
                binder.viewPager.findViewWithTag<View>(index) as? RecyclerView
            val layoutManager =
                packageAdapter?.layoutManager as? GridLayoutManager
            layoutManager?.scrollToPositionWithOffset(0, 0)
        }
    }
}

/*
 * Keeps the LINE_STICKER tab's package strip and pager in step with LineStickerViewModel, wiring
 * everything once in the constructor. A non-empty packageMap rebinds the strip. selectedPackageId
 * is turned into a position with getAnimationPackageIndex, then moves the pager, highlight and
 * strip. selectedPackageIdChanged re-syncs both views to the view model's selectedPackageIndex.
 * refreshRequested rebuilds every page. The selection handlers act only while LINE_STICKER is the
 * selected tab. Every subscription is bound to lifecycleOwner.
 */
package app.sticker

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.RequestManager
import com.linecorp.line.media.picker.fragment.sticker.view.UnableToScrollLastPageViewPager
import sticker.gallery.StickerPackageAdapter2 as LineStickerPackageAdapter
import sticker.gallery.LineStickerPagerAdapter
import sticker.viewmodel.LineStickerViewModel
import sticker.viewmodel.StickerTabState
import util.wrapWithLifecycle

/**
 * isSupportedStatic reaches only the strip adapter, while glideManager is shared by the strip and
 * pager adapters and kept as a field.
 */
internal class LineStickerBinder(
    @JvmField val stickerLayerViewModel: StickerTabState,
    @JvmField val lineStickerViewModel: LineStickerViewModel,
    @JvmField val lifecycleOwner: LifecycleOwner,
    @JvmField val glideManager: RequestManager,
    isSupportedStatic: Boolean,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val viewPager: UnableToScrollLastPageViewPager,
) {
    init {
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        (recyclerView.itemAnimator as SimpleItemAnimator).let {
            // NOTE: アニメーションをつけると、bindのたびに表示されてしまう
            it.supportsChangeAnimations = false
        }

        // The strip adapter receives the selectedTab source along with the view model.
        recyclerView.adapter = LineStickerPackageAdapter(
            lineStickerViewModel,
            glideManager,
            isSupportedStatic,
            stickerLayerViewModel.selectedTab,
        )
        // These listener classes receive this binder and act through its public fields.
        recyclerView.addOnScrollListener(
            LineStickerScrollListener(this)
        )

        viewPager.adapter = LineStickerPagerAdapter(
            stickerLayerViewModel,
            lineStickerViewModel,
            lifecycleOwner,
            glideManager,
        )
        viewPager.addOnPageChangeListener(
            LineStickerPageChangeListener(this)
        )


        // Observer
        lineStickerViewModel.packageMap.wrapWithLifecycle(lifecycleOwner).subscribe {
            // An empty map skips the rebind, so the strip keeps its previous contents.
            if (it.isNotEmpty()) {
                recyclerView.adapter?.let {
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }

        lineStickerViewModel.selectedPackageId
            .wrapWithLifecycle(lifecycleOwner).subscribe { packageId ->
                // ライフサイクル上LintStickerが表示されていることは明らかなことからselectedTabはnullにはならないはず
                if (stickerLayerViewModel.selectedTab.value == StickerSource.LINE_STICKER) {
                    // Converts the chosen id to a position; that one index then feeds the pager,
                    // the highlight and the strip scroll.
                    val index = lineStickerViewModel.getAnimationPackageIndex(packageId)
                    viewPager.setCurrentItem(index, true)

                    (recyclerView.adapter as? LineStickerPackageAdapter)?.setSelectedPackageIndex(
                        index,
                    )
                    recyclerView.adapter?.notifyDataSetChanged()
                    recyclerView.scrollToPosition(
                        index,
                    )
                }
            }

        lineStickerViewModel.selectedPackageIdChanged
            .wrapWithLifecycle(lifecycleOwner).subscribe {
                // ライフサイクル上LintStickerが表示されていることは明らかなことからselectedTabはnullにはならないはず
                if (stickerLayerViewModel.selectedTab.value == StickerSource.LINE_STICKER) {
                    // The event value is not used; the position comes from the view model after it
                    // has changed.
                    val packageIndex = lineStickerViewModel.selectedPackageIndex
                    // The strip is scrolled before the page lookup so it follows the selection
                    // even when that page has no view yet.
                    recyclerView.scrollToPosition(packageIndex)
                    val payloadRecycleView =
                        viewPager.findViewWithTag<View>(packageIndex)
                    // With no tagged page the strip is rebound; with a grid page only that page's
                    // adapter is rebound.
                    if (payloadRecycleView == null) {
                        recyclerView.adapter?.let {
                            recyclerView.adapter?.notifyDataSetChanged()
                        }
                        resetScroll(packageIndex)
                    } else if (payloadRecycleView is RecyclerView) {
                        payloadRecycleView.adapter?.let {
                            payloadRecycleView.adapter?.notifyDataSetChanged()
                        }
                        resetScroll(packageIndex)
                    }
                }
            }

        // This handler does not check the selected tab. It rebuilds every pager page, then rewinds
        // the selected package's grid to the top.
        lineStickerViewModel.refreshRequested
            .wrapWithLifecycle(lifecycleOwner).subscribe {
                viewPager.adapter?.notifyDataSetChanged()
                resetScroll(lineStickerViewModel.selectedPackageIndex)
            }
    }

    /**
     * Scrolls the tagged grid to item 0 at zero offset. It returns early when the page is absent
     * or has no GridLayoutManager.
     */
    private fun resetScroll(index: Int) {
        val packageAdapter =
            viewPager.findViewWithTag<View>(index) as? RecyclerView
                ?: return
        val layoutManager =
            packageAdapter.layoutManager as? GridLayoutManager
                ?: return
        layoutManager.scrollToPositionWithOffset(0, 0)
    }
}

/*
 * Keeps the LINE_MELDEREL tab's package strip and pager in step with LineMelderelViewModel.
 * Selection arrives as a package id and is turned into a position with getAnimationPackageIndex. A
 * non-empty stickerPackageMap rebinds the strip. A new packageId moves the pager, highlight and
 * strip to that package. removedPackageIds re-syncs both views to the view model's
 * selectedPackageIndex. stickonEvents rebuilds every page. The strip and pager adapters read the
 * view model directly, so the binder mostly tells them when to rebind and where to scroll.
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
import sticker.gallery.StickerPackageAdapter3 as LineMelderelPackageAdapter
import sticker.gallery.LineMelderelPagerAdapter
import sticker.viewmodel.LineMelderelViewModel
import sticker.viewmodel.StickerTabState
import util.wrapWithLifecycle

/**
 * Wires the LINE emoji package strip and its pages to LineMelderelViewModel. Every subscription is
 * tied to lifecycleOwner.
 */
internal class LineMelderelBinder(
    @JvmField val stickerLayerViewModel: StickerTabState,
    @JvmField val lineMelderelViewModel: LineMelderelViewModel,
    @JvmField val lifecycleOwner: LifecycleOwner,
    glideManager: RequestManager,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val viewPager: UnableToScrollLastPageViewPager,
) {
    init {
        // The strip scrolls sideways and has change animations off, matching the other sticker
        // binders.
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        (recyclerView.itemAnimator as SimpleItemAnimator).let {
            // NOTE: アニメーションをつけると、bindのたびに表示されてしまう
            it.supportsChangeAnimations = false
        }

        // This strip adapter is given the selectedTab source itself, along with the image loader.
        recyclerView.adapter = LineMelderelPackageAdapter(
            lineMelderelViewModel,
            glideManager,
            stickerLayerViewModel.selectedTab,
        )
        // Both listeners receive this binder and act through its public fields.
        recyclerView.addOnScrollListener(
            StickerScrollListener3(this),
        )

        viewPager.adapter = LineMelderelPagerAdapter(
            stickerLayerViewModel,
            lineMelderelViewModel,
            lifecycleOwner,
        )
        viewPager.addOnPageChangeListener(
            StickerPagerChangeListener(this),
        )


        lineMelderelViewModel.stickerPackageMap.wrapWithLifecycle(lifecycleOwner).subscribe {
            // An empty map skips the rebind, so the strip keeps what it last showed.
            if (it.isNotEmpty()) {
                recyclerView.adapter?.let {
                    recyclerView.adapter?.notifyDataSetChanged()
                }
            }
        }
        // Package ids are mapped to positions here rather than in the view model's stream.
        lineMelderelViewModel.packageId
            .wrapWithLifecycle(lifecycleOwner).subscribe { packageId ->
                // ライフサイクル上LintStickerが表示されていることは明らかなことからselectedTabはnullにはならないはず
                if (stickerLayerViewModel.selectedTab.value ==
                    StickerSource.LINE_MELDEREL
                ) {
                    // The same index drives the pager, the strip highlight and the strip scroll,
                    // so all three stay aligned.
                    val index = lineMelderelViewModel.getAnimationPackageIndex(packageId)
                    viewPager.setCurrentItem(index, true)

                    (recyclerView.adapter as? LineMelderelPackageAdapter)
                        ?.setSelectedPackageIndex(
                            index
                        )
                    recyclerView.adapter?.notifyDataSetChanged()

                    recyclerView.scrollToPosition(
                        index,
                    )
                }
            }
        lineMelderelViewModel.removedPackageIds
            .wrapWithLifecycle(lifecycleOwner).subscribe {
                // ライフサイクル上LintStickerが表示されていることは明らかなことからselectedTabはnullにはならないはず
                if (stickerLayerViewModel.selectedTab.value ==
                    StickerSource.LINE_MELDEREL
                ) {
                    // The event's payload is ignored; the position comes from the view model's
                    // current selectedPackageIndex, read after the removal.
                    val packageIndex = lineMelderelViewModel.selectedPackageIndex
                    recyclerView.scrollToPosition(packageIndex)
                    // If the page for that position has no view yet, the strip is rebound instead;
                    // otherwise only that page's grid is rebound.
                    val payloadRecycleView =
                        viewPager.findViewWithTag<View>(packageIndex)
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
        // Unlike the two handlers above, this one runs whatever tab is selected. It rebuilds all
        // pager pages, then rewinds the currently selected one.
        lineMelderelViewModel.stickonEvents
            .wrapWithLifecycle(lifecycleOwner).subscribe {
                viewPager.adapter?.notifyDataSetChanged()
                resetScroll(lineMelderelViewModel.selectedPackageIndex)
            }
    }

    /**
     * Returns quietly when the tagged page is missing or is not a grid, so it is harmless to call
     * before pages exist.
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

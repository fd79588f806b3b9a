/*
 * Runs the sticker panel of the media picker editor: it finds the draggable sticker layer inside
 * the base view, binds the view models to it, and turns sticker picks into STICKER_ADD events
 * posted on fragmentSubject, with analytics logged for each pick. TalteTraLoader supplies the
 * package lists. Its first-load callback chooses the selected tab and fills that tab's view model,
 * and the layer's first-shown event fills the other tabs. Resume events and order-change bus
 * events reload the lists. SolleToViewModel holds the shared drag state and the selected sticker
 * type, which most handlers read. The init block must run setupViews before observeAll, because
 * the observers read the lateinit layer view.
 */
package com.linecorp.line.media.picker.fragment.sticker

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.location.Location
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.RequestManager
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.common.version.VersionCheck
import com.linecorp.line.media.R
import com.linecorp.line.media.analytics.EditorAction
import com.linecorp.line.media.analytics.EditorLogKey
import com.linecorp.line.media.analytics.EditorUtils
import com.linecorp.line.media.analytics.GalleryLogEvent
import com.linecorp.line.media.analytics.MediaEventParams
import com.linecorp.line.media.analytics.StickerTabType
import com.linecorp.line.media.analytics.toMediaType
import com.linecorp.line.media.binding.StickerFragmentBinding
import com.linecorp.line.media.editor.decoration.sticker.AnimatedStickerDecoration
import com.linecorp.line.media.picker.events.ParamEventBus
import com.linecorp.line.media.picker.fragment.sticker.model.DateFilmSticker
import com.linecorp.line.media.picker.fragment.sticker.model.DateFilmStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.EmojiSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LineSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LocationStickerForList
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import com.linecorp.line.media.picker.fragment.sticker.model.StickerClickEvent
import com.linecorp.line.media.picker.fragment.sticker.view.DraggableAnchorLayout
import com.linecorp.line.media.picker.fragment.sticker.view.UnableToScrollLastPageViewPager
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.GalleryStickerViewModel
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.LineMelderelViewModel
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.LineStickerViewModel
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.SolleToViewModel
import com.linecorp.line.media.picker.lifecycle.PickerSession
import com.linecorp.line.media.picker.subjects.param.MediaPickerEvent
import com.linecorp.rxeventbus.Subscribe
import base.util.android.ui.widget.toast.ToastUtils
import shared.core.module.delegate.FlagKey
import app.delegate.PickerDelegateHolder
import app.delegate.StickerStoreHolder
import shared.core.module.lifecycle.extensions.referredWith
import shared.core.module.lifecycle.extensions.subscribeWhileActive
import app.sticker.picker.StickerImageKind
import app.sticker.picker.StickerOrderChange
import app.sticker.picker.StickerPackageForPicker
import app.sticker.picker.MelderelPackageForPicker

class StickerLayerViewController(
    private val activity: Activity,
    private val mediaContext: PickerSession,
    private val baseView: View,
    private val fragmentSubject: ParamEventBus,
    requestManager: RequestManager,
    private val lifecycleOwner: LifecycleOwner,
    viewModelProvider: ViewModelProvider
) {

  /**
   * The loader gets this controller's first-load method as its callback, so the tab choice and
   * first package push happen whenever the loader calls back.
   */
  private val stickerLoader = TalteTraLoader(this::onLineStickerMelderelFirstLoaded, activity)
  private val rxEventBus = PickerDelegateHolder.get().eventBus
  /**
   * The four view models come from the passed provider, so they are shared with any other code
   * that uses the same provider.
   */
  private val stickerLayerViewModel = viewModelProvider.get(SolleToViewModel::class.java)
  private val lineStickerViewModel = viewModelProvider.get(LineStickerViewModel::class.java)
  private val lineMelderelViewModel = viewModelProvider.get(LineMelderelViewModel::class.java)
  private val galleryStickerViewModel = viewModelProvider.get(GalleryStickerViewModel::class.java)

  /**
   * Set to true on EXPANDED and to false on COLLAPSED. Other layer states leave it unchanged.
   */
  var stickerLayerExpanded = false

  /**
   * Read once at construction and cast to Boolean. It then gates the guide-toast observer in
   * observeViewModels and the check inside showStickerGuideToast.
   */
  private var guideToastShown = PickerDelegateHolder.get().resolve(FlagKey.MEDIA_PICKER_EDIT_STICKER_GUIDE_TOAST_SHOWED) as Boolean
  private lateinit var stickerLayerView: DraggableAnchorLayout

  var innerStateChangeListener: DraggableAnchorLayout.InnerStateChangeListener? = null
  /**
   * These public events are read at the moment of logging, so a caller can swap them before the
   * layer expands or a gallery sticker is clicked.
   */
  var fullViewGaEvent = GalleryLogEvent.MEDIA_VIEWER_STICKER_FULLVIEW
  var clickGaEvent = GalleryLogEvent.MEDIA_VIEWER_STICKER_CLICK

  private fun setupViews(requestManager: RequestManager) {
    // Assigned before the binding check, so the later observers can use the view even when no
    // binding exists. In that case no listeners or section controllers are set up.
    stickerLayerView = baseView.findViewById(R.id.media_sticker_layer)

    val binding = DataBindingUtil.getBinding<StickerFragmentBinding>(stickerLayerView)
    if (binding != null) {
      binding.dragState = stickerLayerViewModel
      binding.lineStickerViewModel = lineStickerViewModel
      binding.stickerListener = lineMelderelViewModel
      binding.lifecycleOwner = lifecycleOwner

      stickerLayerView.innerStateChangeListener = object : DraggableAnchorLayout.InnerStateChangeListener {
        override fun onStateChanged(state: DraggableAnchorLayout.State) {
          // Returning when the state matches the stored one keeps a repeated notification from
          // re-logging the full-view event or re-running the collapse resets.
          if (state == stickerLayerViewModel.state) {
            return
          }
          // The outer listener is told before the view model is updated, so during this call it
          // still sees the previous state in stickerLayerViewModel.state.
          innerStateChangeListener?.onStateChanged(state)
          stickerLayerViewModel.state = state
          when (state) {
            DraggableAnchorLayout.State.EXPANDED -> {
              // showStickerGuideToast runs before stickerLayerExpanded is set. Its check reads
              // only the view-model state, which was already updated on the line above.
              showStickerGuideToast()
              stickerLayerExpanded = true
              logGaEvent(fullViewGaEvent, null)
            }
            DraggableAnchorLayout.State.COLLAPSED -> {
              stickerLayerExpanded = false
              // On collapse, every section is reset: lists are refreshed, the melderel list
              // scrolls to top, and each section's selected package is reinitialised. Reopening
              // the layer then starts from a fresh view.
              lineStickerViewModel.refresh()
              lineMelderelViewModel.scrollToTop()
              galleryStickerViewModel.requestRefresh()
              lineStickerViewModel.initSelectedPackageId()
              lineMelderelViewModel.initSelectedPackage()
              galleryStickerViewModel.initSelectedPackage()
            }
            else -> {
            }
          }
        }
      }
      // Tapping the handle collapses the layer, which then goes through the COLLAPSED branch
      // above.
      stickerLayerView.onHandleClickListener = View.OnClickListener { stickerLayerView.collapse() }

      val stickerLocaleFilter = stickerLoader.localeFilter
      val galleryStickerTabLayout: RecyclerView = baseView.findViewById(R.id.media_gallery_sticker_package_recycler_view)
      val galleryStickerPager: ViewPager = baseView.findViewById(R.id.media_gallery_sticker_item_view_pager)
      // Each of the three sections gets its own controller, built from its tab list and pager
      // views. Only the gallery section also receives the loader's locale filter.
      StickerPagerController(stickerLocaleFilter, stickerLayerViewModel, galleryStickerViewModel, lifecycleOwner, galleryStickerTabLayout, galleryStickerPager)

      val lineStickerRootView: View = baseView.findViewById(R.id.media_line_sticker_layout)
      val LineStickerTabLayout: RecyclerView = baseView.findViewById(R.id.media_line_sticker_package_list_recycler_view)
      val LineStickerPager: UnableToScrollLastPageViewPager = baseView.findViewById(R.id.media_line_sticker_item_list_view_pager)
      LineStickerPagerController(stickerLayerViewModel, lineStickerViewModel, lifecycleOwner, requestManager, lineStickerRootView, LineStickerTabLayout, LineStickerPager)

      val lineMelderelRootView: View = baseView.findViewById(R.id.media_line_melderel_layout)
      val lineMelderelTabLayout: RecyclerView = baseView.findViewById(R.id.media_line_melderel_package_list_recycler_view)
      val melderelPager: UnableToScrollLastPageViewPager = baseView.findViewById(R.id.media_line_melderel_item_list_view_pager)
      StickerPanelController(stickerLayerViewModel, lineMelderelViewModel, lifecycleOwner, requestManager, lineMelderelRootView, lineMelderelTabLayout, melderelPager)
    }
  }

  private fun observeAll() {
    observeViewModels()
    observeLineStickerSelection()
    observeEmojiSelection()
    observeGallerySticker()
    observeResumeLifecycle()
  }

  private fun observeViewModels() {
    // The layer's own scroll-state listener is wrapped so that stickerLayerVisible values feed
    // straight into it.
    val scrollListener = stickerLayerView.onScrollStateChangedListener
    stickerLayerViewModel.stickerLayerVisible
        .referredWith(lifecycleOwner)
        .observe(ScrollStateObserver(scrollListener))

    stickerLayerViewModel.scrollToTopEvent
        .referredWith(lifecycleOwner)
        .observe(Observer<Any> { if (it != null) stickerLayerView.collapse() })

    stickerLayerViewModel.stickerTypeRequest
        .referredWith(lifecycleOwner)
        .observe(Observer {
          if (it != null) {
            when (it) {
              // Sticker requests open the sticker store and melderel requests open the melderel shop.
              // Other types and nulls are ignored.
              StickerType.LINE_STICKER -> StickerStoreHolder.get().openStickerStore(activity)
              StickerType.LINE_MELDEREL -> StickerStoreHolder.get().openStickerShop(activity)
              else -> {}
            }
          }
        })

    // The guide-toast observer is registered only if the toast was not yet shown when the
    // controller was built. showStickerGuideToast re-checks the flag in any case.
    if (!guideToastShown) {
      stickerLayerViewModel.selectedStickerType
          .referredWith(lifecycleOwner)
          .observe(Observer { if (it != null) showStickerGuideToast() })
    }

    stickerLayerViewModel.stickerLayerFirstShownLiveEvent
        .referredWith(lifecycleOwner)
        .observe(Observer {
          it ?: return@Observer
          // Only the tabs that are not selected are filled here. The selected tab was already
          // filled in onLineStickerMelderelFirstLoaded. For example, with LINE_STICKER selected,
          // only the melderel list receives stickerLoader.sticons.
          when (stickerLayerViewModel.selectedStickerType.value) {
            StickerType.GALLERY_STICKER -> {
              lineStickerViewModel.updatePackages(stickerLoader.galleryStickers)
              lineMelderelViewModel.updatePackages(stickerLoader.sticons)
            }
            StickerType.LINE_STICKER -> lineMelderelViewModel.updatePackages(stickerLoader.sticons)
            StickerType.LINE_MELDEREL -> lineStickerViewModel.updatePackages(stickerLoader.galleryStickers)
            else -> {}
          }
        })
  }

  private fun observeLineStickerSelection() {
    lineStickerViewModel.selectedStickerEvent
        .referredWith(lifecycleOwner)
        .observe(Observer {
          it ?: return@Observer
          val sticker = it.sticker
          // The limit is computed per event from the app version: 2 or 7, per getMaxStickerCount.
          val maxCount = getMaxStickerCount(activity)
          val mediaContextItem = mediaContext.currentItem
          // With no current media item, the pick is dropped silently, with no toast and no log.
          mediaContextItem ?: return@Observer
          if (!canAddSticker(activity, sticker, maxCount, mediaContextItem)) {
            // The limit goes into the toast text. For example, with maxCount 7 the string is
            // formatted with 7.
            val str = String.format(activity.resources.getString(R.string.media_edit_sticker_limit_toast), maxCount)
            ToastUtils.showToast(activity, str)
          } else {
            // After a successful add, the layer is asked to scroll to top, and the sticker is
            // recorded through saveTalteTra. The log's tab type then tells recent-list picks apart
            // from normal ones.
            fragmentSubject.post(MediaPickerEvent.MediaPickerAction.STICKER_ADD, sticker.clone())
            stickerLayerViewModel.requestScrollToTop()
            lineStickerViewModel.saveTalteTra(sticker as LineSticker)
            val stickerTab = if (it.isTalteTra) StickerTabType.STICKER_RECENT else StickerTabType.STICKER
            logStickerEvent(stickerTab, sticker.packageId(), sticker.numericId().toString())
          }
        })
  }

  private fun observeEmojiSelection() {
    lineMelderelViewModel.stickerSelectedEvent
        .referredWith(lifecycleOwner)
        .observe(Observer {
          it ?: return@Observer
          val sticker = it.sticker
          // Emoji picks skip the animated-sticker limit check used for line stickers and are
          // posted straight away.
          fragmentSubject.post(MediaPickerEvent.MediaPickerAction.STICKER_ADD, sticker.clone())
          stickerLayerViewModel.requestScrollToTop()
          val stickerTab = if (it.isTalteTra) StickerTabType.EMOJI_RECENT else StickerTabType.EMOJI
          logStickerEvent(stickerTab, sticker.packageId(), sticker.numericId().toString())
        })
  }

  private fun observeGallerySticker() {
    galleryStickerViewModel.stickerClickEvent
        .referredWith(lifecycleOwner)
        .observe(Observer {
          it ?: return@Observer
          // Null events are filtered out here, so handleStickerModel always receives a non-null
          // event.
          handleStickerModel(it)
        })
  }

  private fun observeResumeLifecycle() {
    lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
      @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
      fun onResume() {
        refreshOnResume()
      }
    })
  }

  private fun canAddSticker(context: Context, sticker: Sticker, maxCount: Int, mediaContextItem: PickerMediaItem): Boolean {
    // Only animated stickers on an animatable item count against the limit. The check is skipped
    // when the item is not animatable, or when needsRendering is not true, which also covers a
    // null decoration list.
    if (!mediaContextItem.isAnimatable
        || mediaContextItem.decorationList?.needsRendering() != true) {
      return true
    }
    val stickers = StickerStoreHolder.get()
    // A sticker with no AnimationMain image is treated as static and is always allowed.
    stickers.findImage(context, sticker.packageId().toLong(), sticker.stickerId().toLong(), StickerImageKind.AnimationMain)
        ?: return true
    // For example, with 7 animated decorations already placed and maxCount 7, the check 7 < 7
    // fails and the caller shows the limit toast.
    return hasSpaceForAnimatedSticker(mediaContextItem, maxCount)

  }

  // Counts the animated stickers already placed on the item.
  private fun hasSpaceForAnimatedSticker(mediaContext: PickerMediaItem, maxCount: Int): Boolean {
    // A null decoration list counts as zero, so the first animated sticker always fits.
    val animatedStickerCount = mediaContext.decorationList?.decorations?.count { it is AnimatedStickerDecoration } ?: 0
    return animatedStickerCount < maxCount
  }

  private fun refreshStickerList(activity: Activity, forceFresh: Boolean) {
    stickerLoader.loadGalleryStickers(activity, lineStickerViewModel, forceFresh)
  }

  private fun refreshMelderelList(activity: Activity, forceFresh: Boolean) {
    stickerLoader.loadSticons(activity, lineMelderelViewModel, forceFresh)
  }

  private fun refreshOnResume() {
    // The reload is forced only after the layer-first-shown event has a true value. Before that,
    // or when the value is null, it is not forced.
    val forceFresh = (stickerLayerViewModel.stickerLayerFirstShownLiveEvent.value ?: false)
    refreshMelderelList(activity, forceFresh)
    refreshStickerList(activity, forceFresh)
  }

  private fun showStickerGuideToast() {
    val isStickerLayerHidden = stickerLayerViewModel.state == DraggableAnchorLayout.State.HIDDEN
    val selectedViewType = stickerLayerViewModel.selectedStickerType.value
    // Gallery stickers never trigger the guide toast, whatever the layer state.
    val isLineStickerOrStickon = selectedViewType == StickerType.LINE_STICKER || selectedViewType == StickerType.LINE_MELDEREL
    // The toast shows only if it has not been shown yet, the layer is not hidden, and the selected
    // tab is LINE_STICKER or LINE_MELDEREL. It then writes true under the same flag key that is read
    // into guideToastShown at construction.
    if (!(guideToastShown || isStickerLayerHidden || !isLineStickerOrStickon)) {
      // The in-memory flag is set before the toast is shown, so a second call in the same session
      // returns early even before the stored flag changes.
      guideToastShown = true
      Toast.makeText(activity, R.string.media_edit_sticker_guide_toast, Toast.LENGTH_SHORT).show()
      PickerDelegateHolder.get().canHandle(FlagKey.MEDIA_PICKER_EDIT_STICKER_GUIDE_TOAST_SHOWED, true)
    }
  }

  /**
   * Callback passed to TalteTraLoader. updateStickerTab runs first, so the selection it
   * requests comes before packages are pushed to the matching view model.
   */
  private fun onLineStickerMelderelFirstLoaded(packages: Map<Long, StickerPackageForPicker>, melderelPackages: Map<String, MelderelPackageForPicker>) {
    updateStickerTab(packages, melderelPackages)

    // Only the selected tab's view model gets packages here. GALLERY_STICKER and any other type
    // push nothing at this point.
    when (stickerLayerViewModel.selectedStickerType.value) {
      StickerType.LINE_STICKER -> lineStickerViewModel.updatePackages(packages)
      StickerType.LINE_MELDEREL -> lineMelderelViewModel.updatePackages(melderelPackages)
      else -> {
      }
    }
  }

  private fun updateStickerTab(packages: Map<Long, StickerPackageForPicker>, melderelPackages: Map<String, MelderelPackageForPicker>) {
    val appFacade = PickerDelegateHolder.get()
    val stayHomeStickerKey = FlagKey.MEDIA_PICKER_EDIT_STICKER_SHOW_STAY_HOME_STICKER
    val isStayHomeSticker: Boolean = appFacade.resolve(stayHomeStickerKey) as Boolean

    val nextSelectedStickerType: StickerType = when {
      // While the stay-home flag is set, the gallery tab is chosen. Otherwise the tab comes from
      // the integer code stored under MEDIA_PICKER_EDIT_STICKER_TAB.
      isStayHomeSticker -> StickerType.GALLERY_STICKER
      isStayHomeSticker && !packages.isEmpty() -> StickerType.LINE_STICKER
      isStayHomeSticker && !melderelPackages.isEmpty() -> StickerType.LINE_MELDEREL
      else -> StickerType.fromCode(PickerDelegateHolder.get().resolve(FlagKey.MEDIA_PICKER_EDIT_STICKER_TAB) as Int)
    }
    if (isStayHomeSticker) {
      // The stay-home flag is written back as false after it is used, so the next load falls back
      // to the stored tab code.
      PickerDelegateHolder.get().canHandle(stayHomeStickerKey, false)
    }
    stickerLayerViewModel.selectStickerType(nextSelectedStickerType)
  }

  private fun logStickerEvent(stickerTab: StickerTabType, packageId: String, stickerId: String) {
    // Nothing is logged when there is no current media item.
    val mediaContextItem = mediaContext.currentItem ?: return
    MediaEventParams().run {
      putMediaLocation(EditorUtils.getMediaLocation(mediaContext))
      putEntryType(EditorUtils.getEntryType(mediaContext))
      putMediaType(mediaContextItem.mediaType.toMediaType())
      putClickTarget(EditorAction.STICKER)
      putStickerCategoryId(stickerTab)
      putStickerPackageId(packageId)
      putStickerId(stickerId)
      logEditClick(mediaContext.params.eventLogger)
    }
  }

  private fun handleStickerModel(it: StickerClickEvent) {

    val sticker = it.sticker
    // A date-film pick becomes two stickers, LEFT and RIGHT, both built with the same dimension
    // value before being added in that order.
    if (sticker is DateFilmStickerForList) {
      val context = baseView.context
      val stickerSize = context.resources.getDimensionPixelSize(R.dimen.media_date_film_sticker_width)
      val entryA = createDateFilmSticker(sticker, Sticker.Side.LEFT, stickerSize)
      addStickerToEditor(entryA)
      val entryB = createDateFilmSticker(sticker, Sticker.Side.RIGHT, stickerSize)
      addStickerToEditor(entryB)
      stickerLayerViewModel.requestScrollToTop()
    } else if (sticker is LocationStickerForList) {
      // Location stickers are not added here. A copy carrying the item's coordinates is posted as
      // DETAIL_CLICK_LOCATION_STICKER instead, and this branch does not request scroll to top.
      handleLocationSticker(sticker)
    } else {
      addStickerToEditor(sticker)
      stickerLayerViewModel.requestScrollToTop()
    }
    // The click event and the sticker log run for all three branches, including the location
    // branch that adds nothing.
    val params = mapOf(EditorLogKey.STICKER_EFFECT.code to sticker.effectId())
    logGaEvent(clickGaEvent, params)

    // Emoji stickers are logged with their numeric id turned into a string, and all other stickers
    // with stickerId.
    val stickerId = if (sticker is EmojiSticker) sticker.numericId().toString() else sticker.stickerId()
    val stickerTab = if (it.isTalteTra) StickerTabType.SYSTEM_RECENT else StickerTabType.SYSTEM
    logStickerEvent(stickerTab, sticker.packageId(), stickerId)
  }

  private fun addStickerToEditor(sticker: Sticker) {
    // A clone is posted rather than the list's instance, and then the sticker is recorded through
    // saveTalteTra.
    fragmentSubject.post(MediaPickerEvent.MediaPickerAction.STICKER_ADD, sticker.clone())
    galleryStickerViewModel.saveTalteTra(sticker)
  }

  private fun handleLocationSticker(sticker: LocationStickerForList) {
    val mediaContextItem = mediaContext.currentItem ?: return
    val modified = applyLocation(mediaContextItem, sticker)
    fragmentSubject.post(MediaPickerEvent.MediaPickerAction.DETAIL_CLICK_LOCATION_STICKER, modified)
  }

  private fun createDateFilmSticker(item: DateFilmStickerForList, side: Sticker.Side, height: Int): Sticker {
    // The new DateFilmSticker copies the ids from the list item. The passed size becomes its
    // width.
    val result: Sticker = DateFilmSticker(item.stickerId(), item.effectId(), item.packageId(), item.numericId())
    result.setSide(side)
    result.size().setWidth(height)
    return result
  }

  private fun applyLocation(mediaContextItem: PickerMediaItem, sticker: LocationStickerForList): LocationStickerForList {
    // The copy is changed, not the list item. When the media item has no location, the copy keeps
    // whatever location it already had.
    val modified = sticker.clone() as LocationStickerForList
    if (mediaContextItem.hasLocation()) {
      val destination = Location("")
      destination.latitude = mediaContextItem.latitude
      destination.longitude = mediaContextItem.longitude
      modified.setLocation(destination)
    }
    return modified
  }

  // Maximum number of animated stickers allowed on one item.
  private fun getMaxStickerCount(context: Context): Int {
    // Returns 2 when VersionCheck.isBelowVersion reports true for the context, and 7 otherwise.
    return if (VersionCheck.isBelowVersion(context, 2015)) 2 else 7
  }

  fun clearSelectedStickers() {
    // Only the gallery section is refreshed. The line sticker and melderel sections are untouched.
    galleryStickerViewModel.requestRefresh()
  }

  fun logGaEvent(gaEvents: GalleryLogEvent, params: Map<Int, String>?) {
    val appfacade = PickerDelegateHolder.get()
    // The category, screen and action come from the passed event. The params map may be null, as
    // it is for the full-view event.
    appfacade.sendGaEvent(gaEvents.category, gaEvents.screen, gaEvents.action, params, null)
  }

  fun addSticker(sticker: Sticker) {
    // Same path as a plain gallery pick, but without the click log or the sticker analytics.
    addStickerToEditor(sticker)
    stickerLayerViewModel.requestScrollToTop()
  }

  /**
   * Delivered only while the lifecycle-bound subscription made in the init block is active.
   */
  @Subscribe
  fun onStickerOrMelderelOrderChangedEvent(event: StickerOrderChange) {
    // Any value other than CHANGED_STICKER_ORDER refreshes the melderel list. Both paths force a
    // refresh.
    if (event == StickerOrderChange.CHANGED_STICKER_ORDER) {
      refreshStickerList(activity, true)
    } else {
      refreshMelderelList(activity, true)
    }
  }

  fun showStickerLayer() {
    // The call does nothing unless the layer is hidden. The view is made visible and laid out
    // again before expand, so the expand animation runs on a measured view.
    if (stickerLayerView.isHidden()) {
      stickerLayerView.visibility = View.VISIBLE
      stickerLayerView.requestLayout()
      stickerLayerView.expand()
    }
  }

  fun hideStickerLayer() {
    // The view is set to GONE only when the collapse animation ends. A cancelled animation leaves
    // it visible.
    stickerLayerView.collapseWithListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(animation: Animator) {}

      override fun onAnimationEnd(animation: Animator) {
        stickerLayerView.visibility = View.GONE
      }

      override fun onAnimationCancel(animation: Animator) {}

      override fun onAnimationRepeat(animation: Animator) {}
    })
  }

  /**
   * Null values are ignored. Non-null values must be Boolean, as the cast requires, and are
   * forwarded as the layer's scroll state.
   */
  class ScrollStateObserver<T>(private val scrollStateListener: DraggableAnchorLayout.ScrollStateListener) : Observer<T> {
    override fun onChanged(t: T?) {
      if (t != null) {
        scrollStateListener.onScrollStateChanged(t as Boolean)
      }
    }
  }

  /**
   * This block comes last in the class body, so every property above is already initialised when
   * it runs.
   */
  init {
    // When the bus is null, onStickerOrMelderelOrderChangedEvent is never delivered.
    if (rxEventBus != null) {
      rxEventBus.subscribeWhileActive(lifecycleOwner, this)
    }

    // setupViews assigns the lateinit stickerLayerView, which observeViewModels reads straight
    // away. Swapping these two calls would throw on first access.
    setupViews(requestManager)
    observeAll()

    // The saver receives the lifecycle owner and all four view models.
    SelectedStickerValuesSaver(lifecycleOwner, stickerLayerViewModel, galleryStickerViewModel, lineStickerViewModel, lineMelderelViewModel)
  }
}

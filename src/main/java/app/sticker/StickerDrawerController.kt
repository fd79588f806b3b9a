/*
 * Builds and runs the sticker drawer. Construction gets the tab state and three panel ViewModels
 * from the given store owner, finds the drawer views in baseView, sizes and opens the bottom
 * sheet, binds the three sticker panels, and wires LiveData observers that turn ViewModel changes
 * into bottom-sheet behavior. A chosen sticker comes back through addSticker, which posts it to
 * the event dispatcher and starts a save task in a ViewModel scope. sendStickerEvent then logs the
 * click for the current media item. showGuideToast shows a one-time guide toast and persists that
 * flag through pickerModule.
 */
package app.sticker

import android.graphics.Rect
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import com.linecorp.line.media.picker.fragment.sticker.view.StickerBottomSheetBehavior
import com.linecorp.line.media.picker.fragment.sticker.view.UnableToScrollLastPageViewPager
import com.linecorp.lorlevik.R
import app.events.EventDispatcher
import app.editor.params.EditorEvent
import app.gallery2.PickerType
import app.aldatro.MediaUtils
import kotlinx.coroutines.launch
import com.linecorp.line.picker.util.lifecycle.LifecycleDslBuilder
import com.linecorp.line.picker.util.lifecycle.LifecycleKt
import com.linecorp.line.picker.util.lifecycle.LifecycleObserverBuilder
import app.media.picker.PickerSession
import app.plugin.MediaPickerHost
import app.plugin.AppSettingsStore
import prefs.EditPrefKey
import stickerlayout.StickerLayoutHelper
import sticker.viewmodel.GalleryStickerViewModel
import sticker.viewmodel.LineMelderelViewModel
import sticker.viewmodel.LineStickerViewModel
import sticker.viewmodel.SaveGalleryTalteTraTask
import sticker.viewmodel.StickerTabState
import sticker.viewmodel.LineStickerViewModelFactory
import editor.EditAction
import editor.PickerTsLogger
import app.ui.ToastUtils

/**
 * 贴纸抽屉Controller：初始化各贴纸面板、ViewModel 与观察器，并处理贴纸添加与事件上报。
 */
public class StickerDrawerController constructor(
    @JvmField public val activity: FragmentActivity,
    @JvmField public val editorModel: PickerSession,
    @JvmField public val baseView: View,
    @JvmField public val eventTracker: EventDispatcher,
    glideRequestManager: RequestManager,
    public val lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    @JvmField public val decorationsSupplier: () -> DecorationList
) {
    @JvmField var drawerOpened = false
    @JvmField val stickerLoader: StickerViewModel
    @JvmField val pickerModule: AppSettingsStore
    @JvmField val mainViewModel: StickerTabState
    @JvmField val lineStickonViewModel: LineStickerViewModel
    @JvmField val galleryViewModel: LineMelderelViewModel
    @JvmField val lineStickerViewModel: GalleryStickerViewModel
    /**
     * Starts from the persisted preference read during construction; showGuideToast sets it in
     * memory and writes it back.
     */
    @JvmField var guideToastShown: Boolean
    @JvmField val stickerLayoutHelper: StickerLayoutHelper
    /**
     * Analytics event type that StickerResultObserver hands to GaEvents. It is 23 by default and
     * 93 when init finds a still image in CAMERA_MEDIA_EDITOR mode.
     */
    @JvmField var gaEventType: Int
    lateinit var stickerDrawerContainer: View
    lateinit var stickerDrawerLayout: RelativeLayout
    @JvmField val galleryStickerLayout: View
    @JvmField val lineStickerLayout: View
    @JvmField val lineStickonLayout: View
    lateinit var bottomSheetBehavior: StickerBottomSheetBehavior
    /**
     * Observer for the drawer layer's start and stop events. It only works once its observer is
     * added to lifecycleOwner, which init does right after creating it.
     */
    val layerObserver: StickerLayerObserver

    init {
        // Created before the ViewModels; its stickerLoader.galleryStickers is handed to
        // GalleryStickerBinder further down.
        stickerLoader = StickerViewModel(activity, StickerTabSelector(this))
        pickerModule = MediaUtils.getOrCreate(activity, AppSettingsStore.KEY)
        val pickerConfigModule = MediaUtils.getOrCreate(activity, MediaPickerHost.KEY)
        // 初始化各 ViewModel
        mainViewModel = ViewModelProvider(viewModelStoreOwner, LineStickerViewModelFactory(pickerModule, pickerConfigModule)).get(StickerTabState::class)
        // All four ViewModels are scoped to viewModelStoreOwner, so other code asking the same
        // owner for the same class gets the same instance.
        lineStickonViewModel = ViewModelProvider(viewModelStoreOwner).get(LineStickerViewModel::class)
        galleryViewModel = ViewModelProvider(viewModelStoreOwner).get(LineMelderelViewModel::class)
        lineStickerViewModel = ViewModelProvider(viewModelStoreOwner).get(GalleryStickerViewModel::class)
        // The cast throws if the stored entry is not a Boolean. The value also decides below
        // whether the guide-toast observer is registered.
        guideToastShown = pickerModule.getEntryValue(EditPrefKey.MEDIA_PICKER_EDIT_STICKER_GUIDE_TOAST_SHOWED) as Boolean
        stickerLayoutHelper = StickerLayoutHelper()
        gaEventType = 23
        // 通过构建器注册生命周期事件处理
        val lifecycle = lifecycleOwner.lifecycle
        // When the owner is already past CREATED, the lifecycle registry replays the missed events
        // to a new observer at once, before the views below are assigned.
        lifecycle.addObserver(LifecycleKt.createLifecycleObserver(StickerLayerLifecycleBinder(this) as (LifecycleDslBuilder) -> Unit))
        // Example: the camera editor with a photo gives 93; a video, no current item or any other
        // mode keeps 23.
        if (editorModel.requestParams.mode == PickerType.CAMERA_MEDIA_EDITOR) {
            val mediaItem = editorModel.currentItem
            if (mediaItem != null && !mediaItem.isVideo) {
                gaEventType = 93
            }
        }
        // Every lookup is forced with !!, so a layout missing any of these ids throws
        // NullPointerException during construction.
        stickerDrawerContainer = baseView.findViewById<View>(R.id.sticker_drawer_container)!!
        stickerDrawerLayout = baseView.findViewById<RelativeLayout>(R.id.media_sticker_layer)!!
        galleryStickerLayout = baseView.findViewById<View>(R.id.media_gallery_sticker_layout)!!
        lineStickerLayout = baseView.findViewById<View>(R.id.media_line_sticker_layout)!!
        lineStickonLayout = baseView.findViewById<View>(R.id.media_line_melderel_layout)!!
        // from() throws IllegalArgumentException unless the view has CoordinatorLayout params with
        // a BottomSheetBehavior, and the cast needs that behavior to be a
        // StickerBottomSheetBehavior.
        @Suppress("UNCHECKED_CAST")
        bottomSheetBehavior = BottomSheetBehavior.from(stickerDrawerLayout) as StickerBottomSheetBehavior
        StickerLayerBinder(stickerDrawerContainer, lifecycleOwner, mainViewModel, lineStickonViewModel, galleryViewModel)
        // The sheet height is 88% of screen height, truncated; e.g. a 2000 px screen gives 1760
        // px.
        val drawerHeight = (MediaUtils.getScreenHeight(activity) * 0.88f).toInt()
        val params = stickerDrawerLayout.layoutParams
        params.height = drawerHeight
        stickerDrawerLayout.layoutParams = params
        layerObserver = StickerLayerObserver(stickerDrawerLayout, lifecycleOwner, DrawerPaddingUpdater(this))
        lifecycleOwner.lifecycle.addObserver(layerObserver.observer)
        // The sheet is set half-expanded before the callback is added, so
        // DrawerBottomSheetCallback does not see this first state.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // 抽屉打开关闭监听器
        bottomSheetBehavior.addBottomSheetCallback(DrawerBottomSheetCallback(this))
        // 初始化图库贴纸面板
        GalleryStickerBinder(
            stickerLoader.stickerLoader.galleryStickers,
            mainViewModel,
            lineStickerViewModel,
            lifecycleOwner,
            baseView.findViewById<RecyclerView>(R.id.media_gallery_sticker_package_recycler_view)!!,
            baseView.findViewById<ViewPager>(R.id.media_gallery_sticker_item_view_pager)!!
        )
        // 初始化LINE贴纸面板
        LineStickerBinder(
            mainViewModel,
            lineStickonViewModel,
            lifecycleOwner,
            glideRequestManager,
            editorModel.currentItem?.isVideo ?: false,
            baseView.findViewById<RecyclerView>(R.id.media_line_sticker_package_list_recycler_view)!!,
            baseView.findViewById<UnableToScrollLastPageViewPager>(R.id.media_line_sticker_item_list_view_pager)!!
        )
        // 初始化LINE Sticon面板
        LineMelderelBinder(
            mainViewModel,
            galleryViewModel,
            lifecycleOwner,
            glideRequestManager,
            baseView.findViewById<RecyclerView>(R.id.media_line_melderel_package_list_recycler_view)!!,
            baseView.findViewById<UnableToScrollLastPageViewPager>(R.id.media_line_melderel_item_list_view_pager)!!
        )
        // 注册观察器
        mainViewModel.run {
            // Each observer receives the controller and reacts to one mainViewModel LiveData. All
            // of them are bound through lifecycleOwner.
            MediaUtils.wrapWithLifecycle(selectedTab, lifecycleOwner).observeNonNull(StickerTabObserver<Any>(this@StickerDrawerController))
            MediaUtils.wrapWithLifecycle(enabledLive, lifecycleOwner).observeNonNull(SheetFlagObserver<Any>(this@StickerDrawerController))
            MediaUtils.wrapWithLifecycle(selectedLive, lifecycleOwner).observeNonNull(SheetFitToContentsObserver<Any>(this@StickerDrawerController))
            MediaUtils.wrapWithLifecycle(checkedLive, lifecycleOwner).observeNonNull(SheetSkipCollapsedObserver<Any>(this@StickerDrawerController))
            MediaUtils.wrapWithLifecycle(doneEvent, lifecycleOwner).observeNonNull(SheetCollapseObserver<Any>(this@StickerDrawerController))
            MediaUtils.wrapWithLifecycle(dismissEvent, lifecycleOwner).observeNonNull(SheetHalfExpandObserver<Any>(this@StickerDrawerController))
            MediaUtils.wrapWithLifecycle(visibleLive, lifecycleOwner).observeNonNull(SheetDraggableObserver<Any>(this@StickerDrawerController))
            if (!guideToastShown) {
                // Registered only if the toast had not been shown when this controller was built;
                // once it is persisted, later controllers skip this observer.
                MediaUtils.wrapWithLifecycle(tabChangeEvent, lifecycleOwner).observeNonNull(DrawerHiddenObserver<Any>(this@StickerDrawerController))
            }
        }
        lineStickonViewModel.run {
            MediaUtils.wrapWithLifecycle(packageList, lifecycleOwner).observeNonNull(StickerAddObserver<Any>(this@StickerDrawerController))
        }
        galleryViewModel.run {
            MediaUtils.wrapWithLifecycle(recentStickons, lifecycleOwner).observeNonNull(StickerPlacedObserver<Any>(this@StickerDrawerController))
        }
        lineStickerViewModel.run {
            // StickerResultObserver casts each value from this LiveData to StickerClickEvent, so
            // it must carry those events.
            MediaUtils.wrapWithLifecycle(packageList, lifecycleOwner).observeNonNull(StickerResultObserver<Any>(this@StickerDrawerController))
        }
        val resumeLifecycle = lifecycleOwner.lifecycle
        // A separate observer for ON_RESUME alongside the one built from StickerLayerLifecycleBinder.
        resumeLifecycle.addObserver(LifecycleObserverBuilder().onResume(StickerInitializer(this) as (LifecycleOwner) -> Unit).build())
        // No reference is kept; it gets the owner, the activity and all four ViewModels.
        StickerController(lifecycleOwner, activity, mainViewModel, lineStickerViewModel, lineStickonViewModel, galleryViewModel)
    }

    /** LINE 贴纸与 Melderel 首次加载完成回调 */
    private fun onLineStickerMelderelFirstLoaded(lineStickers: Map<*, *>, lineSticons: Map<*, *>) {
        StickerTabSelector(this).invoke(lineStickers, lineSticons)
    }

    /** 添加贴纸到编辑区域 */
    fun addSticker(sticker: Sticker) {
        // The dispatcher receives the result of clone(), while the save task below is given the
        // original sticker.
        val clonedSticker = sticker.clone()
        eventTracker.post(EditorEvent.Type.STICKER_ADD, clonedSticker)
        // Runs in that ViewModel's viewModelScope, which uses the main dispatcher and is cancelled
        // when the ViewModel is cleared.
        lineStickerViewModel.viewModelScope.launch {
            SaveGalleryTalteTraTask(sticker, lineStickerViewModel).run()
        }
    }

    /** 上报点击贴纸 事件 */
    fun sendStickerEvent(categoryId: Int, packageId: String, stickerId: String) {
        // Nothing is logged when there is no current media item.
        val item = editorModel.currentItem ?: return
        PickerTsLogger(activity).apply {
            params["mediaLocation"] = com.google.android.gms.internal.measurement.d1_2.w(editorModel)
            setCameraMode(com.google.android.gms.internal.measurement.d1_2.s(editorModel))
            // Maps mediaType 0 to 1, 1 to 2 and anything else to 4; e.g. mediaType 1 logs 2.
            setMediaType(
                when (item.mediaType) {
                    0 -> 1
                    1 -> 2
                    else -> 4
                }
            )
            setClickTarget(EditAction.STICKER)
            params["categoryId"] = bt.m_2.b(categoryId)
            params["packageId"] = packageId
            setStickerId(stickerId)
        }.sendStoryEvent(editorModel.requestParams.storyData)
    }

    /** 在 ON_START / ON_STOP 时处理贴纸层事件 */
    public class StickerLayerObserver(
        @JvmField val layer: RelativeLayout,
        val owner: LifecycleOwner,
        callback: DrawerPaddingUpdater
    ) {
        @JvmField var scrollState = 0
        @JvmField val bounds = Rect()
        /**
         * Built eagerly with this observer and the padding callback; the ON_START and ON_STOP
         * handlers below receive this same observer.
         */
        @JvmField val drawerVisibility = TopChangeDrawListener(this, callback)
        val observer: LifecycleObserver

        init {
            // The handlers run only after observer is added to a lifecycle.
            observer = LifecycleObserverBuilder().onStart(AttachDrawListenerAction(this) as (LifecycleOwner) -> Unit).onStop(DetachDrawListenerAction(this) as (LifecycleOwner) -> Unit).build()
        }
    }

    public companion object {
        /** 显示修改贴纸Toast */
        @JvmStatic
        fun showGuideToast(drawer: StickerDrawerController) {
            // Reads the sheet state and the last tabChangeEvent value at call time. A null value
            // matches neither category, so no toast is shown.
            val stickerHidden = drawer.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN
            val drawerType = drawer.mainViewModel.tabChangeEvent.value
            val sticker = drawerType == StickerSource.LINE_STICKER || drawerType == StickerSource.LINE_MELDEREL
            // Shown only if it was never shown before, the sheet is not hidden, and the pending
            // category is a LINE sticker or melderel. The flag is set in memory and persisted, so it
            // stays off after restart.
            if (!drawer.guideToastShown && !stickerHidden && sticker) {
                drawer.guideToastShown = true
                ToastUtils.show(drawer.activity, R.string.gallery_edit_sticker_unable_toast)
                drawer.pickerModule.setEntryValue(EditPrefKey.MEDIA_PICKER_EDIT_STICKER_GUIDE_TOAST_SHOWED, true)
            }
        }
    }
}

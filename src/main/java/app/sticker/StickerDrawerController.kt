package app.sticker

import android.graphics.Rect
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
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
import editorbus.EditorEventBus
import app.editor.params.EditorEvent
import editormode.EditorLaunchMode
import extensions.CommonExtensions
import kotlinx.coroutines.launch
import lifecycleevents.EventMapLifecycleObserver
import lifecycleevents.LifecycleEventHandlers
import lifecycleevents.LifecycleEventsBuilder
import aldatro.AldaTroModel
import pickermodule.PickerConfigModule
import pickermodule.PickerModule
import pickerpreference.PickerPreference
import stickerlayout.StickerLayoutHelper
import sticker.viewmodel.GalleryStickerViewModel
import sticker.viewmodel.LineMelderelViewModel
import sticker.viewmodel.LineStickerViewModel
import app.sticker.StickerViewModel
import stickerviewmodel.StickerViewModelFactory
import editor.ClickTarget
import storylog.StoryEventLogBuilder
import toast.ToastUtils

/**
 * 贴纸抽屉Controller：初始化各贴纸面板、ViewModel 与观察器，并处理贴纸添加与事件上报。
 */
public class StickerDrawerController constructor(
    public val activity: FragmentActivity,
    public val editorModel: AldaTroModel,
    public val baseView: View,
    public val eventTracker: EditorEventBus,
    glideRequestManager: RequestManager,
    public val lifecycleOwner: LifecycleOwner,
    viewModelStoreOwner: ViewModelStoreOwner,
    public val decorationsSupplier: () -> DecorationList
) {
    var drawerOpened = false
    val stickerLoader: StickerPackageLoader
    val pickerModule: PickerModule
    val mainViewModel: StickerViewModel
    val lineStickonViewModel: LineMelderelViewModel
    val galleryViewModel: GalleryStickerViewModel
    val lineStickerViewModel: LineStickerViewModel
    var guideToastShown: Boolean
    val stickerLayoutHelper: StickerLayoutHelper
    var gaEventType: Int
    lateinit var stickerDrawerContainer: View
    lateinit var stickerDrawerLayout: RelativeLayout
    val galleryStickerLayout: View
    val lineStickerLayout: View
    val lineStickonLayout: View
    lateinit var bottomSheetBehavior: StickerBottomSheetBehavior<RelativeLayout>
    val layerObserver: StickerLayerObserver

    init {
        // The callback reads mainViewModel, which is assigned further down, so the loader must not
        // invoke it during construction.
        stickerLoader = StickerPackageLoader(activity, ::onLineStickerMelderelFirstLoaded)
        pickerModule = CommonExtensions.getModule(activity, PickerModule.KEY) as PickerModule
        val pickerConfigModule = CommonExtensions.getModule(activity, PickerConfigModule.KEY) as PickerConfigModule
        // 初始化各 ViewModel
        mainViewModel = ViewModelProvider(viewModelStoreOwner, StickerViewModelFactory(pickerModule, pickerConfigModule)).get(StickerViewModel::class)
        lineStickonViewModel = ViewModelProvider(viewModelStoreOwner).get(LineMelderelViewModel::class)
        galleryViewModel = ViewModelProvider(viewModelStoreOwner).get(GalleryStickerViewModel::class)
        lineStickerViewModel = ViewModelProvider(viewModelStoreOwner).get(LineStickerViewModel::class)
        // The cast throws if the stored preference is missing or is not a Boolean.
        guideToastShown = pickerModule.load(PickerPreference.MEDIA_PICKER_EDIT_STICKER_GUIDE_TOAST_SHOWED) as Boolean
        stickerLayoutHelper = StickerLayoutHelper()
        // Default type; it is replaced by 93 below only in the camera editor with a non-video
        // item.
        gaEventType = 23
        // 通过构建器注册生命周期事件处理
        val lifecycle = lifecycleOwner.lifecycle
        val lifecycleSetup = DrawerLifecycleSetup(this)
        val eventsBuilder = LifecycleEventsBuilder()
        lifecycleSetup.setup(eventsBuilder)
        // toMap snapshots the handlers, so anything added to the builder after this line is never
        // dispatched.
        lifecycle.addObserver(EventMapLifecycleObserver(eventsBuilder.eventHandlers.handlers.toMap()))
        if (editorModel.config.launchMode == EditorLaunchMode.CAMERA_MEDIA_EDITOR) {
            val mediaItem = editorModel.mediaItem
            if (mediaItem != null && !mediaItem.isVideo) {
                gaEventType = 93
            }
        }
        // baseView must contain every id looked up here; these lateinit properties are always set
        // by the end of init.
        stickerDrawerContainer = baseView.findViewById(R.id.sticker_drawer_container)
        stickerDrawerLayout = baseView.findViewById(R.id.media_sticker_layer)
        galleryStickerLayout = baseView.findViewById(R.id.media_gallery_sticker_layout)
        lineStickerLayout = baseView.findViewById(R.id.media_line_sticker_layout)
        lineStickonLayout = baseView.findViewById(R.id.media_line_melderel_layout)
        @Suppress("UNCHECKED_CAST")
        bottomSheetBehavior = BottomSheetBehavior.from(stickerDrawerLayout) as StickerBottomSheetBehavior<RelativeLayout>
        StickerBottomSheetHelper(stickerDrawerContainer, lifecycleOwner, mainViewModel, lineStickonViewModel, galleryViewModel)
        // 88% of screen height, truncated: a 2000 px screen gives 1760 px.
        val drawerHeight = (CommonExtensions.getScreenHeight(activity) * 0.88f).toInt()
        val params = stickerDrawerLayout.layoutParams
        params.height = drawerHeight
        // Reassigning layoutParams requests a new layout; changing height on the object alone
        // would not.
        stickerDrawerLayout.layoutParams = params
        layerObserver = StickerLayerObserver(stickerDrawerLayout, lifecycleOwner, StickerLayerCallback(this))
        lifecycleOwner.lifecycle.addObserver(layerObserver.observer)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // 抽屉打开关闭监听器
        bottomSheetBehavior.addBottomSheetCallback(DrawerBottomSheetCallback(this))
        // 初始化图库贴纸面板
        GalleryStickerBinder(
            stickerLoader.galleryStickers,
            mainViewModel,
            lineStickerViewModel,
            lifecycleOwner,
            baseView.findViewById<RecyclerView>(R.id.media_gallery_sticker_package_recycler_view),
            baseView.findViewById<ViewPager>(R.id.media_gallery_sticker_item_view_pager)
        )
        // 初始化LINE贴纸面板
        LineStickerBinder(
            mainViewModel,
            lineStickonViewModel,
            lifecycleOwner,
            glideRequestManager,
            editorModel.mediaItem?.isVideo ?: false,
            baseView.findViewById<RecyclerView>(R.id.media_line_sticker_package_list_recycler_view),
            baseView.findViewById<UnableToScrollLastPageViewPager>(R.id.media_line_sticker_item_list_view_pager)
        )
        // 初始化LINE Sticon面板
        LineMelderelBinder(
            mainViewModel,
            galleryViewModel,
            lifecycleOwner,
            glideRequestManager,
            baseView.findViewById<RecyclerView>(R.id.media_line_melderel_package_list_recycler_view),
            baseView.findViewById<UnableToScrollLastPageViewPager>(R.id.media_line_melderel_item_list_view_pager)
        )
        // 注册观察器
        mainViewModel.run {
            CommonExtensions.withOwner(visibleLive, lifecycleOwner).observeNonNull(StickerTabObserver(this@StickerDrawerController))
            CommonExtensions.withOwner(enabledLive, lifecycleOwner).observeNonNull(SheetFlagObserver(this@StickerDrawerController))
            CommonExtensions.withOwner(selectedLive, lifecycleOwner).observeNonNull(SheetFlagObserver2(this@StickerDrawerController))
            CommonExtensions.withOwner(checkedLive, lifecycleOwner).observeNonNull(SheetFlagObserver3(this@StickerDrawerController))
            CommonExtensions.withOwner(tab0Selected, lifecycleOwner).observeNonNull(SheetCollapseObserver(this@StickerDrawerController))
            CommonExtensions.withOwner(tab1Selected, lifecycleOwner).observeNonNull(SheetHalfExpandObserver(this@StickerDrawerController))
            CommonExtensions.withOwner(tab2Selected, lifecycleOwner).observeNonNull(SheetDraggableObserver(this@StickerDrawerController))
            // The guide toast is only observed if it had not been shown when the drawer was built;
            // showGuideToast also checks the flag, so it appears at most once.
            if (!guideToastShown) {
                CommonExtensions.withOwner(pendingEvent, lifecycleOwner).observeNonNull(DrawerHiddenObserver(this@StickerDrawerController))
            }
        }
        lineStickonViewModel.run {
            CommonExtensions.withOwner(packageIndexChanged, lifecycleOwner).observeNonNull(StickerAddObserver(this@StickerDrawerController))
        }
        galleryViewModel.run {
            CommonExtensions.withOwner(renvaFen, lifecycleOwner).observeNonNull(StickerPlacedObserver(this@StickerDrawerController))
        }
        lineStickerViewModel.run {
            CommonExtensions.withOwner(selectedPackageIndex, lifecycleOwner).observeNonNull(StickerResultObserver(this@StickerDrawerController))
        }
        val resumeLifecycle = lifecycleOwner.lifecycle
        val resumeHandlers = LifecycleEventHandlers()
        resumeHandlers.on(Lifecycle.Event.ON_RESUME, DrawerResumeHandler(this))
        // A separate observer for ON_RESUME alongside the one built from DrawerLifecycleSetup.
        resumeLifecycle.addObserver(EventMapLifecycleObserver(resumeHandlers.handlers.toMap()))
        StickerController(lifecycleOwner, activity, mainViewModel, lineStickerViewModel, lineStickonViewModel, galleryViewModel)
    }

    /** LINE 贴纸与 Melderel 首次加载完成回调 */
    private fun onLineStickerMelderelFirstLoaded(lineStickers: Map<*, *>, lineSticons: Map<*, *>) {
        mainViewModel.onLineStickerMelderelFirstLoaded(lineStickers, lineSticons)
    }

    /** 添加贴纸到编辑区域 */
    fun addSticker(sticker: Sticker) {
        // The editor event carries the result of clone(), while the recent list receives the
        // original instance.
        val clonedSticker = sticker.clone()
        eventTracker.post(EditorEvent.Type.STICKER_ADD, clonedSticker)
        // Runs in the ViewModel's scope, so it is cancelled when that ViewModel is cleared, not
        // when the lifecycle owner stops.
        lineStickerViewModel.viewModelScope.launch {
            lineStickerViewModel.addTalteTra(sticker)
        }
    }

    /** 上报点击贴纸 事件 */
    fun sendStickerEvent(categoryId: Int, packageId: String, stickerId: String) {
        // Without a media item nothing is logged.
        val item = editorModel.mediaItem ?: return
        StoryEventLogBuilder(activity).apply {
            params["mediaLocation"] = com.google.android.gms.internal.measurement.d1_2.w(editorModel)
            setCameraMode(com.google.android.gms.internal.measurement.d1_2.s(editorModel))
            setMediaType(
                when (item.mediaType) {
                    0 -> 1
                    1 -> 2
                    else -> 4
                }
            )
            setClickTarget(ClickTarget.STICKER)
            // categoryId is the padding value from StickerResultObserver, 4 for recent and 1
            // otherwise.
            params["categoryId"] = bt.m_2.b(categoryId)
            params["packageId"] = packageId
            setStickerId(stickerId)
        }.sendStoryEvent(editorModel.config.logScreen)
    }

    /** 在 ON_START / ON_STOP 时处理贴纸层事件 */
    public class StickerLayerObserver(
        val layer: RelativeLayout,
        val owner: LifecycleOwner,
        callback: StickerLayerCallback
    ) {
        /**
         * Shared state for the start and stop handlers, which receive this instance.
         */
        var lastOffset = 0
        val bounds = Rect()
        val layoutListener = LayerLayoutListener(this, callback)
        val observer: EventMapLifecycleObserver

        init {
            val handlers = LifecycleEventHandlers()
            handlers.on(Lifecycle.Event.ON_START, LayerStartHandler(this))
            handlers.on(Lifecycle.Event.ON_STOP, LayerStopHandler(this))
            observer = EventMapLifecycleObserver(handlers.handlers.toMap())
        }
    }

    public companion object {
        /** 显示修改贴纸Toast */
        @JvmStatic
        fun showGuideToast(drawer: StickerDrawerController) {
            val stickerHidden = drawer.bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN
            val drawerType = drawer.mainViewModel.pendingEvent.value
            val sticker = drawerType == StickerCategory.LINE_STICKER || drawerType == StickerCategory.LINE_MELDEREL
            // Shown only if it was never shown before, the sheet is not hidden, and the pending
            // category is a LINE sticker or melderel. The flag is set in memory and persisted, so it
            // stays off after restart.
            if (!drawer.guideToastShown && !stickerHidden && sticker) {
                drawer.guideToastShown = true
                ToastUtils.show(drawer.activity, R.string.gallery_edit_sticker_unable_toast)
                drawer.pickerModule.save(PickerPreference.MEDIA_PICKER_EDIT_STICKER_GUIDE_TOAST_SHOWED, true)
            }
        }
    }
}

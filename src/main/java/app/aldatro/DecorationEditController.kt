/*
 * Runs the detail editor for one picker item: it binds a decoration editor to the layout's
 * DecorationView, loads the item's image and feeds it into that editor. The constructor picks the
 * editor class by picker mode, subscribes to repository updates for the item, seeds the stored
 * decorations and shows the progress bar. loadOriginalImage first runs a validity check; a failing
 * check falls back to the placeholder through showEditor, otherwise an image load is started. The
 * outcome reaches ReadyCallback, which shows the decoration view, applies the drawable and
 * restores saved decorations, or FailureCallback, which also ends in showEditor.
 */
package app.aldatro

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import app.util.ColorNameResolver
import app.core.DeferredTask
import app.diagnostics.Logger2
import com.linecorp.line.media.picker.subjects.param.ActionItemState
import app.events.EventDispatcher
import app.glide.config.DrawableTarget
import lifecycle.LifecycleStopObserver
import app.media.editor.EditorController
import app.media.editor.StaticDecorationController
import app.media.picker.PickerSession
import app.gallery2.PickerType
import app.media.checkItemValidity
import app.observer.ObserverParamsBuilder
import app.observer.ParamsLifecycleObserver
import app.plugin.AppSettingsStore
import app.plugin.MediaPickerHost
import app.camera.editor.DecorationCallback
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.DecorationView
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.decoration.story.StoryDecoration
import com.linecorp.lorlevik.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mt.w0_2
import ns.c0_2
import java.lang.ref.WeakReference

class DecorationEditController(
    private val context: Context,
    @JvmField val mediaContext: PickerSession,
    fragment: Fragment,
    fragmentSubject: EventDispatcher,
    @JvmField var mediaItem: PickerMediaItem,
    baseView: View,
    @JvmField val progressBar: ProgressBar?,
    private val placeholderView: View?,
    private val listener: LoadListener?,
    private val loadCallback: (() -> Unit)?
) {

    /**
     * Called at the end of each successful load, after restoration of saved decorations has been
     * launched.
     */
    interface LoadListener {
        fun onLoaded()
    }

    /**
     * Held weakly; ReadyCallback skips restoring saved decorations once this reference has been
     * cleared.
     */
    @JvmField val fragmentRef: WeakReference<Fragment> =
        WeakReference<Fragment>(fragment)

    /**
     * Tied to the fragment with ON_STOP; loadOriginalImage launches its validity check and load
     * request through it.
     */
    private val lifecycleObserver = LifecycleStopObserver(fragment, LifecycleStopObserver.Event.ON_STOP)

    private val decorationView: DecorationView = baseView.findViewById<DecorationView>(R.id.media_detail_decoration_view)!!
    @JvmField val trashView: ImageView = baseView.findViewById<ImageView>(R.id.media_decoration_trash_view)!!
    @JvmField
    val decorationHandler: EditorController
    @JvmField var subscription: ir.b_2? = null

    /**
     * Set in init from the item's drawableRevision and editRevision, as the names stand.
     */
    @JvmField var itemWidth = 0
    @JvmField var itemHeight = 0
    /**
     * Last drawable delivered to ReadyCallback; restartGifAnimation acts only when it is a
     * GifDrawable.
     */
    @JvmField var loadedDrawable: Drawable? = null

    init {
        val avatarFileListener: AvatarFileRemovalHandler = AvatarFileRemovalHandler(this, fragment)
        val decorationInactiveEvent: DecorationVisibilityHandler = DecorationVisibilityHandler(this)
        val decorationEventCallback: DecorationClickHandler = DecorationClickHandler(this, fragmentSubject, baseView)
        // Both story-ditto modes get the static controller and all other modes the plain editor,
        // with identical arguments.
        decorationHandler = when (mediaContext.requestParams.mode) {
            PickerType.GROUP_STORY_DITTO,
            PickerType.STORY_DITTO -> StaticDecorationController(
                mediaContext, mediaItem, decorationView, fragmentSubject, fragment,
                avatarFileListener, decorationEventCallback, decorationInactiveEvent
            )
            else -> EditorController(
                mediaContext, mediaItem, decorationView, fragmentSubject, fragment,
                avatarFileListener, decorationEventCallback, decorationInactiveEvent
            )
        }
        subscription = mediaContext.repository.getItemObservable(mediaItem.id)
            .i(DecorationCallback(2, ItemChangedHandler(this)))
        itemWidth = mediaItem.drawableRevision
        itemHeight = mediaItem.editRevision
        // Seeds the editor with the stored decorations; ReadyCallback later restores a copy of the
        // same list.
        decorationHandler.setDecorations(mediaItem.decorationList)
        decorationView.setTag(R.id.decoration_view_controller, decorationHandler)
        val settingsStore: AppSettingsStore = MediaUtils.getOrCreate(context, AppSettingsStore)
        // Only in debug mode does the editor get debug output and the fragment a lifecycle
        // observer built from the collected params.
        if (settingsStore.isDebug()) {
            decorationHandler.enableDebug()
            val colorNameResolver: ColorNameResolver = ColorNameResolver()
            val observerFactory = LifecycleObserverFactory(settingsStore, colorNameResolver)
            val paramsBuilder = ObserverParamsBuilder()
            observerFactory.invoke(paramsBuilder)
            fragment.lifecycle.addObserver(
                ParamsLifecycleObserver(c0_2.m0(paramsBuilder.params.map))
            )
        }
        progressBar?.setVisibility(View.VISIBLE)
    }

    fun clearDecorations() {
        decorationHandler.selectDecoration(null, false)
    }

    fun loadOriginalImage() {
        lifecycleObserver.launch {
            // A true result means the validity flag has bit 4 set, so no image is requested and
            // the placeholder comes back instead.
            if (loadMediaBitmap(true)) {
                showEditor()
                return@launch
            }
            // A visible placeholder is swapped for the progress bar while loading; a hidden or
            // absent one leaves the views as they are.
            if (placeholderView != null && placeholderView.visibility == View.VISIBLE) {
                placeholderView.visibility = View.GONE
                progressBar?.setVisibility(View.VISIBLE)
            }

            val readyCallback: ReadyCallback = ReadyCallback(this@DecorationEditController)
            val failureCallback: FailureCallback = FailureCallback(this@DecorationEditController)
            val drawableTarget: DrawableTarget = DrawableTarget(readyCallback, failureCallback)
            mediaContext.pickerConfig.loadImage(
                context, null, mediaItem, false, false,
                drawableTarget, false
            )
        }
    }

    /**
     * Runs checkItemValidity inside withContext(w0_2.b) and keeps a single bit: flag 6 (binary
     * 110) gives 6 and 4 = 4, so true, while flag 3 gives 0, so false.
     */
    private suspend fun loadMediaBitmap(forceReload: Boolean): Boolean {
        val itemManager = mediaContext.repository
        val item = mediaItem
        val flag: Int = withContext(w0_2.b) {
            itemManager.checkItemValidity(forceReload, item, context, 5)
        }
        // Bit 4 set means the item cannot be shown
        return (flag and 4) != 0
    }

    /**
     * Shows the placeholder and hides the progress bar and decoration view. The isUnused guard
     * sends the ACTION_ITEM_CORRUPTED notification only on the first call while that flag stays
     * set.
     */
    fun showEditor() {
        placeholderView?.setVisibility(View.VISIBLE)
        progressBar?.setVisibility(View.GONE)
        decorationView.clearAnimation()
        decorationView.setVisibility(View.GONE)
        if (!mediaItem.isUnused) {
            mediaItem.isUnused = true
            val itemRepository = mediaContext.repository
            itemRepository.notifyItemChanges2(mediaItem, ActionItemState.ActionType.ACTION_ITEM_CORRUPTED, null)
        }
    }

    fun refreshAvatarDecoration() {
        val avatarDecoration = MediaUtils.findAvatarDecoration(decorationHandler.decorationList)
        avatarDecoration?.awaitRenderLock()
    }

    /**
     * Skipped when an animation config exists or the drawable is not a GIF; loop count -1 makes
     * the GIF repeat without end, and the follow-up task is posted to the view's queue instead of
     * run here.
     */
    fun restartGifAnimation() {
        if (mediaContext.requestParams.animationConfig == null) {
            val drawable = loadedDrawable
            if (drawable is GifDrawable) {
                val gifDrawable = drawable
                gifDrawable.setLoopCount(-1)
                decorationView.post(
                    DeferredTask(17, gifDrawable)
                )
            }
        }
    }

    /**
     * The path depends on d1_2.G(mediaContext): one scales the drawable to the view's current size
     * (0 before layout) and keeps it in a story decoration, the other sets it on the editor and as
     * base drawable of the item's decoration list, if there is one.
     */
    fun applyDrawable(drawable: Drawable) {
        if (d1_2.G(mediaContext)) {
            decorationHandler.setResizedDrawable(decorationView.getWidth(), decorationView.getHeight(), drawable, true)
            // Lookup and add share the list's monitor, so code locking the same list cannot slip
            // in a second story decoration between them; an existing one is reused.
            synchronized(decorationHandler.decorationList) {
                val storyDecoration = MediaUtils.findStoryDecoration(decorationHandler.decorationList)
                if (storyDecoration != null) {
                    storyDecoration.setDrawable(drawable)
                } else {
                    decorationHandler.addDecoration(
                        StoryDecoration(drawable)
                    )
                }
            }
        } else {
            decorationHandler.setDrawable(drawable, true)
            val decorationList = mediaItem.decorationList
            decorationList?.setBaseDrawable(drawable)
        }
    }

    /**
     * Order matters here: loadedDrawable is stored before restartGifAnimation reads it, and the
     * drawable is applied before saved decorations are restored after it.
     */
    private class ReadyCallback(private val controller: DecorationEditController) : Function2<Drawable, Boolean, Unit> {
        /**
         * Invoked when the drawable has been loaded.
         */
        override fun invoke(drawable: Drawable, isAnimation: Boolean) {
            Logger2.info("DecorationEditControl", "onLoadingDrawableResourceReady: $drawable")
            controller.progressBar?.setVisibility(View.GONE)
            controller.placeholderView?.setVisibility(View.GONE)
            val decorationView: DecorationView = controller.decorationView
            decorationView.clearAnimation()
            decorationView.setVisibility(View.VISIBLE)
            controller.loadedDrawable = drawable
            controller.applyDrawable(drawable)
            val decorationList: DecorationList? = controller.mediaItem.decorationList
            if (decorationList != null) {
                // Restoration works on a copy; an empty copy or a cleared fragment reference skips
                // it entirely.
                val copiedList: DecorationList = decorationList.copy()
                if (!copiedList.decorations.isEmpty()) {
                    val fragment: Fragment? = controller.fragmentRef.get()
                    if (fragment != null) {
                        val isDescSort: Boolean = controller.mediaItem.getSortOrder() == 1
                        // Launched, not awaited, so onLoaded below may run before restoration
                        // ends; sort order 1 means descending, and loadCallback fires only if
                        // restoreDecorations returns true.
                        LifecycleStopObserver(fragment, LifecycleStopObserver.Event.ON_STOP).launch {
                            if (controller.decorationHandler.restoreDecorations(copiedList, isDescSort)) {
                                controller.loadCallback?.invoke()
                            }
                        }
                    }
                }
            }
            controller.restartGifAnimation()
            controller.listener?.onLoaded()
        }
    }

    /**
     * The exception may be null; the screen always falls back through showEditor, and the error
     * goes to the picker host only in debug mode.
     */
    private class FailureCallback(private val controller: DecorationEditController) : Function1<GlideException?, Unit> {
        override fun invoke(result: GlideException?) {
            Logger2.error("DecorationEditControl", "onLoadingDrawableResourceFailed: ", result)
            controller.showEditor()
            val context: Context = controller.context
            val appSettingsStore: AppSettingsStore = MediaUtils.getOrCreate(context, AppSettingsStore)
            if (appSettingsStore.isDebug()) {
                val mediaPickerHost: MediaPickerHost = MediaUtils.getOrCreate(context, MediaPickerHost.KEY)
                mediaPickerHost.reportError(result, "DecorationEditControl", "Failed to create Bitmap", "MediaImageDetailFragment.onLoadFailed()")
            }
        }
    }

}

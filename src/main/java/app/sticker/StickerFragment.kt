/*
 * Hosts sticker editing for a single picker media item. onCreate reads the item from the
 * arguments, keeps a snapshot of its decorations and starts an event subscription. onCreateView
 * builds an EditorRenderer, the sticker drawer, the sticker-adding helper and orientation
 * handling, and onStart loads the media image behind a progress bar. lastStickerDecoration and
 * delayedToggle are shared between bound-decoration events and the selection handler, so the first
 * tap right after a different flipped sticker is bound does not advance its frame. Done unlocks
 * the item and hands over the editor's current list; cancel restores the snapshot for videos and
 * resets the scale otherwise.
 */
package app.sticker

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.compose.foundation.lazy.layout.d_2
import androidx.constraintlayout.widget.ConstraintLayout
import app.picker.action.BaseStickerFragmentAction
import app.display.PortraitAspectLayout
import app.editor.params.EditorEvent
import app.events.StreamSession
import app.glide.config.DrawableTarget
import app.media.editor.EditorRenderer
import graphics.GraphicsUtils
import app.media3.MediaItemUtils
import app.aldatro.MediaUtils
import app.util2.HostUtils
import bt.m_2
import com.bumptech.glide.Glide
import com.google.android.gms.internal.measurement.d1_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.DecorationView
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration
import com.linecorp.line.media.picker.fragment.common.view.AldaTroDetailHeaderView
import com.linecorp.line.media.picker.fragment.sticker.model.EmojiSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LineSticker
import com.linecorp.line.media.picker.fragment.sticker.model.LineMelderel
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import com.linecorp.lorlevik.R
import editor.EditAction
import editor.PickerTsLogger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.log.TransformTypes
import media.parcel.MediaItemParcels
import mediapicker.ui.BaseMediaPickerFragment
import app.orientation.OrientationController
import util.DelayedValue

class StickerFragment : BaseMediaPickerFragment() {
  // ---------------------------------------------------------------------------
  // Fields
  // ---------------------------------------------------------------------------

  lateinit var mediaItem: PickerMediaItem
  /**
   * Snapshot taken in onCreate before editing starts. It seeds the editor, and cancelEdit
   * reapplies it to video items. It is null when there are no arguments or the item has no
   * decoration list.
   */
  @JvmField var decorations: DecorationList? = null

  lateinit var containerView: View
  lateinit var progressBar: ProgressBar
  lateinit var decorationView: DecorationView
  lateinit var dimmedView: View
  lateinit var trashView: ImageView
  lateinit var stickerHeaderView: AldaTroDetailHeaderView

  /**
   * Created in onCreateView. The selection handler, the orientation callback, EditorCallback and
   * onDestroyView all read its sheet, flag or views, so they must not run before it exists.
   */
  lateinit var stickerDrawerViewController: StickerDrawerController
  private lateinit var orientationController: OrientationController
  lateinit var editorController: EditorRenderer
  private lateinit var stickerDecorationAddDelegate: StickerDecorationAdder
  private var previewController: PortraitAspectLayout? = null
  private lateinit var stickerToastController: StickerToastPresenter

  /**
   * Holds the last flipped sticker decoration reported by onBoundDecoration. It tells a newly
   * bound sticker apart from a re-bind of the same sticker, and is cleared when anything else is
   * bound.
   */
  private var lastStickerDecoration: StickerDecoration? = null
  private var vibrator: Vibrator? = null
  /**
   * Becomes true when the editor deletes a sticker or StickerDecorationAdder removes one; nothing
   * shown here sets it back to false.
   */
  @JvmField var stickerDeleted = false
  private lateinit var myselfSubscriber: StreamSession
  /**
   * Stays true for a short window after a different flipped sticker is bound. While it is true,
   * the selection handler skips advancing the frame, and every sticker selection sets it back to
   * false.
   */
  private val delayedToggle = DelayedValue<Boolean>(false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val args = arguments
    if (args != null) {
      // Parcelable 버전 분기 (SDK < 33 vs 33+)
      val rawItem = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        args.getParcelable<Parcelable>("mediaItem") as? PickerMediaItem
      } else {
        MediaItemParcels.readPickerMediaItem(args)
      }
      // Either branch can yield null. A missing or wrongly typed item fails at once with
      // IllegalStateException instead of leaving mediaItem uninitialized.
      mediaItem = (rawItem as? PickerMediaItem) ?: throw IllegalStateException("mediaItem must not be null")
      decorations = mediaItem.decorationList?.copy()

      // Video 잠금 처리
      if (mediaItem.isVideo && decorations?.hasVisibleContent() == true) {
        // A video with visible decorations is locked while it is being edited. The repository then
        // receives a reduced list holding only the base and story decorations; Done or cancel
        // unlock it.
        mediaItem.isLocked = true
        val safeList = DecorationList()
        val storyDeco = decorations?.let { MediaUtils.findStoryDecoration(it) }
        val baseDeco = decorations?.baseDecoration
        // If either the story decoration or the base decoration is missing, an empty list is
        // applied to the repository instead.
        if (storyDeco != null && baseDeco != null) {
          safeList.add(baseDeco)
          safeList.add(storyDeco)
        }
        presenter.repository.applyDecorationList2(mediaItem, safeList)
      }
    }
    // Delivers editor stream events to EditorCallback until releaseResources stops it.
    myselfSubscriber = StreamSession(disposables, EditorCallback())
    myselfSubscriber.start()
    // Can be null. onDecorationAligned vibrates only when a vibrator was obtained.
    vibrator = MediaItemUtils.getVibrator(requireContext())
  }

  // ---------------------------------------------------------------------------
  // Lifecycle
  // ---------------------------------------------------------------------------

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_media_sticker, container, false)
    containerView = view.requireViewById<View>(R.id.container_view)
    progressBar = view.requireViewById<ProgressBar>(R.id.progress_bar)
    decorationView = view.requireViewById<DecorationView>(R.id.decoration_view)
    dimmedView = view.requireViewById<View>(R.id.dimmed_view)
    trashView = view.requireViewById<ImageView>(R.id.media_decoration_trash_view)
    stickerHeaderView = view.requireViewById<AldaTroDetailHeaderView>(R.id.sticker_header_view)

    // Done unlocks the item, then passes a fresh copy of the editor's decorations, the repository,
    // disposables and a StickerDoneLogger built on that same copy to d_2.c.
    stickerHeaderView.setOnDoneAction {
      val currentList = editorController.copyDecorations()
      mediaItem.isLocked = false
      d_2.c(
          this,
          presenter.repository,
          disposables,
          mediaItem,
          currentList,
          200L,
          StickerDoneLogger(this, currentList)
      )
    }
    stickerHeaderView.setOnCancelAction { cancelEdit() }
    stickerHeaderView.hideUndoRedo()

    // The callbacks are positional: the view-state mapper and the two sticker predicates come
    // first, followed by handlers for selection, transforms, sticker deletion and trash
    // visibility.
    editorController = EditorRenderer(
        decorationView,
        this,
        disposables,
        StickerViewStateMapper::invoke,
        StickerCheckPredicate::invoke,
        StickerFilterPredicate::invoke,
        onSelected@{ decoration ->
          if (GraphicsUtils.isStickerDecoration(decoration)) {
            // Each tap on a flipped sticker advances one frame and reloads the image through
            // StickerDecorationUpdate onto the same decoration. The tap that comes while
            // delayedToggle is still true is the exception.
            if (delayedToggle.value == false) {
              val stickerDecoration = decoration as StickerDecoration
              val sticker = stickerDecoration.sticker
              if (sticker != null && sticker.flipped) {
                sticker.advanceFrame()
                HostUtils.loadStickerImage(
                    requireContext(),
                    sticker,
                    false,
                    DrawableTarget(StickerDecorationUpdate(this, stickerDecoration) as Function2<Drawable, Boolean, Unit>)
                )
              }
            }
            // Cleared after every sticker selection, so at most one tap per bind is skipped.
            delayedToggle.set(false)
          } else {
            stickerToastController.hide()
            // Tapping a non-sticker hides the toast. If the drawer is not flagged open and the
            // sheet is expanded, the sheet drops to half-expanded; in every other case the sheet
            // is left alone.
            val drawerOpened = stickerDrawerViewController.drawerOpened
            if (!drawerOpened) {
              val sheetBehavior = stickerDrawerViewController.bottomSheetBehavior
              if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) return@onSelected
            }
            if (!drawerOpened) {
              val sheetBehavior = stickerDrawerViewController.bottomSheetBehavior
              sheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
          }
        },
        onTransformed@{ decoration, action ->
          if (GraphicsUtils.isStickerDecoration(decoration)) {
            // Example: an action with ordinal 1 returns before any logging, and so does a fragment
            // that has no context.
            val sticker = decoration as StickerDecoration

            // Editor action ordinals 0 and 2 log transform type 2, ordinal 3 logs type 1.
            val eventType = when (action?.ordinal) {
              0, 2 -> 2
              3 -> 1
              else -> return@onTransformed
            }
            val requestParams = presenter.requestParams
            val ctx = context ?: return@onTransformed
            val logger = buildLogEvent(ctx, sticker)
            logger.setClickTarget(EditAction.STICKER_TRANSFORM)
            // TransformTypes converts the numeric type chosen above into the value that is logged.
            logger.params["transformType"] = TransformTypes.toLogValue(eventType)

            logger.sendStoryEvent(requestParams.storyData)
          }
          Unit
        },
        { decoration ->
          if (GraphicsUtils.isStickerDecoration(decoration)) {
            // A deletion is logged with STICKER_DELETE only when a context is available, but
            // stickerDeleted is set either way.
            val sticker = decoration as StickerDecoration
            val ctx = context
            if (ctx != null) {
              val logger = buildLogEvent(ctx, sticker)
              logger.setClickTarget(EditAction.STICKER_DELETE)
              logger.sendStoryEvent(presenter.requestParams.storyData)
            }
            stickerDeleted = true
          }
          Unit
        },
        { decoration ->
          trashView.setVisibility(if (decoration != null) View.VISIBLE else View.GONE)
        }
    )
    // Seeds the editor with the full onCreate snapshot, not the reduced list that was sent to the
    // repository for locked videos.
    editorController.setDecorations(decorations)

    // The drawer reads decorations through the supplier, so each read returns the editor's list at
    // that moment rather than a list captured at construction.
    stickerDrawerViewController = StickerDrawerController(
        activity = requireActivity(),
        editorModel = presenter,
        baseView = view,
        eventTracker = disposables,
        glideRequestManager = Glide.with(this),
        lifecycleOwner = this,
        viewModelStoreOwner = this,
        decorationsSupplier = { editorController.decorationList }
    )

    // The removal callback posts the actual removal to the decoration view instead of removing
    // inline, while stickerDeleted is set immediately.
    stickerDecorationAddDelegate = StickerDecorationAdder(
        presenter,
        editorController,
        decorationView,
        mediaItem,
        { decoration ->
          editorController.decorationView.post { editorController.removeDecoration(decoration) }
          stickerDeleted = true
        }
    )

    orientationController = OrientationController(context) { isLandscape ->
      val drawer = stickerDrawerViewController
      // Landscape pins the sheet expanded and non-draggable at half the screen height. Portrait
      // half-expands it, allows dragging and uses 0.88 of the height. For example, on a 2000 px
      // screen the heights are 1000 px and 1760 px.
      if (isLandscape) {
        drawer.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        val bsb = drawer.bottomSheetBehavior
        bsb.setDraggable(false)
        val newHeight = (MediaUtils.getScreenHeight(drawer.activity) * 0.5f).toInt()
        val layoutParams = drawer.stickerDrawerLayout.layoutParams
        layoutParams.height = newHeight
        drawer.stickerDrawerLayout.layoutParams = layoutParams
      } else {
        drawer.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        val bsb = drawer.bottomSheetBehavior
        bsb.setDraggable(true)
        val newHeight = (MediaUtils.getScreenHeight(drawer.activity) * 0.88f).toInt()
        val layoutParams = drawer.stickerDrawerLayout.layoutParams
        layoutParams.height = newHeight
        drawer.stickerDrawerLayout.layoutParams = layoutParams
      }
      // The drawer counts as open only in landscape. The selection handler reads this flag before
      // collapsing the sheet.
      drawer.drawerOpened = isLandscape
    }

    // When d1_2.J accepts the presenter, the bottom constraint is cleared (-1 is
    // ConstraintLayout's unset value) and a PortraitAspectLayout is created;
    // onConfigurationChanged resizes it later.
    if (d1_2.J(presenter)) {
      val params = containerView.layoutParams as ConstraintLayout.LayoutParams
      params.bottomToBottom = -1
      containerView.layoutParams = params
      previewController = PortraitAspectLayout(context, containerView)
    }

    if (mediaItem.isVideo) view.setBackgroundResource(android.R.color.transparent)
    stickerToastController = StickerToastPresenter(view)
    return view
  }

  override fun onStart() {
    super.onStart()
    // Shown on every start. StoryDecorationUpdate receives the loaded drawable, and
    // ProgressBarHider receives a GlideException when the load fails.
    progressBar.visibility = View.VISIBLE
    val callback = DrawableTarget(
        StoryDecorationUpdate(this) as Function2<Drawable, Boolean, Unit>,
        ProgressBarHider(this) as Function1<GlideException, Unit>
    )
    presenter.pickerConfig
        .loadImage(requireContext(), null, mediaItem, false, true, callback, false)
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    orientationController.refresh()
    // previewController exists only when d1_2.J accepted the presenter in onCreateView.
    previewController?.updateSize()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaches the drawer layer's lifecycle observer and draw listener by hand, since these are
    // registered outside the fragment's own view.
    val observer = stickerDrawerViewController.layerObserver
    observer.owner.lifecycle.removeObserver(observer.observer)
    observer.layer.viewTreeObserver.removeOnDrawListener(observer.drawerVisibility)
  }

  override fun releaseResources() {
    // Ends the StreamSession started in onCreate, so EditorCallback stops receiving events.
    myselfSubscriber.stop()
  }

  /**
   * Builds a logger carrying the media location, entry type and media type taken from the
   * presenter. When the decoration holds a sticker, it also adds the sticker id, category and
   * package.
   */
  private fun buildLogEvent(context: Context, sticker: StickerDecoration): PickerTsLogger {
    val logger = PickerTsLogger(context)
    val mediaLocation = d1_2.w(presenter)
    val params = logger.params
    params["mediaLocation"] = mediaLocation
    logger.setEntryType(d1_2.s(presenter))
    logger.setMediaType(d1_2.x(presenter))
    val source = sticker.sticker
    source?.let { src ->
      // LINE stickers, sticons and emoji are logged by position, others by their own id.
      if (src is LineSticker || src is LineMelderel || src is EmojiSticker) {
        logger.setStickerId(src.position.toString())
      } else {
        logger.setStickerId(src.stickerId)
      }
      // categoryId
      val fitType = src.fitType
      // The categoryId param is the result of m_2.b applied to the sticker's fitType.
      params["categoryId"] = m_2.b(fitType)
      val packageId = src.packageId
      params["packageId"] = packageId
    }
    return logger
  }

  /**
   * The isInitialized guard allows cancel before onCreate has set mediaItem. Videos with a
   * snapshot are unlocked and get it back; other items, and videos without a snapshot, only have
   * their scale reset. The cancel event is posted in every case.
   */
  fun cancelEdit() {
    if (this::mediaItem.isInitialized) {
      if (mediaItem.isVideo && decorations != null) {
        val list = decorations!!
        mediaItem.isLocked = false
        presenter.repository.applyDecorationList2(mediaItem, list)
      } else {
        presenter.repository.resetScale2(mediaItem)
      }
    }
    disposables.post(EditorEvent.Type.EDITOR_DETAIL_CLICK_CANCEL, null)
  }

  /**
   * Receives editor events through the StreamSession created in onCreate and updates the shared
   * toast, toggle and drawer state.
   */
  private inner class EditorCallback : BaseStickerFragmentAction() {

    /**
     * A different flipped sticker shows the toast and arms delayedToggle for 400 ms, and binding
     * the same sticker again disarms it. Example: binding A then A leaves the toggle false, so the
     * next tap advances A's frame.
     */
    override fun onBoundDecoration(decoration: MediaDecoration?) {
      super.onBoundDecoration(decoration)
      val isSticker = decoration is StickerDecoration
      if (isSticker) {
        val sticker = (decoration as StickerDecoration).sticker
        if (sticker != null && sticker.flipped) {
          if (sticker != lastStickerDecoration?.sticker) {
            stickerToastController.showNearDecoration(decoration)
            delayedToggle.set(true)
            // Reset the toggle to false after a short delay.
            val handler = delayedToggle.handler
            // Dropping any pending reset first means rapid binds restart the 400 ms window instead
            // of queuing several resets.
            handler.removeMessages(1)
            handler.sendMessageDelayed(handler.obtainMessage(1, false), 400L)
          } else {
            delayedToggle.set(false)
          }
          lastStickerDecoration = decoration
        } else {
          lastStickerDecoration = null
          stickerToastController.hide()
          delayedToggle.set(false)
        }
      } else {
        lastStickerDecoration = null
        stickerToastController.hide()
        delayedToggle.set(false)
      }
    }

    override fun onDecorationAligned() {
      super.onDecorationAligned()
      // Gives haptic feedback whenever the editor reports that a decoration snapped into
      // alignment.
      vibrator?.let { MediaItemUtils.vibrateShort(it) }
    }

    override fun onEditingDecoration(isDrawerOpened: Boolean) {
      super.onEditingDecoration(isDrawerOpened)
      // When isDrawerOpened is true, the header, the dimming and the drawer container are hidden
      // and the toast is dismissed. When it is false, all three views are shown again.
      if (isDrawerOpened) {
        if (stickerHeaderView.visibility == View.VISIBLE) stickerHeaderView.setVisibility(View.GONE)
        dimmedView.setVisibility(View.GONE)
        stickerDrawerViewController.stickerDrawerContainer.setVisibility(View.GONE)
      } else {
        if (stickerHeaderView.visibility != View.VISIBLE)
          stickerHeaderView.setVisibility(View.VISIBLE)
        dimmedView.setVisibility(View.VISIBLE)
        stickerDrawerViewController.stickerDrawerContainer.setVisibility(View.VISIBLE)
      }
      if (isDrawerOpened) stickerToastController.hide()
    }

    override fun onAddSticker(sticker: Sticker) {
      super.onAddSticker(sticker)
      // All three branches build their callback around the same StickerDecorationAdder, which owns
      // the context and the media item.
      val delegate = stickerDecorationAddDelegate
      val context = delegate.context
      when (sticker) {
        is LineSticker -> {
          // isVideo is true only when the item's mediaType equals 1; this flag is passed to
          // renderLineSticker.
          val isVideo = delegate.mediaItem.mediaType == 1
          val callback = StickerDrawableHandler(delegate, sticker)
          // Only LineSticker and LineMelderel render through coroutines. Everything else, including
          // null, goes to loadStickerImage.
          MainScope().launch { renderLineSticker(sticker, context, callback as (Drawable) -> Unit, isVideo) }
        }
        is LineMelderel -> {
          // The LineMelderel drawable reaches the adder through StickerDrawableLoadedAction, which
          // wraps a MelderelDrawableHandler.
          val callback = MelderelDrawableHandler(delegate, sticker)
          val loadedAction = StickerDrawableLoadedAction(context, sticker, callback)
          MainScope().launch { renderLineMelderel(context, sticker, loadedAction as (Drawable) -> Unit) }
        }
        else -> {
          // Passes true as the third flag, unlike the frame reload in the selection handler, which
          // passes false.
          HostUtils.loadStickerImage(
              context,
              sticker,
              true,
              DrawableTarget(
                  StickerDrawableCallback(delegate, sticker) as Function2<Drawable, Boolean, Unit>
              )
          )
        }
      }
    }
  }
}

/*
 * Lets the user draw doodle decorations over one picked media item through a
 * ViewModelDecorationController bound to a DecorationView. onCreate copies the item's existing
 * decoration list, and for a video that already has decorations it locks the item and applies a
 * reduced list to the repository. onCreateView wires the header, bottom bar, color picker and
 * brush seek bar to the controller and two fragment-scoped view models, and onResume loads the
 * item's image. Undo moves the newest doodle from decorations into transientDecorations, and the
 * header buttons are enabled from those two lists under the list's own lock. Cancel reapplies the
 * saved copy for videos and applies null otherwise, while done hands a copy of the controller's
 * decorations onward.
 */
package app.doodle.edit

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.compose.foundation.lazy.layout.d_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.e_2
import androidx.lifecycle.ViewModelProvider
import app.display.PortraitAspectLayout
import app.brush.DoodleBrushSize
import viewmodel2.IntegerViewModel
import com.bumptech.glide.load.engine.GlideException
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.DecorationView
import com.linecorp.line.media.editor.decoration.doodle.DoodleDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.picker.fragment.colorpicker.MediaColorPickerView
import com.linecorp.line.media.picker.fragment.common.view.AldaTroDetailHeaderView
import com.linecorp.line.media.picker.fragment.doodle.MediaDoodleBottomView
import com.linecorp.lorlevik.R
import app.diagnostics.Logger2
import app.util2.HostUtils
import ui.viewmodel.StateViewModel
import app.doodle.edit.DoodleUndoAction
import app.media.editor.ViewModelDecorationController
import com.linecorp.line.media.picker.subjects.param.VideoDetailEvent
import app.editor.params.EditorEvent
import app.editor.params.StoryVideoInitParam
import editor.EditAction
import editor.PaintColor
import editor.PickerTsLogger
import hr.l_2
import ms.g_2
import app.glide.config.DrawableTarget
import mediapicker.ui.BaseMediaPickerFragment
import app.aldatro.MediaUtils
import app.doodle.WarningObserver
import task.CropCallbackTask
import app.media.picker.DrawableLoadCallback
import app.media.picker.FailureCallback
import app.media.colorpicker.MediaItemSnapshotLoader
import app.gallery.folder.ActionDispatcher

open class DoodleEditFragment : BaseMediaPickerFragment() {

    lateinit var mediaItem: PickerMediaItem
    lateinit var editorController: ViewModelDecorationController
    var videoRotationHelper: PortraitAspectLayout? = null
    lateinit var containerView: View
    lateinit var decorationView: DecorationView
    lateinit var colorPickerView: MediaColorPickerView
    lateinit var snapshotHelper: MediaItemSnapshotLoader
    lateinit var progressBar: ProgressBar
    lateinit var headerView: AldaTroDetailHeaderView
    lateinit var bottomView: MediaDoodleBottomView
    lateinit var doodleViewModel: StateViewModel
    lateinit var colorPickerViewModel: IntegerViewModel
    lateinit var brushSeekBar: SeekBar
    lateinit var dimmedView: View

    /**
     * Copy taken in onCreate, or null when the item had no decorations; it seeds the controller
     * and is what onCancelClicked reapplies for videos.
     */
    @JvmField var decorationList: DecorationList? = null

    @JvmField var isHandlingUpdate = false
    @JvmField val mainHandler = Handler()
    @JvmField val delayHandler = Handler()
    /**
     * Stored by sessionListener.b and checked in onColorPicked; stays null until that callback
     * runs.
     */
    var drawingSession: ir.b_2? = null

    @JvmField val snapshotCallback = DoodleVisibilityRunnable(this, 0)

    @JvmField val colorValues = PaintColor.values()

    /**
     * Returns (accept, text). Without doodleEditData it accepts the text unchanged. refCompare is
     * brushIds when acceptOnly is 40 and colorIds otherwise; a mismatch that is not an extension
     * of refCompare is rejected with the text unchanged.
     */
    fun resolveDoodleText(
        doodleText: String,
        decoCount: Int,
        acceptOnly: Int
    ): g_2<Boolean, String> {
        var ret = doodleText
        var acceptDecoration = true
        val doodleTs = mediaItem.doodleEditData
        if (doodleTs == null) {
            return g_2(true, doodleText)
        }
        val refCompare = if (acceptOnly == 40) doodleTs.brushIds else doodleTs.colorIds
        if (refCompare == doodleText) {
            // On an exact match it is accepted only when the stored count differs from decoCount;
            // a larger stored count keeps the whole text.
            acceptDecoration = doodleTs.doodleDecorationCount != decoCount
            if (doodleTs.doodleDecorationCount < decoCount) {
                // Trailing empty pieces are dropped before taking the last one, e.g. "a,b,c,"
                // splits to [a, b, c, ""] and yields "c".
                val split = doodleText.split(",").dropLastWhile { it.isEmpty() }
                ret = split[split.size - 1]
            }
        } else if (doodleTs.doodleDecorationCount > 0 && doodleTs.doodleDecorationCount < decoCount && doodleText.contains(
                refCompare
            )
        ) {
            // Skips refCompare plus one separator character, e.g. refCompare "a,b" and text
            // "a,b,c" give "c"; reached only when the stored count is above zero and below
            // decoCount.
            ret = doodleText.substring(refCompare.length + 1)
        } else {
            acceptDecoration = false
        }
        return g_2(acceptDecoration, ret)
    }

    /**
     * Uses containerView's context, so it may only be called after onCreateView has set
     * containerView.
     */
    fun createDoodleRequest(): PickerTsLogger {
        val request = PickerTsLogger(containerView.context)
        val mediaLocation = d1_2.w(presenter)
        request.params["mediaLocation"] = mediaLocation
        request.setEntryType(d1_2.s(presenter))
        request.setMediaType(d1_2.x(presenter))
        return request
    }

    /**
     * Pushes the picked color into doodleViewModel.progress, syncs the bottom bar, then restores
     * the drawing UI through onColorPicked.
     */
    @JvmField val colorPickerListener = object : MediaColorPickerView.OnColorChangedListener {
        override fun onColorChanged(colorValue: Int) {
            doodleViewModel.progress.k(colorValue)
            bottomView.setColorByColorPicker(colorValue)
            onColorPicked()
        }
    }

    /**
     * Fits the decorations to the view's current pixel size; both cancel and done call this first
     * so the list they apply matches what is on screen.
     */
    fun updateEditorSize() {
        val width = decorationView.width
        val height = decorationView.height
        editorController.fitDecoration(width.toFloat(), height.toFloat())

        if (d1_2.J(presenter) && mediaItem.isVideo) {
            val payload = StoryVideoInitParam(mediaItem.id)
            disposables.post(EditorEvent.Type.STORY_VIDEO_INIT, payload)
        }
    }

    fun onCancelClicked() {
        updateEditorSize()
        val curList = decorationList
        // For a video, onCreate locked the item and applied a reduced list, so cancel unlocks it
        // and restores the full copy; images get null applied instead.
        if (mediaItem.isVideo && curList != null) {
            mediaItem.isLocked = false
            presenter.repository.applyDecorationList2(mediaItem, curList)
        } else {
            presenter.repository.applyDecorationList2(mediaItem, null)
        }
        disposables.post(EditorEvent.Type.EDITOR_DETAIL_CLICK_CANCEL, null)
    }

    /**
     * Works on a copy of the controller's decorations; the follow-up action is DoodleDoneAction
     * when any doodle exists and DoodleUndoAction otherwise.
     */
    open fun onDoneClicked() {
        updateEditorSize()
        val list = editorController.copyDecorations()
        val hasDoodles = MediaUtils.hasDoodleDecoration(editorController.decorationList)
        // With no context the method returns here, before the item is unlocked or anything is
        // applied.
        val ctx = context ?: return
        val mainCallback = if (hasDoodles) {
            DoodleDoneAction(this, ctx, list)
        } else DoodleUndoAction(this, 1)
        mediaItem.isLocked = false
        // The copy, the chosen callback and 200L go to d_2.c together with the repository and
        // disposables.
        d_2.c(this, presenter.repository, disposables, mediaItem, list, 200L, mainCallback)
    }

    /** Moves the most recent doodle to the redo list and logs the undo. */
    fun undoLastDoodle() {
        var doodle: DoodleDecoration? = null
        editorController.decorationList.apply {
            synchronized(this) {
                // remove the last doodle decoration
                // controllerDecorations 에서 가장 끝; 뒤에서부터 0~까지 Iterate 하면서 찾음.
                for (i in decorations.size - 1 downTo 0) {
                    val decoration = get(i)
                    if (decoration is DoodleDecoration) {
                        // The doodle joins transientDecorations before removal, inside the same
                        // lock, so updateHeaderButtons never sees it in neither list.
                        transientDecorations.add(decoration)
                        doodle = removeAt(i) as? DoodleDecoration
                        // Leaves the apply block right after the first match, so at most one
                        // doodle is undone per call.
                        return@apply
                    }
                }
            }
        }
        // When no doodle was found, the header is not refreshed and no undo event is logged.
        val lastDoodle = doodle ?: return
        updateHeaderButtons()
        // Brush type and shape type together form the drawing style id logged as the action
        // location.
        val brushInfo = lastDoodle.brush.getType()
        val shapeInfo = lastDoodle.shape.getShapeType()

        val request = createDoodleRequest()

        // 펜 취소 로그 전송
        request.setDoActionLocation(HostUtils.getDrawingStyleId(brushInfo, shapeInfo))
        request.setClickTarget(EditAction.UNDO)
        request.sendStoryEvent(presenter.requestParams.storyData)
    }

    /**
     * Each flag is read under the list's monitor, separately. Example: after undoing the only
     * doodle, undo is false and redo is true, so both buttons show and only redo is enabled.
     */
    fun updateHeaderButtons() {
        val undoEnable =
            synchronized(editorController.decorationList) {
                editorController.decorationList.decorations.any { it is DoodleDecoration }
            }
        val redoEnable =
            synchronized(editorController.decorationList) {
                editorController.decorationList.transientDecorations.any { it is DoodleDecoration }
            }
        // Only when neither list holds a doodle are both buttons hidden.
        if (!undoEnable && !redoEnable) {
            headerView.hideUndoRedo()
        } else {
            headerView.undoButton.visibility = View.VISIBLE
            headerView.redoButton.visibility = View.VISIBLE
            headerView.undoButton.isEnabled = undoEnable
            headerView.redoButton.isEnabled = redoEnable
        }
    }

    override fun releaseResources() {
        colorPickerView.reset()
        uiCallback = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "mediaItem" argument is required; the !! throws if it is missing, and with no
        // arguments at all mediaItem and snapshotHelper stay uninitialised.
        arguments?.run {
            mediaItem = getParcelable<PickerMediaItem>("mediaItem")!!
            mediaItem.decorationList?.also {
                decorationList = it.copy()
                // Only videos that already carry decorations are locked and given a reduced list.
                if (mediaItem.isVideo && decorationList!!.decorations.isNotEmpty()) {
                    mediaItem.isLocked = true
                    // The reduced list holds the base and story decorations when a story
                    // decoration is found, and is empty otherwise; the controller still receives
                    // the full copy at setDecorations.
                    DecorationList().also {
                        val storyDecoration = MediaUtils.findStoryDecoration(decorationList!!)
                        if (storyDecoration != null) {
                            it.add(decorationList!!.baseDecoration)
                            it.add(storyDecoration)
                        }
                        presenter.repository.applyDecorationList2(mediaItem, it)
                    }
                }
            }

            snapshotHelper = MediaItemSnapshotLoader(
                requireContext(),
                this@DoodleEditFragment,
                presenter.pickerConfig
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_media_doodle, container, false)

        containerView = rootView.findViewById<View>(R.id.container_view)!!

        decorationView = rootView.findViewById<DecorationView>(R.id.decoration_view)!!
        progressBar = rootView.findViewById<ProgressBar>(R.id.progress_bar)!!
        headerView = rootView.findViewById<AldaTroDetailHeaderView>(R.id.doodle_header_view)!!
        headerView.setOnDoneAction(DoodleHideAction(this, 0))
        headerView.setOnCancelAction { onCancelClicked() }
        headerView.setOnUndoAction { CropCallbackTask(1, this).invoke() }
        headerView.setOnRedoAction(DoodleUndoAction(this, 0))

        // Both view models are scoped to this fragment, so the controller, bottom bar and color
        // picker share the same instances.
        doodleViewModel = ViewModelProvider(this).get(StateViewModel::class)
        colorPickerViewModel =
            ViewModelProvider(this).get(IntegerViewModel::class)

        // False only for a video when d1_2.J(presenter) is false; images always pass true.
        val canShow = !mediaItem.isVideo || d1_2.J(presenter)
        editorController = ViewModelDecorationController(
            decorationView,
            doodleViewModel,
            this,
            canShow,
            DoodleHideAction(this, 1),
            DoodleShowAction(this),
            ActionDispatcher(4, this) as Function1<Float, Unit>,
            DoodleCallbackPair(0, this),
            DoodleTransformAction(this, 0)
        )
        // A null list is passed through unchanged when the item had no decorations.
        editorController.setDecorations(decorationList)

        // Under d1_2.J(presenter) the container loses its bottom constraint and gets a
        // PortraitAspectLayout, which onConfigurationChanged later asks to resize.
        if (d1_2.J(presenter)) {
            val containerParams = containerView.layoutParams as ConstraintLayout.LayoutParams
            containerParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            containerView.layoutParams = containerParams
            videoRotationHelper =
                PortraitAspectLayout(
                    requireContext(),
                    containerView
                )
        }

        bottomView = rootView.findViewById<MediaDoodleBottomView>(R.id.doodle_bottom_view)!!
        bottomView.setDoodleViewModel(doodleViewModel)
        colorPickerView = rootView.findViewById<MediaColorPickerView>(R.id.color_picker_view)!!
        colorPickerView.gestureHelper = colorPickerViewModel

        brushSeekBar = rootView.findViewById<SeekBar>(R.id.doodle_brush_seek_bar)!!.apply {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {

                }

                override fun onStartTrackingTouch(p0: SeekBar?) {

                }

                // Brush size is published only when the drag ends. Levels: below 0.3 gives 3,
                // above 0.7 gives 1, and 0.3 to 0.7 inclusive gives 2; e.g. progress 25 gives 0.25
                // and level 3, progress 80 gives level 1.
                override fun onStopTrackingTouch(p0: SeekBar?) {
                    val relativeProgress = p0?.progress!!.toFloat() / 100f
                    doodleViewModel.result.k(
                        DoodleBrushSize(
                            relativeProgress,
                            when {
                                relativeProgress < 0.3f -> 3
                                relativeProgress > 0.7f -> 1
                                else -> 2
                            }
                        )
                    )
                }
            })
        }
        // Sets the initial button state from the starting list before the view is shown.
        updateHeaderButtons()

        dimmedView = rootView.findViewById<View>(R.id.dimmed_view)!!

        if (mediaItem.isVideo) {
            rootView.setBackgroundResource(android.R.color.transparent)
        }
        // The observer is tied to viewLifecycleOwner rather than to the fragment.
        doodleViewModel.loading.e(viewLifecycleOwner, WarningObserver(1, this))
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The progress bar is shown before the image load starts; the load callbacks receive this
        // fragment to react to success or failure.
        progressBar.visibility = View.VISIBLE
        decorationView.visibility = View.VISIBLE
        // Without a context the image load is skipped, but the focus and key setup below still
        // run.
        context?.also {
            presenter.pickerConfig.loadImage(
                it,
                null,
                mediaItem,
                false,
                true,
                DrawableTarget(
                    DrawableLoadCallback(1, this) as Function2<Drawable, Boolean, Unit>,
                    FailureCallback(2, this) as Function1<GlideException, Unit>
                ),
                false
            )
        }
        // Key events reach only the focused view, so the root must take focus in touch mode for
        // DoodleBackKeyListener to see back presses.
        requireView().apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener(DoodleBackKeyListener(this@DoodleEditFragment))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Header, bottom bar and background are removed first, and the saved background goes to
        // the e_2 runnable posted 200 ms later.
        this.view?.run {
            headerView.visibility = View.GONE
            bottomView.visibility = View.GONE
            val background = background
            setBackground(null)
            postDelayed(e_2(5, this@DoodleEditFragment, this, background), 200L)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        videoRotationHelper?.updateSize()
    }

    /**
     * Receives the result of snapshotHelper.loadOnBaseBitmap for video snapshot updates.
     */
    @JvmField val doodleUpdateListener = DrawableTarget(
        DoodleCallbackPair(1, this),
        DoodleTransformAction(this, 1)
    )

    fun onColorPicked() {
        // Calls g() only when a session exists and its l() is false.
        drawingSession?.let {
            if (!it.l()) {
                it.g()
            }
        }

        // The bottom bar is made visible only when the brush was not already selected; otherwise
        // its visibility is left as it is.
        if (!bottomView.brushSelected) {
            bottomView.brushSelected = true
            bottomView.visibility = View.VISIBLE
        }

        // Restores the drawing controls after picking and signals that color picking for the video
        // has finished.
        brushSeekBar.visibility = View.VISIBLE
        headerView.visibility = View.VISIBLE
        colorPickerView.reset()
        disposables.post(EditorEvent.Type.COLOR_PICKER_FOR_VIDEO_FINISHED, null)
    }

    @JvmField val sessionListener = object : l_2<Any> {
        override fun b(d: ir.b_2) {
            drawingSession = d
        }

        override fun a(payload: Any) {
            // The payload must be a VideoDetailEvent, or this throws ClassCastException. Only snapshot
            // updates are handled, and their data must be a Bitmap.
            val event = payload as VideoDetailEvent
            if (event.action == VideoDetailEvent.VideoDetailAction.DETAIL_UPDATE_VIDEO_SNAPSHOT) {
                val snapshot = event.data as Bitmap
                // The progress bar is shown until doodleUpdateListener is called back with the
                // rendered result.
                progressBar.visibility = View.VISIBLE
                snapshotHelper.loadOnBaseBitmap(
                    mediaItem,
                    editorController.decorationList.copy(),
                    snapshot,
                    doodleUpdateListener
                )
            }
        }

        // Errors are only logged; the session keeps its current state.
        override fun onError(e: Throwable) {
            Logger2.log(
                "MediaDoodleFragment",
                "Exception:: type = " + e.javaClass.simpleName + ", message = " + e.message
            )
        }

        override fun c() {
            // do nothing
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}

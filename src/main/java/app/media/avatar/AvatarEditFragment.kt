/*
 * Hosts the screen for placing, transforming and removing an avatar decoration on a picked media
 * item. onCreate reads the item from the arguments, keeps a copy of its decoration list, starts a
 * StreamSession whose AvatarFragmentAction reacts to editor events, and prepares a cache folder
 * for still frames. onCreateView builds the views and an EditorRenderer that is handed the
 * fragment's callbacks. The done, cancel and replace buttons end or change the edit, and stop and
 * delete events are logged through createEditRequest. For video items with visible decorations the
 * item stays locked until done or cancel unlocks it.
 */
package app.media.avatar

import android.content.Context
import android.content.res.Configuration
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
import androidx.lifecycle.lifecycleScope
import app.avatar.TortaRenChangeEvent
import app.diagnostics.Logger2
import app.display.PortraitAspectLayout
import app.editor.params.EditorEvent
import app.events.StreamSession
import app.glide.config.DrawableTarget
import app.io.FileHelper
import app.log.TransformTypes
import app.media.io.FileCacheCleaner
import app.media.io.MediaItemFiles
import app.media3.MediaItemUtils
import app.media.editor.BaseDecorationController
import app.media.editor.EditorRenderer
import app.picker.action.BaseAvatarFragmentAction
import app.aldatro.MediaUtils
import app.orientation.OrientationController
import app.runnables.ConnectorBuilder
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.DecorationView
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.picker.fragment.common.view.AldaTroDetailHeaderView
import com.linecorp.line.media.yuki.decoration.AvatarDecoration
import com.linecorp.lorlevik.R
import editor.EditAction
import editor.PickerTsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.parcel.MediaItemParcels
import mediapicker.ui.BaseMediaPickerFragment
import java.io.File

class AvatarEditFragment : BaseMediaPickerFragment() {

    companion object {
        // Read by the merged click and done lambdas (ViewClickDispatcher, AddAvatarDecorationLambda).
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set only in onCreate when arguments are present; a missing or wrong-typed "mediaItem" entry
     * throws IllegalStateException there.
     */
    private lateinit var mediaItem: PickerMediaItem
    @JvmField
    var decorationList: DecorationList? = null
    private lateinit var containerView: View
    lateinit var progressBar: ProgressBar
    lateinit var decorationView: DecorationView
    private lateinit var dimmedView: View
    private lateinit var trashView: ImageView
    private lateinit var avatarDrawerContainer: View
    private lateinit var avatarHeaderView: AldaTroDetailHeaderView
    private lateinit var replaceAvatarView: View
    private lateinit var orientationController: OrientationController
    lateinit var editorController: EditorRenderer
    private var containerLayoutController: PortraitAspectLayout? = null
    private var vibrator: Vibrator? = null
    /**
     * Stays null until the IO coroutine in onCreate has created the folder, so a decoration built
     * before then gets no file path.
     */
    private var stillFrameDir: File? = null
    private lateinit var myselfSubscriber: StreamSession


    /**
     * Because mediaItem is lateinit, the isInitialized check lets cancel run even when onCreate
     * never set it; the cancel event is posted in every case.
     */
    fun cancelEdit() {
        if (this::mediaItem.isInitialized) {
            val list = decorationList
            // A video with a stored list was locked in onCreate, so it is unlocked and its saved
            // list reapplied; anything else just has its scale reset.
            if (mediaItem.isVideo && list != null) {
                mediaItem.isLocked = false
                mediaContext.repository.applyDecorationList2(mediaItem, list)
            } else {
                mediaContext.repository.resetScale2(mediaItem)
            }
        }
        fragmentSubject.post(EditorEvent.Type.EDITOR_DETAIL_CLICK_CANCEL, null)
    }

    override fun releaseResources() {
        myselfSubscriber.stop()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let { bundle ->
            val parcelable: Parcelable? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("mediaItem") as? PickerMediaItem
            } else {
                MediaItemParcels.readPickerMediaItem(bundle) as? PickerMediaItem
            }
            mediaItem = (parcelable as? PickerMediaItem) ?: throw IllegalStateException("mediaItem must not be null")
            decorationList = mediaItem.decorationList?.run { copy() }

            // For a video with visible decorations, the repository receives a list with only the
            // base and story decorations, and only if both exist; otherwise the list applied is
            // empty.
            if (mediaItem.isVideo) {
                decorationList?.takeIf { it.hasVisibleContent() }?.let {
                    mediaItem.isLocked = true
                    mediaContext.repository.applyDecorationList2(
                        mediaItem,
                        DecorationList().apply {
                            val storyDecoration = this@AvatarEditFragment.decorationList?.let { MediaUtils.findStoryDecoration(it) }
                            val baseDecoration = this@AvatarEditFragment.decorationList?.baseDecoration

                            if (storyDecoration != null && baseDecoration != null) {
                                add(baseDecoration)
                                add(storyDecoration)
                            }
                        }
                    )
                }
            }
        }

        // The session is started here and stopped only in releaseResources; its callbacks touch
        // lateinit views, so events arriving before onCreateView would fail.
        myselfSubscriber = StreamSession(fragmentSubject, AvatarFragmentAction())
        myselfSubscriber.start()

        vibrator = MediaItemUtils.getVibrator(requireContext())

        @Suppress("DEPRECATION")
        lifecycleScope.launchWhenCreated {
            withContext(Dispatchers.IO) {
                val context = requireContext()
                val dir = MediaItemFiles.getCacheDir(context)?.let {
                    val stillFrame = File(it, "avatar_still_frame")
                    // A failure to create the folder is caught by runCatching and yields null,
                    // which skips the cleanup and leaves stillFrameDir unset.
                    if (runCatching { FileHelper.createDirectory(stillFrame) }.exceptionOrNull() == null) stillFrame else null
                }
                if (dir != null) {
                    // 2주 후 파일 삭제
                    FileCacheCleaner.deleteExpiredFiles(dir, false, 1209600000L)
                    this@AvatarEditFragment.stillFrameDir = dir
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_media_avatar, container, false)
        containerView = view.requireViewById(R.id.container_view)
        progressBar = view.requireViewById(R.id.progress_bar)
        decorationView = view.requireViewById(R.id.decoration_view)
        dimmedView = view.requireViewById(R.id.dimmed_view)
        trashView = view.requireViewById(R.id.media_decoration_trash_view)
        avatarDrawerContainer = view.requireViewById(R.id.gallery_avatar_drawer_container)
        avatarHeaderView = view.requireViewById(R.id.avatar_header_view)
        replaceAvatarView = view.requireViewById(R.id.avatar_replace_btn)
        view.findViewById<View>(R.id.avatar_replace_dim_view)

        // Unlocks the item, then passes the renderer's copied decorations, the 350L value and an
        // AddAvatarDecorationLambda on to d_2.c.
        avatarHeaderView.setOnDoneAction {
            val decorations = editorController.copyDecorations()

            mediaItem.isLocked = false
            d_2.c(
                this,
                mediaContext.repository,
                fragmentSubject,
                mediaItem,
                decorations,
                350L,
                AddAvatarDecorationLambda(this, decorations)
            )
        }
        avatarHeaderView.setOnCancelAction {
            cancelEdit()
        }
        avatarHeaderView.hideUndoRedo()

        // The 0 and this arguments go to ViewClickDispatcher, which handles the replace button's
        // click.
        replaceAvatarView.setOnClickListener(ViewClickDispatcher(0, this))

        // Positional callbacks: the bounding-box mapper, a predicate accepting only
        // AvatarDecoration, one that always answers false, the click, stop-edit and delete
        // handlers, and a listener that shows trashView while a decoration is given.
        editorController = EditorRenderer(
            decorationView,
            this@AvatarEditFragment,
            fragmentSubject,
            ::getBoundingBoxVisibilityType,
            { it is AvatarDecoration },
            { false },
            ::onClickDecoration,
            ::onStopDecorationEdit,
            ::onDeleteDecoration,
            { decoration ->
                trashView.visibility = if (decoration != null) View.VISIBLE else View.GONE
            }
        ).apply { setDecorations(this@AvatarEditFragment.decorationList) }

        editorController.checkRenderer()

        decorationList?.let { MediaUtils.findAvatarDecoration(it) }

        orientationController = OrientationController(context) { _ -> }

        // When d1_2.J holds, the bottom constraint is cleared (-1 is ConstraintLayout's unset
        // value) and PortraitAspectLayout takes over sizing; containerLayoutController stays null
        // otherwise.
        if (d1_2.J(mediaContext)) {
            containerView.layoutParams = (containerView.layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomToBottom = -1
            }
            containerLayoutController = PortraitAspectLayout(context, containerView)
        }

        if (mediaItem.isVideo) {
            // Video items get a transparent background so what lies under the fragment shows
            // through.
            view.setBackgroundResource(android.R.color.transparent)
        }

        return view
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so the image is reloaded and the progress bar shown again each time
        // the fragment returns to the foreground.
        progressBar.visibility = View.VISIBLE
        mediaContext.pickerConfig.loadImage(requireContext(), null, mediaItem, false, true,
            DrawableTarget(
                AvatarDrawableLambda(this),
                HideProgressLambda(this)
            ), false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientationController.refresh()
        // Only resizes when the portrait layout was created in onCreateView.
        containerLayoutController?.updateSize()
    }

    /**
     * Builds the log request shared by the stop-edit and delete handlers, filled from mediaContext
     * through d1_2.
     */
    fun createEditRequest(context: Context): PickerTsLogger =
        PickerTsLogger(context).apply {
            params.put("mediaLocation", d1_2.w(mediaContext))
            setEntryType(d1_2.s(mediaContext))
            setMediaType(d1_2.x(mediaContext))
        }

    // Edit types with ordinal 0..3 resize the avatar, ordinal 4 rotates it.
    private fun getBoundingBoxVisibilityType(
        editType: BaseDecorationController.EditorAction?
    ): DecorationView.EditType =
        when (editType?.let { it.ordinal + 1 }) {
            // A null editType falls to the else branch; for example ordinal 2 maps to 3 and gives
            // AvatarResizeEditing.
            1, 2, 3, 4 -> DecorationView.EditType.AvatarResizeEditing
            5 -> DecorationView.EditType.AvatarRotateXyEditing
            else -> DecorationView.EditType.AvatarFragment
        }

    private fun onClickDecoration(decoration: MediaDecoration) {
    }

    /**
     * Logs the finished gesture only for AvatarDecoration and only while a context is attached,
     * then resets the decoration's start time whether or not anything was logged.
     */
    private fun onStopDecorationEdit(decoration: MediaDecoration?, editType: BaseDecorationController.EditorAction?) {
        if (decoration is AvatarDecoration) {
            context?.let { context ->
                val actionType = when (editType?.let { it.ordinal + 1 }) {
                    // Values 1, 3, 4 and 5 are logged; 2 and null produce no event.
                    1, 3, 4, 5 -> {
                        var clickTarget: EditAction
                        var transformType: Int
                        when (editType?.let { it.ordinal + 1 }) {
                            // Mapping: 5 gives AVATAR_ROTATION with 1, 1 and 3 give
                            // AVATAR_TRANSFORM with 2, and 4 gives AVATAR_TRANSFORM with 1;
                            // ordinal 0 thus logs a transform of type 2.
                            5 -> {
                                clickTarget = EditAction.AVATAR_ROTATION
                                transformType = 1
                            }

                            1, 3 -> {
                                clickTarget = EditAction.AVATAR_TRANSFORM
                                transformType = 2
                            }

                            else -> {
                                clickTarget = EditAction.AVATAR_TRANSFORM
                                transformType = 1
                            }
                        }
                        Pair(clickTarget, transformType)
                    }
                    else -> null
                }
                actionType?.let { (clickTarget, transformType) ->
                    val eventLogAddress = createEditRequest(context)
                    eventLogAddress.setClickTarget(clickTarget)
                    // TransformTypes.toLogValue turns the integer into the value put into the
                    // request params.
                    eventLogAddress.params.put("transformType", TransformTypes.toLogValue(transformType))
                    eventLogAddress.sendStoryEvent(mediaContext.requestParams.storyData)
                }
            }
            decoration.resetStartTime()
        }
    }

    /**
     * Deletes the avatar's source file on an IO coroutine when it exists, then logs AVATAR_DELETE
     * while a context is attached; other decoration types are ignored.
     */
    private fun onDeleteDecoration(decoration: MediaDecoration) {
        if (decoration is AvatarDecoration) {
            decoration.sourceUrl?.let { sourceUrl ->
                val file = File(sourceUrl)
                if (file.exists()) {
                    lifecycleScope.launch(Dispatchers.IO) {
                        file.delete()
                    }
                }
            }

            context?.let {
                val eventLogAddress = createEditRequest(it)
                eventLogAddress.setClickTarget(EditAction.AVATAR_DELETE)
                eventLogAddress.sendStoryEvent(mediaContext.requestParams.storyData)
            }
        }
    }

    inner class AvatarFragmentAction : BaseAvatarFragmentAction() {
        /**
         * While editing, the header, dim layer, replace button and drawer are hidden; they all
         * come back once editing ends.
         */
        override fun onEditingDecoration(z: Boolean) {
            super.onEditingDecoration(z)
            if (z) {
                if (avatarHeaderView.visibility == View.VISIBLE) avatarHeaderView.visibility = View.GONE
                dimmedView.visibility = View.GONE
                replaceAvatarView.visibility = View.GONE
                avatarDrawerContainer.visibility = View.GONE
            } else {
                if (avatarHeaderView.visibility != View.VISIBLE) avatarHeaderView.visibility = View.VISIBLE
                dimmedView.visibility = View.VISIBLE
                replaceAvatarView.visibility = View.VISIBLE
                avatarDrawerContainer.visibility = View.VISIBLE
            }
        }

        override fun onDecorationAligned() {
            super.onDecorationAligned()
            // Vibrates only when a vibrator was obtained in onCreate.
            vibrator?.let { MediaItemUtils.vibrateShort(it) }
        }

        /**
         * Removes the current avatar decoration from the renderer when one is found.
         */
        override fun onAvatarUpdated(l1: Long) {
            super.onAvatarUpdated(l1)

            editorController.checkRenderer()
            editorController.checkRenderer()

            val decoration = MediaUtils.findAvatarDecoration(editorController.decorationList)

            decoration?.let {
                editorController.removeDecoration(it)
            }
        }

        /**
         * Replaces the current avatar decoration with a new one, keeping its file path and
         * transform when one exists.
         */
        override fun onTortaRenChanged(event: TortaRenChangeEvent) {
            Logger2.log("BaseAvatarFragmentAction", "onTortaRenChanged()")

            val decoration: AvatarDecoration? = MediaUtils.findAvatarDecoration(editorController.decorationList)
            if (decoration != null) {
                // An existing decoration with xOffset 0 ends the handler here, leaving the
                // renderer unchanged.
                if (decoration.xOffset == 0) {
                    return
                }
                editorController.removeDecoration(decoration)
            }

            // An existing decoration keeps its file path; otherwise a path named by the current
            // time in milliseconds is made in stillFrameDir, or null when that folder is not
            // ready.
            val editFilePath = if (decoration != null) {
                decoration.sourceUrl
            } else {
                stillFrameDir?.let {
                    File(it, System.currentTimeMillis().toString()).absolutePath
                }
            }

            val newDecoration = AvatarDecoration(0, 0, 0, false, editFilePath)

            editorController.checkRenderer()
            newDecoration.let {
                // Default size is a 150 dp square in pixels, e.g. 300 × 300 px at density 2.0.
                val defMax = MediaUtils.dpToPx(requireContext(), 150f)
                it.transform.setScale(defMax.toFloat(), defMax.toFloat())
                it.isDirty = true
                it.resetStartTime()
            }

            // When an old decoration existed, its merged scale, rotation and position override the
            // default size, so the replacement stays where the user left it.
            if (decoration != null) {
                decoration.transform.merge2().let { rect ->
                    newDecoration.setScale(rect.scaleX, rect.scaleY)
                    newDecoration.setRotation(rect.rotationRadian)
                    newDecoration.setPosition(rect.x, rect.y)
                }
            }
            decorationView.overlayView.visibility = View.VISIBLE
            editorController.addDecoration(newDecoration)
            // Posting to the decoration view runs the ConnectorBuilder after the add has been
            // handled in the current pass of the view's message queue.
            editorController.decorationView.post(ConnectorBuilder(editorController, 13, newDecoration))
        }
    }
}

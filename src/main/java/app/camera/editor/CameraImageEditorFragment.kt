/*
 * Runs the camera image editor screen. It reads the picker item from the fragment arguments,
 * builds a DecorationEditController over the inflated layout, and adds an AldaTroToolbar overlay
 * and an OrientationController; when d1_2.J(mediaContext) holds, it also adds a
 * PortraitAspectLayout. Editor events arrive through a StreamSession that onCreate starts with the
 * inner CameraActionHandler. That handler clears decorations when a tool is clicked, toggles full
 * view and shows or hides a toast for flipped stickers. Repository changes for the current item
 * are observed by id and released in releaseResources together with the session. onCreate must run
 * before onCreateView, because mediaItem is lateinit and onCreateView needs it.
 */
package app.camera.editor

import android.app.Dialog
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.capture.FeatureDialogs
import app.diagnostics.Logger2
import app.display.PortraitAspectLayout
import app.events.StreamSession
import com.linecorp.line.media.picker.MediaPickerHelper.CropRatio
import app.aldatro.DecorationEditController
import app.aldatro.MediaUtils
import app.media3.MediaItemUtils
import app.orientation.OrientationController
import app.plugin.AppSettingsStore
import app.plugin.MediaItemHandler
import prefs.EditPrefKey
import app.sticker.StickerToastPresenter as StickerToastController
import app.util2.HostUtils
import action.MediaDetailActionHandler
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration
import com.linecorp.line.media.editor.decoration.text.TextDecoration
import app.editor.params.EditorEvent
import com.linecorp.line.media.picker.subjects.param.ActionItemState
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.lorlevik.R
import media.parcel.MediaItemParcels
import mediapicker.ui.BaseMediaPickerFragment

class CameraImageEditorFragment : BaseMediaPickerFragment(), EditorHost {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set only in onCreate, and the arguments must hold a PickerMediaItem under "mediaItem".
     */
    private lateinit var mediaItem: PickerMediaItem
    /**
     * Assigned in onCreateView only when context is non-null; onResume, onViewCreated,
     * releaseResources and the action handler all read it.
     */
    lateinit var decorationEditController: DecorationEditController
    private var orientationController: OrientationController? = null
    private var backgroundEffectController: PortraitAspectLayout? = null
    var imageOverlay: AldaTroToolbar? = null
    /**
     * Holds the current item-change subscription; subscribeItemChanges calls g() on it before
     * replacing it, and releaseResources calls g() on it as well.
     */
    private var subscription: ir.b_2? = null
    /**
     * Starts false, and each media-area tap flips it; true means the overlay was just hidden.
     */
    private var isFullView = false
    private lateinit var stickerToastController: StickerToastController
    /**
     * The last bound flipped sticker decoration, kept so the toast is not shown again for the same
     * sticker.
     */
    private var stickerDecoration: StickerDecoration? = null
    private lateinit var myselfSubscriber: StreamSession
    /**
     * Read from the arguments; when true it forces non-free mode and opens the last text
     * decoration for editing.
     */
    private var isImageCaptureOfTextMode = false
    private lateinit var backgroundView: View
    private var vibrator: Vibrator? = null
    /**
     * Set to true at the end of onCreate; onClickAvatarEffect2 uses it to choose between the
     * load-error path and the progress dialog.
     */
    private var isAvatarPrepared = false
    private var progressDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Below API 33 the item is read with the String-keyed getParcelable; from API 33 on,
            // MediaItemParcels reads it from the bundle.
            val item = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("mediaItem") as? PickerMediaItem
            } else {
                MediaItemParcels.readPickerMediaItem(it) as? PickerMediaItem
            }
            // If the value is missing or of another type, error throws an IllegalStateException
            // with "Not allowed.".
            mediaItem = item ?: error("Not allowed.")
            // Published on the shared mediaContext so other consumers of the context see the same
            // current item.
            mediaContext.currentItem = mediaItem
            isImageCaptureOfTextMode = it.getBoolean("isImageCaptureOfTextModeFromCamera")
        }

        // The session ties fragmentSubject events to CameraActionHandler; it runs from here until
        // releaseResources stops it.
        myselfSubscriber = StreamSession(
            fragmentSubject,
            CameraActionHandler()
        )
        myselfSubscriber.start()

        subscribeItemChanges(mediaItem.id)
        vibrator = MediaItemUtils.getVibrator(requireContext())

        isAvatarPrepared = true
        Logger2.log("CImageEditorFragment", "Avatar prepared. status: ${null as Any?}")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment machinery attaches the returned
        // view itself.
        val baseView = inflater.inflate(R.layout.fragment_camera_image_editor, container, false)

        backgroundView = baseView.requireViewById<View>(R.id.background_layout)
        // With a null context no controller is built, and later reads of the lateinit property
        // then throw.
        context?.let {
            decorationEditController = DecorationEditController(
                it,
                mediaContext,
                this,
                fragmentSubject,
                mediaItem,
                baseView,
                null,
                null,
                null,
                null
            )
        }

        // When d1_2.J(mediaContext) holds, the background loses its bottom constraint and is
        // wrapped by a PortraitAspectLayout whose updateSize runs on each configuration change.
        if (d1_2.J(mediaContext)) {
            val layoutParams = backgroundView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            // The params are assigned back so the changed constraint takes effect; assigning
            // layoutParams requests a new layout.
            backgroundView.layoutParams = layoutParams
            backgroundEffectController =
                PortraitAspectLayout(context, backgroundView)
        }

        // Text mode always gives false; otherwise, for example, a FREE policy type, or J returning
        // true, gives true.
        val isFreeMode = if (isImageCaptureOfTextMode) {
            false
        } else {
            mediaContext.requestParams.policyType == CropRatio.FREE || d1_2.J(mediaContext)
        }
        // The !! throws a NullPointerException if the layout has no camera_editor_image_overlay
        // container.
        imageOverlay = AldaTroToolbar(
            baseView.findViewById<ViewGroup>(R.id.camera_editor_image_overlay)!!,
            mediaContext,
            fragmentSubject,
            isFreeMode,
            isImageCaptureOfTextMode
        )
        // The callback sets the header buttons horizontal when passed true and vertical otherwise;
        // refresh is called again on configuration changes.
        orientationController = OrientationController(
            context = context,
            onOrientation = {
                imageOverlay?.headerButtonsLayout?.orientation =
                    if (it) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
            }
        )

        stickerToastController = StickerToastController(baseView)

        if (isImageCaptureOfTextMode) {
            val decorationList = decorationEditController.decorationHandler.decorationList
            // The lock is taken on the list object itself, so this read is serialized with any
            // other code that synchronizes on the same list.
            val textDecoration = synchronized(decorationList) {
                decorationList.decorations.lastOrNull { it is TextDecoration }
            }
            // If the list has no TextDecoration, nothing is opened for editing.
            textDecoration?.let {
                decorationEditController.decorationHandler.requestStartEditing(it)
            }
        }

        return baseView
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one.
        decorationEditController.loadOriginalImage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        decorationEditController.decorationHandler.checkRenderer()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both are re-evaluated after rotation; backgroundEffectController stays null unless J
        // held in onCreateView.
        orientationController?.refresh()
        backgroundEffectController?.updateSize()
    }

    private fun subscribeItemChanges(id: Long) {
        subscription?.g()
        // The handler casts each value to ActionItemState, so an emitted value of another type
        // throws a ClassCastException.
        subscription = mediaContext.repository.getItemObservable(id).i { onItemChanged(it as ActionItemState) }
    }

    private fun onItemChanged(param: ActionItemState) {
        // The change type is matched by its ordinal.
        when (param.action.ordinal) {
            // Ordinal 8 re-subscribes under the id of the item carried by the event.
            8 -> {
                subscribeItemChanges(param.mediaItem.id)
            }
            // Ordinal 0 refreshes the filter "new" icon: it is visible only while the filter
            // container is visible and isPremium() returns true; otherwise it is hidden.
            0 -> {
                imageOverlay?.also { impl ->
                    if (impl.filterContainer.isVisible) {
                        impl.filterNewIcon.isVisible =
                            MediaUtils.getOrCreate(impl.baseView.context, MediaItemHandler.KEY).isPremium()
                    } else {
                        impl.filterNewIcon.isVisible = false
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Stops the session first, so no further handler callbacks start, then calls g() on the
     * controller's subscription and the fragment's own subscription.
     */
    override fun releaseResources() {
        myselfSubscriber.stop()
        decorationEditController.subscription?.g()
        subscription?.g()
    }

    /**
     * Each override calls its super method first and then adds this screen's behaviour on top.
     */
    private inner class CameraActionHandler : MediaDetailActionHandler() {
        override fun onClickAvatarEffect2(
            item: PickerMediaItem
        ) {
            super.onClickAvatarEffect2(item)
            // When showUnavailableDialog returns true, the handler returns here and skips the
            // timestamp, the icon refresh and the decoration clearing.
            if (FeatureDialogs.showUnavailableDialog(requireContext())) return

            // The click time is stored in milliseconds, so updateNewIconVisibility below already
            // sees the new value.
            MediaUtils.getOrCreate(requireContext(), AppSettingsStore)
                .setEntryValue(EditPrefKey.MEDIA_EDIT_AVATAR_EFFECT_LAST_CLICK_TIME, System.currentTimeMillis())

            imageOverlay?.updateNewIconVisibility()

            if (isAvatarPrepared) {
                HostUtils.showLoadError(requireContext())
            } else {
                // The dialog is created and shown only while none exists, so repeated clicks do
                // not stack dialogs.
                if (progressDialog == null) {
                    progressDialog = MediaUtils.createProgressDialog(
                        requireContext(),
                        MediaUtils.isFromCamera(mediaContext.requestParams)
                    ).apply {
                        show()
                    }
                    Logger2.log("MP_DetailFragmentAction", "Show Avatar progress")
                }
            }
            // Runs on both branches above.
            decorationEditController.clearDecorations()
        }

        override fun onBoundDecoration2(decoration: MediaDecoration) {
            super.onBoundDecoration2(decoration)
            if (decoration is StickerDecoration) {
                val sticker = decoration.sticker
                // A null sticker counts as not flipped. Example: binding flipped sticker A shows
                // the toast; binding A again shows nothing; binding an unflipped sticker hides the
                // toast and forgets A, so A shows the toast again next time.
                if (sticker?.flipped == true) {
                    if (sticker != stickerDecoration?.sticker) {
                        stickerToastController.showNearDecoration(decoration)
                    }
                    stickerDecoration = decoration
                } else {
                    stickerDecoration = null
                    stickerToastController.hide()
                }
            } else {
                stickerDecoration = null
                stickerToastController.hide()
            }
        }

        override fun onClickText2(
            item: PickerMediaItem,
            decorationList: DecorationList,
            textDecoration: TextDecoration
        ) {
            super.onClickText2(item, decorationList, textDecoration)
            decorationEditController.clearDecorations()
        }

        override fun onClickFilter2(
            item: PickerMediaItem
        ) {
            super.onClickFilter2(item)
            // The filter, sticker and ValraRel clicks reset the item's scale before clearing; the
            // text, doodle, crop and OCR clicks only clear.
            mediaContext?.repository?.resetScale2(item)
            decorationEditController.clearDecorations()
        }

        override fun onClickDoodle2(
            item: PickerMediaItem
        ) {
            super.onClickDoodle2(item)
            decorationEditController.clearDecorations()
        }

        override fun onClickSticker2(
            item: PickerMediaItem
        ) {
            super.onClickSticker2(item)
            mediaContext?.repository?.resetScale2(item)
            decorationEditController.clearDecorations()
        }

        override fun onClickValraRel2(
            item: PickerMediaItem
        ) {
            super.onClickValraRel2(item)
            mediaContext?.repository?.resetScale2(item)
            decorationEditController.clearDecorations()
        }

        override fun onClickCrop2(
            item: PickerMediaItem
        ) {
            super.onClickCrop2(item)
            decorationEditController.clearDecorations()
        }

        override fun onClickOcr2(
            item: PickerMediaItem, isMultiSingleMode: Boolean?
        ) {
            super.onClickOcr2(item, isMultiSingleMode)
            decorationEditController.clearDecorations()
        }

        override fun onTapMediaArea2() {
            super.onTapMediaArea2()
            // Trace: from false, the overlay is hidden and true is posted; the next tap shows the
            // overlay and posts false.
            imageOverlay?.baseView?.isVisible = isFullView
            isFullView = !isFullView
            fragmentSubject.post(EditorEvent.Type.DETAIL_CHANGE_FULLVIEW, isFullView)
        }

        override fun onEditingDecoration2(isEditing: Boolean) {
            super.onEditingDecoration2(isEditing)
            // The overlay is hidden while a decoration is being edited; its icons are refreshed
            // when it comes back, and the sticker toast is hidden when editing starts.
            val isShow = !isEditing
            imageOverlay?.baseView?.isVisible = isShow
            if (isShow) {
                imageOverlay?.updateNewIconVisibility()
            }
            if (isEditing) {
                stickerToastController.hide()
            }
        }
        override fun onDecorationAligned2() {
            super.onDecorationAligned2()
            // Gives a short vibration when a decoration snaps into alignment, only if a vibrator
            // was obtained in onCreate.
            vibrator?.let { MediaItemUtils.vibrateShort(it) }
        }
    }

}

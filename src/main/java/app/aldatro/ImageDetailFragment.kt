/*
 * Shows one picked image for editing and wires the editor's events to a DecorationEditController.
 * onCreate reads the PickerMediaItem from the arguments. onCreateView builds the controller with
 * the progress and error views and with a load listener that may reveal the media-type icon.
 * Afterwards onViewCreated initializes the decoration handler, onResume reloads the original
 * image, onPause tells the repository that this item's change finished, and releaseResources
 * destroys the renderer surface. The EditorListener clears decorations when an editing tool opens,
 * shows or hides the flipped-sticker toast, and restarts playback only while this fragment's item
 * is current.
 */
package app.aldatro

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import action.Action
import action.MediaDetailActionHandler
import app.display.PortraitAspectLayout
import com.linecorp.line.media.picker.subjects.param.ActionItemState.ActionType.ACTION_ITEM_FINISHED_CHANGE
import app.sticker.StickerToastPresenter
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration
import com.linecorp.line.media.editor.decoration.text.TextDecoration
import com.linecorp.lorlevik.R
import media.parcel.MediaItemParcels
import com.google.android.gms.internal.measurement.d1_2

class ImageDetailFragment : ImageEditorFragment() {
    /**
     * Assigned in onCreateView only when a context exists; the lifecycle methods below read it and
     * throw UninitializedPropertyAccessException if it was never set.
     */
    private lateinit var decorationEditController: DecorationEditController
    private lateinit var backgroundView: View
    /**
     * Non-null only when the check in onCreateView passes; onConfigurationChanged resizes the
     * background through it.
     */
    private var backgroundController: PortraitAspectLayout? = null
    private lateinit var stickerToastController: StickerToastPresenter
    /**
     * The flipped sticker last bound, kept so the toast appears once per sticker rather than on
     * every rebind.
     */
    private var currentStickerDecoration: StickerDecoration? = null
    private var lastOrientation = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, mediaItem becomes null.
        mediaItem = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                MediaItemParcels.readPickerMediaItem(it) as PickerMediaItem?
            } else {
                // Older releases read the untyped parcelable under "mediaItem"; the safe cast
                // yields null for any other type.
                @Suppress("DEPRECATION")
                it.getParcelable("mediaItem") as? PickerMediaItem
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is not attached here, because the fragment framework attaches the returned root
        // itself.
        return inflater.inflate(R.layout.fragment_image_detail, container, false).apply {
            backgroundView = findViewById<View>(R.id.background_layout)!!
            // Unlike the other lookups this one has no !!, so the controller may receive a null
            // progress bar.
            val progressBar = findViewById<ProgressBar>(R.id.media_detail_image_progress)
            val errorView = findViewById<View>(R.id.media_detail_image_error_viewgroup)!!.apply {
                visibility = View.GONE
            }
            val mediaTypeIcon =
                    findViewById<ImageView>(R.id.media_detail_media_type_icon)!!.also {
                        it.setOnClickListener {
                            // Clicks after the fragment detaches from its activity are ignored.
                            val context = activity ?: return@setOnClickListener
                            // Plays the session's current item rather than this fragment's
                            // mediaItem.
                            OAMediaUtils.startPlayIntent(
                                    context,
                                    this@ImageDetailFragment.mediaContext.currentItem,
                                    true,
                                    OAMediaUtils.SOURCE_MEDIA_PICKER)
                        }
                    }

            // With no context, the controller stays unassigned.
            this@ImageDetailFragment.context?.also { context ->
                decorationEditController =
                        DecorationEditController(
                                context,
                                mediaContext,
                                this@ImageDetailFragment,
                                fragmentSubject,
                                mediaItem,
                                this,
                                progressBar,
                                errorView,
                                MediaTypeIconListener(mediaTypeIcon),
                                null)
            }
            if (d1_2.J(mediaContext)) {
                // The params are assigned back at the end so the cleared bottom constraint takes
                // effect before PortraitAspectLayout takes over the view.
                val layoutParams = backgroundView.layoutParams as ConstraintLayout.LayoutParams
                // -1 leaves this constraint unset
                layoutParams.bottomToBottom = -1
                backgroundView.layoutParams = layoutParams
                backgroundController = PortraitAspectLayout(this@ImageDetailFragment.context, backgroundView)
            }
            // Baseline for the orientation comparison in onConfigurationChanged.
            lastOrientation = this@ImageDetailFragment.resources.configuration.orientation
            stickerToastController = StickerToastPresenter(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the image is loaded again after each pause.
        decorationEditController.loadOriginalImage()
    }

    override fun onPause() {
        super.onPause()
        // Sends ACTION_ITEM_FINISHED_CHANGE for this item on every pause, with no further payload.
        mediaContext.repository.notifyItemChanges2(mediaItem, ACTION_ITEM_FINISHED_CHANGE, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the controller created in onCreateView, which the framework calls before this
        // method.
        decorationEditController.decorationHandler.initialize()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (lastOrientation != newConfig.orientation) {
            lastOrientation = newConfig.orientation
        }
        // Resizes the background after any configuration change, whether or not the orientation
        // changed; nothing happens when no background controller exists.
        backgroundController?.updateSize()
    }

    override fun releaseResources() {
        super.releaseResources()
        // The renderer surface is destroyed only after the superclass has released its resources.
        decorationEditController.decorationHandler.renderer.onSurfaceDestroyed()
    }

    override fun createInteractor(): Action {
        // Each call returns a new listener bound to this fragment's state.
        return EditorListener()
    }

    private inner class EditorListener : MediaDetailActionHandler() {
        override fun onBoundDecoration2(decoration: MediaDecoration) {
            super.onBoundDecoration2(decoration)
            // A flipped sticker shows the toast only when its sticker differs from the remembered
            // one. Any other decoration clears that memory and hides the toast. For example,
            // binding flipped A shows it, binding A again does not, binding text hides it, and
            // binding A afterwards shows it again.
            if (decoration is StickerDecoration && decoration.sticker?.flipped == true) {
                // With nothing remembered, the left side is non-null and the right side is null,
                // so the first flipped sticker always shows the toast.
                if (decoration.sticker != currentStickerDecoration?.sticker) {
                    stickerToastController.showNearDecoration(decoration)
                }
                currentStickerDecoration = decoration
            } else {
                currentStickerDecoration = null
                stickerToastController.hide()
            }
        }

        override fun onEditingDecoration2(editing: Boolean) {
            super.onEditingDecoration2(editing)
            // Starting an edit hides the toast; ending one leaves it hidden until the next
            // binding.
            if (editing) {
                stickerToastController.hide()
            }
        }

        /**
         * Each tool-opening click, whether filter, doodle, text, sticker, ValraRel, crop, OCR or
         * avatar effect, clears the controller's decorations after the superclass has handled the
         * event.
         */
        override fun onClickFilter2(item: PickerMediaItem) {
            super.onClickFilter2(item)
            decorationEditController.clearDecorations()
        }

        override fun onClickDoodle2(item: PickerMediaItem) {
            super.onClickDoodle2(item)
            decorationEditController.clearDecorations()
        }

        override fun onClickText2(
                item: PickerMediaItem,
                decorationList: DecorationList?,
                selectedDecoration: TextDecoration?) {
            super.onClickText2(item, decorationList, selectedDecoration)
            decorationEditController.clearDecorations()
        }

        override fun onClickSticker2(item: PickerMediaItem) {
            super.onClickSticker2(item)
            decorationEditController.clearDecorations()
        }

        override fun onClickValraRel2(item: PickerMediaItem) {
            super.onClickValraRel2(item)
            decorationEditController.clearDecorations()
        }

        override fun onClickCrop2(item: PickerMediaItem) {
            super.onClickCrop2(item)
            decorationEditController.clearDecorations()
        }

        override fun onClickOcr2(item: PickerMediaItem, didOcrRemove: Boolean?) {
            super.onClickOcr2(item, didOcrRemove)
            decorationEditController.clearDecorations()
        }

        override fun onClickAvatarEffect2(item: PickerMediaItem) {
            super.onClickAvatarEffect2(item)
            decorationEditController.clearDecorations()
        }

        override fun onPageChanged2() {
            super.onPageChanged2()
            // !== compares references, so any other item being current makes this fragment skip
            // the GIF restart and the avatar refresh.
            if (mediaContext.currentItem !== mediaItem) {
                MediaUtils.findAvatarDecoration(decorationEditController.decorationHandler.decorationList)?.also {
                    synchronized(it) {}
                }
                return
            }
            decorationEditController.restartGifAnimation()
            decorationEditController.refreshAvatarDecoration()
        }
    }

    private inner class MediaTypeIconListener(private val mediaTypeIcon: View)
        : DecorationEditController.LoadListener {
        override fun onLoaded() {
            // The icon is shown only when the request asks for it and the item is present,
            // unedited and VR-projected; a null item leaves it hidden, and this listener never
            // hides it again.
            if (mediaContext.requestParams.showMediaTypeIcon
                    && mediaItem?.let { !it.isEdited && it.isVrProjected() } == true) {
                mediaTypeIcon.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /** The default index the merged click class (ClickHandler) reads in its 360-image kind. */
        const val DEFAULT_INDEX = 0
    }
}

/*
 * Hosts the editing step that follows an in-app camera capture. subscribeMedia either sends each
 * captured item straight on when done-confirm is enabled, or opens an image or video editor in the
 * first view slot and keeps it in editorFragment. The other overrides read editorFragment and the
 * base class's sub-editor fragments to set overlay visibility, to pick the code that getResultCode
 * reports, and to decide whether isReady returns true, which may first show a discard prompt.
 * Decorations drawn in the image editor are copied into the session repository before an item is
 * sent or exported. initViews removes the editor by its tag and clears editorFragment, so every
 * editor-specific branch then falls through.
 */
package app.mediaedit

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.base.TimedSource
import app.camera.editor.CameraImageEditorFragment
import app.camera.editor.CameraVideoEditorFragment
import app.camera.editor.CancelClickAction
import app.camera.editor.EditorHost
import app.camera.editor.MediaDecorationFragment
import app.camera.editor.TextEditorFragment
import app.diagnostics.Logger2
import app.doodle.edit.DoodleEditFragment
import app.facade.EmbeddedMediaFacade
import facade.PickerItem
import app.gallery.MediaPickerListener
import app.media4.MediaFragmentHelper
import app.aldatro.MediaUtils
import app.mediapicker.DialogClickListener
import app.ocr.CameraCancelHandler
import app.plugin.AppSettingsStore
import app.plugin.MediaItemHandler
import app.story.edit.TextOverlayFragment
import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.decoration.text.TextDecoration
import com.linecorp.line.media.picker.MediaPickerHelper
import com.linecorp.line.media.picker.fragment.crop.CropEditFragment
import com.linecorp.line.media.picker.param.MediaStoryData
import com.linecorp.lorlevik.R
import crop.CropOptions
import editor.PickerTsLogger
import hr.h_2
import jp.quatenex.gallery.android.media.MediaItem
import mediapicker.events.ViewIds
import mediapicker.ui.BaseMediaPickerFragment

class CameraAldaTro(
    activity: AppCompatActivity,
    val commonParamsBundler: MediaPickerHelper.MediaPickerParams,
    eventSink: ViewIds
) : MediaEditFragment(activity, commonParamsBundler, eventSink) {


    /**
     * Set only in subscribeMedia and cleared in initViews. While it is null, every editor-specific
     * branch in this class does nothing.
     */
    var editorFragment: BaseMediaPickerFragment? = null
    override fun isDetailEnabled(): Boolean {
        return imageCaptureOfText
    }

    /**
     * Recomputed only for image captures in subscribeMedia, so it keeps the value from the last
     * image capture. getResultCode reads it only while an image editor is visible.
     */
    private var imageCaptureOfText = false

    /**
     * Acts only when the session's progress listener is a MediaPickerListener and the new fragment
     * is an EditorHost. It then builds the facade through createFacade and calls onDestroy on that
     * listener. Any other combination is ignored.
     */
    public override fun onFragmentActivityCreated(fragment: Fragment) {
        val pickerCallbacks = pickerSession.progressListener
        if (pickerCallbacks != null) {
            val mediaPickerListener =
                if (pickerCallbacks is MediaPickerListener) pickerCallbacks else null
            if (mediaPickerListener != null && fragment is EditorHost) {
                createFacade()
                mediaPickerListener.onDestroy()
            }
        }
    }

    /**
     * Copies the image editor's decorations into the repository before the send. The send itself
     * still runs for a null item and for a video editor.
     */
    override fun sendSelectedItem(pickerMediaItem: PickerMediaItem?) {
        if (pickerMediaItem != null) {
            val baseMediaPickerFragment: Fragment? = editorFragment
            if (baseMediaPickerFragment is CameraImageEditorFragment) {
                applyDecorationList(pickerMediaItem, baseMediaPickerFragment)
            }
        }
        sendSelectedItems2(pickerMediaItem, null as String?, false)
    }

    /**
     * Shows or hides the editor's overlay. For images this is the overlay's base view, and its
     * new-icon state is refreshed when shown. For videos it is the editor view's overlay layout.
     * Hiding uses GONE, so the overlay takes no layout space.
     */
    override fun setDetailFragmentVisible(visible: Boolean) {
        val fragment: Fragment? = editorFragment
        if (fragment is CameraImageEditorFragment) {
            val overlay = fragment.imageOverlay
            if (overlay != null) {
                overlay.baseView.setVisibility(if (visible) View.VISIBLE else View.GONE)
            }
            if (visible) {
                fragment.imageOverlay?.updateNewIconVisibility()
            }
        } else if (fragment is CameraVideoEditorFragment) {
            val editorView = fragment.editorView
            if (editorView != null) {
                editorView.overlayLayout.setVisibility(if (visible) View.VISIBLE else View.GONE)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun subscribeMedia(observable: h_2<PickerMediaItem>) {
        // The item lambda marks each capture as a custom-camera item. The throwable lambda logs
        // the error and finishes the activity, which ends the picker.
        observable.h(
            { pickerMediaItem: PickerMediaItem ->
                pickerMediaItem.source = MediaItem.Source.CUSTOM_CAMERA
                // With done-confirm enabled the capture skips editing and is sent at once.
                // editorFragment is still null at that point, so no decorations are copied.
                if (commonParamsBundler.isEnabledDoneConfirm) {
                    sendSelectedItem(pickerMediaItem)
                } else {
                    val tag: String = LOG_TAG
                    Logger2.info(tag, "startCameraAldaTroFragment() item: " + pickerMediaItem)
                    val mediaType: Int = pickerMediaItem.getMediaType()
                    val cameraImageEditorFragment: BaseMediaPickerFragment
                    // Media type 0 opens the image editor and type 1 the video editor. Any other
                    // type throws, so a capture must be one of the two.
                    if (mediaType == 0) {
                        // The text-capture flag is recomputed for each image capture and passed to
                        // the editor in its arguments.
                        imageCaptureOfText = d1_2.C(pickerSession)
                        val textMode: Boolean = imageCaptureOfText
                        val imageEditorFragment = CameraImageEditorFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("mediaItem", pickerMediaItem)
                        bundle.putBoolean("isImageCaptureOfTextModeFromCamera", textMode)
                        imageEditorFragment.setArguments(bundle)
                        cameraImageEditorFragment = imageEditorFragment
                    } else if (mediaType == 1) {
                        val cameraVideoEditorFragment = CameraVideoEditorFragment()
                        val bundle2 = Bundle()
                        bundle2.putParcelable("mediaItem", pickerMediaItem)
                        cameraVideoEditorFragment.setArguments(bundle2)
                        cameraImageEditorFragment = cameraVideoEditorFragment
                    } else {
                        throw IllegalStateException("MediaType none")
                    }
                    // Assigned before the editor is shown, so the visibility, result-code and
                    // readiness checks see the new editor. CameraCancelHandler is given this
                    // instance.
                    editorFragment = cameraImageEditorFragment
                    registerFragmentHolder(cameraImageEditorFragment, CameraCancelHandler(this))
                    // The tag is the session's media-fragment tag plus "_camera_editor". initViews
                    // removes the editor by building a tag with the same suffix.
                    showFragment(
                        viewIds.firstViewId,
                        cameraImageEditorFragment,
                        MediaFragmentHelper.getMediaFragmentTag(pickerSession.requestId) + "_camera_editor"
                    )
                    val pickerTsLogger = PickerTsLogger(activity)
                    // mediaLocation starts from the session's value. It is overwritten by the
                    // story data's location only when that location is non-empty, and the event is
                    // sent afterwards.
                    pickerTsLogger.params["mediaLocation"] = d1_2.w(pickerSession)
                    pickerTsLogger.setEntryType(1)
                    val requestParams: MediaPickerHelper.MediaPickerParams? = pickerSession.requestParams
                    val storyData: MediaStoryData? =
                        if (requestParams == null) null else requestParams.storyData
                    if (storyData != null) {
                        val location: String? = storyData.mediaLocation
                        if (location != null && !location.isEmpty()) {
                            pickerTsLogger.params["mediaLocation"] = location
                        }
                    }
                    pickerTsLogger.sendEvent(1)
                }
            },
            { throwable: Throwable ->
                Logger2.error(LOG_TAG, "", throwable)
                activity.finish()
            }
        )
    }

    fun applyDecorationList(
        pickerMediaItem: PickerMediaItem,
        cameraImageEditorFragment: CameraImageEditorFragment
    ) {
        // Copies only when the item's list has visible content. The copied decorations come from
        // the editor's decoration handler, not from the item's own list.
        val decorationList = pickerMediaItem.decorationList
        if (decorationList != null && decorationList.hasVisibleContent()) {
            pickerSession.repository.applyDecorationList2(
                pickerMediaItem, cameraImageEditorFragment.decorationEditController.decorationHandler.copyDecorations()
            )
        }
    }

    /**
     * The editor's discard: the capture is dropped with its editor and the picker closes without a
     * result.
     */
    fun cancelCapture() {
        Logger2.info(LOG_TAG, "cancelCapture()")
        // Removes the editor and clears editorFragment before the activity finishes.
        initViews()
        activity.finish()
    }

    override fun initViews() {
        // The base setup runs first. Only then is the camera editor removed and its reference
        // dropped.
        super.initViews()
        Logger2.info(LOG_TAG, "finishCameraAldaTroFragment()")
        removeFragment(MediaFragmentHelper.getMediaFragmentTag(presenter.requestId) + "_camera_editor")
        editorFragment = null
    }

    /**
     * Checks visible sub-editors in a fixed order and returns the code of the first match: doodle,
     * crop, sticker, avatar, text, filter, OCR, valraRel, trim, then the camera editor, and
     * otherwise the base result. Example: a visible doodle editor gives 23 for a video item (type
     * 1), 15 for an image (type 0) and 0 for any other type.
     */
    override fun getResultCode(): Int {
        val doodle = this.doodleFragment
        if (doodle is MediaDecorationFragment && isFragmentVisible(
                doodle
            )
        ) {
            val mediaType = doodle.mediaItem.mediaType
            if (mediaType != 0) {
                return if (mediaType != 1) {
                    0
                } else {
                    23
                }
            }
            return 15
        }
        val crop: CropEditFragment? = cropFragment
        if (crop is CropOptions && isFragmentVisible(crop)) {
            return 16
        }
        val sticker = stickerFragment
        if (sticker != null && isFragmentVisible(sticker)) {
            return 5
        }
        val avatar = avatarFragment
        if (avatar != null && isFragmentVisible(avatar)) {
            return 6
        }
        val text: TextOverlayFragment? = textFragment
        if (text is TextEditorFragment && isFragmentVisible(text)) {
            // The text editor's item is required here. The same type mapping gives 17 for images,
            // 24 for videos and 0 otherwise.
            val mediaType = text.mediaItem!!.mediaType
            if (mediaType != 0) {
                return if (mediaType != 1) {
                    0
                } else {
                    24
                }
            }
            return 17
        }
        val filter: TimedSource? = filterFragment
        if (filter != null && isFragmentVisible(filter)) {
            // The filter's own getVolume value is returned as the code.
            return filter.getVolume()
        }
        val ocr: TimedSource? = getOcrFragment()
        if (ocr != null && isFragmentVisible(ocr)) {
            val currentOcr = getOcrFragment()
            // The OCR fragment is read again for the check. The code is 0 while recognizing and 28
            // otherwise.
            val recognizing: Boolean = if (currentOcr == null) false else currentOcr.isRecognizing()
            return if (recognizing) {
                0
            } else {
                28
            }
        }
        if (isFragmentVisible(valraRelFragment)) {
            return 19
        }
        val trim = trimFragment
        if (trim != null && isFragmentVisible(trim)) {
            return 21
        }
        val editor = editorFragment
        // A text-capture image reports 27 ahead of the plain image code 14. A visible video editor
        // reports 20.
        if (editor is CameraImageEditorFragment && isFragmentVisible(editor) && imageCaptureOfText) {
            return 27
        }
        return if (editor is CameraImageEditorFragment && isFragmentVisible(editor)) {
            14
        } else {
            if (editor is CameraVideoEditorFragment && isFragmentVisible(editor)) 20 else super.getResultCode()
        }
    }

    override fun createFacade(): PickerItem {
        // Created lazily and cached in presenter2, so repeated calls return the same facade.
        if (presenter2 == null) {
            presenter2 = EmbeddedMediaFacade(this)
        }
        return presenter2 as PickerItem
    }

    override fun createCropFragment(
        pickerMediaItem: PickerMediaItem,
        index: Int,
        cropMode: Int,
        fixedRatio: Boolean,
        holdMediaItem: Boolean,
    ): CropEditFragment {
        val defaultIndex: Int = CropOptions.DEFAULT_INDEX
        val crop = CropOptions()
        // The returned fragment is a CropOptions, which is the type getResultCode checks for a
        // visible crop editor.
        val arguments: Bundle = CropEditFragment.createArguments(pickerMediaItem, index, cropMode, fixedRatio, false)
        crop.setArguments(arguments)
        return crop
    }

    override fun isReady(): Boolean {
        // Returns true as soon as an active OCR fragment, an active filter fragment or the base
        // class reports true. Past that point, only an image editor with unsaved edits returns
        // true.
        val ocr: TimedSource? = getOcrFragment()
        if (ocr != null && ocr.isActive) {
            return true
        }
        val filter: TimedSource? = filterFragment
        if (filter != null && filter.isActive()) {
            return true
        }
        if (super.isReady()) {
            return true
        }
        val editorEntry = editorFragment
        if (editorEntry is CameraImageEditorFragment) {
            // Without an overlay there is nothing to discard, so the result is false.
            val overlay = editorEntry.imageOverlay ?: return false
            val textPickerSubToolbar = overlay.subToolbar
            val dialog = textPickerSubToolbar.tooltip.tooltip
            // Dismisses any open tooltip before the discard dialog appears, and also when no
            // dialog follows.
            dialog?.dismiss()
            // Unsaved edits bring up the erase-all alert. Its positive button runs
            // CancelClickAction on the sub-toolbar, and its negative button only closes the
            // dialog.
            if (textPickerSubToolbar.isSaveEnabled) {
                val context = textPickerSubToolbar.rootView.context
                val cancelAction =
                    CancelClickAction(textPickerSubToolbar)
                MediaUtils.getOrCreate<AppSettingsStore>(
                    context,
                    AppSettingsStore.KEY
                ).dialogBuilder().withContext(context).setMessageRes(R.string.gallery_eraseall_alert).setPositiveButtonRes(
                        R.string.gallery_eraseall_alert_discard
                    ) { _: DialogInterface?, _: Int -> cancelAction.invoke() }
                    .setNegativeButtonRes(R.string.btn_cancel, null as DialogClickListener?).show2()
            }
            return textPickerSubToolbar.isSaveEnabled
        }
        // A video editor, or no editor at all, never reaches the discard prompt.
        return false
    }

    override fun createDoodleFragment(pickerMediaItem: PickerMediaItem): DoodleEditFragment {
        // The camera's doodle editor receives the item as its only argument, under "mediaItem".
        val doodle = MediaDecorationFragment()
        val bundle = Bundle()
        bundle.putParcelable("mediaItem", pickerMediaItem)
        doodle.setArguments(bundle)
        return doodle
    }

    override fun createTextFragment(
        pickerMediaItem: PickerMediaItem,
        decorationList: DecorationList?,
        textDecoration: TextDecoration?
    ): TextOverlayFragment {
        // A null decoration list or text decoration is stored as a null parcelable.
        val text = TextEditorFragment()
        val bundle = Bundle()
        bundle.putParcelable("textDecoration", textDecoration)
        bundle.putParcelable("decorationList", decorationList)
        bundle.putParcelable("mediaItem", pickerMediaItem)
        text.setArguments(bundle)
        return text
    }

    override fun exportMediaFile2(pickerMediaItem: PickerMediaItem) {
        // Decorations are copied before the base export runs, matching the order used in
        // sendSelectedItem.
        val baseMediaPickerFragment: Fragment? = editorFragment
        if (baseMediaPickerFragment is CameraImageEditorFragment) {
            applyDecorationList(pickerMediaItem, baseMediaPickerFragment)
        }
        super.exportMediaFile2(pickerMediaItem)
    }

    /**
     * After a save the image editor has nothing left to discard, so back no longer prompts.
     */
    override fun finishSaving() {
        val fragment: Fragment? = editorFragment
        if (fragment is CameraImageEditorFragment) {
            // Skipped when there is no overlay or sub-toolbar. A video editor is left unchanged.
            fragment.imageOverlay?.subToolbar?.isSaveEnabled = false
        }
    }

    override fun createFilterFragment(item: PickerMediaItem): TimedSource {
        // The filter fragment is created by the MediaItemHandler that MediaUtils.getOrCreate
        // returns for the activity under MediaItemHandler.KEY.
        return (MediaUtils.getOrCreate<MediaItemHandler>(
            activity,
            MediaItemHandler.KEY
        ) as MediaItemHandler).createMediaFragment(item)
    }

    override fun onFragmentCreated(bundle: Bundle?) {
        super.onFragmentCreated(bundle)
        // A non-null bundle means the host is being restored from saved state. The log notes that
        // the camera temporary file cannot be confirmed then, so the activity finishes.
        if (bundle != null) {
            Logger2.info(
                LOG_TAG,
                "The editor is forcibly closed due to the inability to determine whether the camera temporary file exists."
            )
            activity.finish()
        }
    }

    companion object {

        private const val LOG_TAG = "LineCameraAldaTro"

        /**
         * A null fragment, or one that is not editing, counts as not visible. Every visibility
         * check in this class goes through this method.
         */
        fun isFragmentVisible(baseMediaPickerFragment: BaseMediaPickerFragment?): Boolean {
            return baseMediaPickerFragment?.isEditing == true
        }
    }
}

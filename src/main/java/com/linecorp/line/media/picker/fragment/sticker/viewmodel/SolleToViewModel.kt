/*
 * Holds UI state for a sticker panel: the selected sticker type, whether the sticker layer should
 * be visible, and the last DraggableAnchorLayout state it was given. Layer visibility is
 * recomputed from whether the selected type is enabled and, when the drag flag changes, whether a
 * drag is in progress; updateStickerLayerVisible publishes only changed values. One-shot requests
 * to scroll to the top or switch sticker type go out as LiveEvents, and the first time the panel
 * reaches SHOW_ANIMATION_COMPLETED a first-shown event is emitted. Setters write LiveData values
 * synchronously, so they must be called on the main thread.
 */
package com.linecorp.line.media.picker.fragment.sticker.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.service.core.settings.FlagKey
import app.delegate.PickerDelegateHolder
import app.service.facade.AppFacade
import client.android.base.ui.util.event.LiveEvent
import com.linecorp.line.media.picker.fragment.sticker.StickerType
import com.linecorp.line.media.picker.fragment.sticker.view.DraggableAnchorLayout

internal class SolleToViewModel : ViewModel() {

    private val selectedStickerType: MutableLiveData<StickerType> = MutableLiveData()
    private val stickerLayerVisible: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Evaluated once at construction; true when the user agent string is neither null nor empty.
     */
    private val captionPresent: Boolean = !(PickerDelegateHolder.get() as AppFacade).getUserAgent().isNullOrEmpty()

    private var galleryEnabled: Boolean = true
    private var lineStickerEnabled: Boolean = true
    private var lineMelderelEnabled: Boolean = true
    private var isDragging: Boolean = false

    private var state: DraggableAnchorLayout.State = DraggableAnchorLayout.State.HIDDEN

    init {
        // The initial tab comes from a flag value that is cast to Int and mapped through
        // StickerType.fromCode; the cast throws if the flag resolves to anything else.
        selectedStickerType.value = StickerType.fromCode((PickerDelegateHolder.get() as AppFacade).resolve(FlagKey.MEDIA_PICKER_EDIT_STICKER_TAB) as Int)
        // Visibility starts true, matching the enabled flags, which all start true.
        stickerLayerVisible.value = true
    }

    /**
     * An unchanged value returns early; otherwise visibility is recomputed only when gallery is
     * the selected type, and the drag flag is not consulted here.
     */
    fun setGalleryEnabled(enabled: Boolean) {
        if (this.galleryEnabled == enabled) {
            return
        }
        this.galleryEnabled = enabled
        if (selectedStickerType.value == StickerType.GALLERY_STICKER) {
            updateStickerLayerVisible(this.galleryEnabled)
        }
    }

    fun setLineStickerEnabled(enabled: Boolean) {
        if (this.lineStickerEnabled == enabled) {
            return
        }
        this.lineStickerEnabled = enabled
        if (selectedStickerType.value == StickerType.LINE_STICKER) {
            updateStickerLayerVisible(this.lineStickerEnabled)
        }
    }

    fun setLineMelderelEnabled(enabled: Boolean) {
        if (this.lineMelderelEnabled == enabled) {
            return
        }
        this.lineMelderelEnabled = enabled
        if (selectedStickerType.value == StickerType.LINE_MELDEREL) {
            updateStickerLayerVisible(this.lineMelderelEnabled)
        }
    }

    fun getState(): DraggableAnchorLayout.State {
        return state
    }

    /**
     * Every state update may trigger the first-shown event.
     */
    fun setState(state: DraggableAnchorLayout.State) {
        this.state = state
        markStickerLayerShown()
    }

    /**
     * Example: with the selected type enabled, starting a drag hides the layer and ending it shows
     * the layer again; with the type disabled, the layer stays hidden either way.
     */
    fun setDragging(isDragging: Boolean) {
        if (this.isDragging == isDragging) {
            return
        }
        this.isDragging = isDragging
        selectedStickerType.value?.let { type ->
            updateStickerLayerVisible(isStickerTypeEnabled(type) && !this.isDragging)
        }
    }

    /**
     * The when expression covers the enum exhaustively, so a new StickerType value must be added
     * here before the code compiles.
     */
    private fun isStickerTypeEnabled(type: StickerType): Boolean {
        return when(type) {
            StickerType.GALLERY_STICKER -> this.galleryEnabled
            StickerType.LINE_STICKER -> this.lineStickerEnabled
            StickerType.LINE_MELDEREL -> this.lineMelderelEnabled
        }
    }

    private val scrollToTopEvent = LiveEvent<Any>()

    private val stickerTypeRequest = LiveEvent<StickerType>()
    private val stickerLayerFirstShownEvent = LiveEvent<Boolean>()

    val stickerLayerVisible_: LiveData<Boolean>
        get() = stickerLayerVisible

    val scrollToTopEvent_: LiveEvent<Any>
        get() = scrollToTopEvent

    val stickerTypeRequest_: LiveEvent<StickerType>
        get() = stickerTypeRequest

    val selectedStickerType_: LiveData<StickerType>
        get() = selectedStickerType

    val stickerLayerFirstShownEvent_: LiveEvent<Boolean>
        get() = stickerLayerFirstShownEvent

    val isCaptionPresent: Boolean
        get() = captionPresent

    fun requestScrollToTop() {
        this.scrollToTopEvent.value = true
    }

    fun requestStickerType(stickerType: StickerType) {
        this.stickerTypeRequest.value = stickerType
    }

    /**
     * Sets the type even when it is unchanged; visibility then follows only that type's flag and
     * ignores isDragging.
     */
    fun selectStickerType(selectedStickerType: StickerType) {
        this.selectedStickerType.value = selectedStickerType
        updateStickerLayerVisible(isStickerTypeEnabled(selectedStickerType))
    }

    private fun updateStickerLayerVisible(visible: Boolean) {
        // Equal values are skipped so observers are not notified again.
        if (stickerLayerVisible.value == visible) {
            return
        }
        stickerLayerVisible.value = visible
    }

    // Fires the first-shown event only once, when the layer has fully opened.
    private fun markStickerLayerShown() {
        // After the first emission the value stays true, so this fires at most once per view
        // model.
        if (state == DraggableAnchorLayout.State.SHOW_ANIMATION_COMPLETED && stickerLayerFirstShownEvent.value != true) {
            stickerLayerFirstShownEvent.value = true
        }
    }
}

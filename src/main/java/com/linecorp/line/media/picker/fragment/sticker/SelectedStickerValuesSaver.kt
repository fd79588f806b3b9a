/*
 * Whenever the owner pauses, passes the sticker tab and the selected gallery, LINE and melderel
 * package values to the picker delegate's canHandle, each with its own FlagKey. Nothing is read
 * back here.
 */
package com.linecorp.line.media.picker.fragment.sticker

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.GalleryStickerViewModel
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.LineStickerViewModel
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.LineMelderelViewModel
import com.linecorp.line.media.picker.fragment.sticker.viewmodel.SolleToViewModel
import shared.base.util.settings.FlagKey
import app.delegate.PickerDelegateHolder

class SelectedStickerValuesSaver(
    lifecycleOwner: LifecycleOwner,
    private val stickerLayerViewModel: SolleToViewModel,
    private val galleryStickerViewModel: GalleryStickerViewModel,
    private val lineStickerViewModel: LineStickerViewModel,
    private val lineMelderelViewModel: LineMelderelViewModel
) {
    init {
        // Stores the current selections whenever the owner is paused.
        lifecycleOwner.lifecycle.a(
            object : LifecycleObserver {
                // This method runs on ON_PAUSE once the observer is attached to a lifecycle, and
                // it holds no state of its own.
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    saveSelectedValues()
                }
            }
        )
    }

    private fun saveSelectedValues() {
        PickerDelegateHolder.delegate.get().canHandle(
            FlagKey.MEDIA_PICKER_EDIT_STICKER_TAB,
            (stickerLayerViewModel.getSelectedStickerType().value ?: StickerType.GALLERY_STICKER).code
        )
        PickerDelegateHolder.delegate.get().canHandle(
            FlagKey.MEDIA_PICKER_EDIT_STICKER_GALLERY_STICKER_PACKAGE_INDEX,
            galleryStickerViewModel.getSelectedPackageIndex().value as Int
        )
        PickerDelegateHolder.delegate.get().canHandle(
            FlagKey.MEDIA_PICKER_EDIT_STICKER_LINE_STICKER_PACKAGE_ID,
            lineStickerViewModel.getSelectedPackageId().value as Long
        )
        PickerDelegateHolder.delegate.get().canHandle(
            FlagKey.MEDIA_PICKER_EDIT_STICKER_LINE_MELDEREL_PACKAGE_ID,
            lineMelderelViewModel.getSelectedPackageId().value as String
        )
        // The melderel version comes straight from the view model and not from a LiveData value,
        // unlike the other four.
        PickerDelegateHolder.delegate.get().canHandle(
            FlagKey.MEDIA_PICKER_EDIT_STICKER_LINE_MELDEREL_PACKAGE_VERSION,
            lineMelderelViewModel.getSelectedPackageVersion()
        )
    }
}

package com.linecorp.line.media.picker.fragment.sticker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.t_2
import com.google.android.play.core.assetpacks.p2_2
import app.service.AppServices
import settings.ChatPreferenceFlag
import app.media.sticker.SelectedStickerValuesSaver

/**
 * Stores the selected sticker tab and the selected package of each sticker list in the picker settings.
 *
 * @param saver {@link SelectedStickerValuesSaver} used for retrieving the state values of selected sticker.
 */
class SelectedStickerValuesSaverListener(val saver: SelectedStickerValuesSaver) : DefaultLifecycleObserver {
    /**
     * Writes the five picker settings. Only the tab has a fallback (0). The package index, sticker
     * package id and melderel package id must be non-null here, or their casts throw.
     */
    override fun h(owner: t_2) {
        val external = p2_2.i(saver.context, AppServices.PROVIDER) as AppServices
        external.trySetSetting(ChatPreferenceFlag.MEDIA_PICKER_EDIT_STICKER_TAB, saver.scrollStateStore.selectedTab.d()?.code ?: 0)
        external.trySetSetting(
            ChatPreferenceFlag.MEDIA_PICKER_EDIT_STICKER_GALLERY_STICKER_PACKAGE_INDEX,
            saver.galleryViewModel.selectedPackageIndex.d() as Int
        )
        external.trySetSetting(
            ChatPreferenceFlag.MEDIA_PICKER_EDIT_STICKER_LINE_STICKER_PACKAGE_ID,
            saver.lineStickerViewModel.selectedPackageId.d() as Long
        )
        external.trySetSetting(
            ChatPreferenceFlag.MEDIA_PICKER_EDIT_STICKER_LINE_MELDEREL_PACKAGE_ID,
            saver.lineMelderelViewModel.selectedPackageId.d() as String
        )
        external.trySetSetting(
            ChatPreferenceFlag.MEDIA_PICKER_EDIT_STICKER_LINE_MELDEREL_PACKAGE_VERSION,
            saver.lineMelderelViewModel.selectedPackageVersion
        )
    }
}

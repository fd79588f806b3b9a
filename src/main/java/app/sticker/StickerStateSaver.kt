/*
 * Saves the sticker picker's state to AppSettingsStore on each onStop. It writes the selected
 * tab's code, the gallery package index, the LINE_STICKER package id, and the LINE_MELDEREL
 * package id and version, all read from the controller's view models. A null tab is saved as 0.
 */
package app.sticker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.plugin.AppSettingsStore
import prefs.EditPrefKey
import util.getOrCreate

internal class StickerStateSaver(private val outer: StickerController) : DefaultLifecycleObserver {
    override fun onStop(owner: LifecycleOwner) {
        // All names inside this block resolve against the controller passed in.
        outer.run {
            val appSettingsStore =
                context.getOrCreate(AppSettingsStore)

            // Stickerタブの選択状態を保存
            val tab = stickerLayerViewModel.selectedTab.value
            appSettingsStore.setEntryValue(
                EditPrefKey.MEDIA_PICKER_EDIT_STICKER_TAB,
                tab?.code ?: 0
            )

            // Library
            (galleryStickerViewModel.selectedPackageIndex.value as Int).let {
                appSettingsStore.setEntryValue(
                    EditPrefKey.MEDIA_PICKER_EDIT_STICKER_GALLERY_STICKER_PACKAGE_INDEX,
                    it
                )
            }

            // LINEスタンプ
            (lineStickerViewModel.selectedPackageId.value as Long).let {
                appSettingsStore.setEntryValue(
                    EditPrefKey.MEDIA_PICKER_EDIT_STICKER_LINE_STICKER_PACKAGE_ID,
                    it
                )
            }

            // LINE絵文字
            (lineMelderelViewModel.packageId.value as String).let {
                appSettingsStore.setEntryValue(
                    EditPrefKey.MEDIA_PICKER_EDIT_STICKER_LINE_MELDEREL_PACKAGE_ID,
                    it
                )
            }
            // The version is read as a plain property, not from a stream value like the fields
            // above.
            lineMelderelViewModel.packageVersion.let {
                appSettingsStore.setEntryValue(
                    EditPrefKey.MEDIA_PICKER_EDIT_STICKER_LINE_MELDEREL_PACKAGE_VERSION,
                    it
                )
            }
        }
    }
}

/*
 * Decides which sticker tab opens once both package maps are ready, then passes the maps on. If
 * the MEDIA_PICKER_EDIT_STICKER_SHOW_STAY_HOME_STICKER flag is set, the gallery tab opens and the
 * flag is cleared. Otherwise the saved MEDIA_PICKER_EDIT_STICKER_TAB value picks the tab.
 */
package app.sticker

import app.plugin.AppSettingsStore
import prefs.EditPrefKey
import sticker.model.LineStickerPackage
import sticker.model.MelderelPackage

internal class StickerTabSelector(receiver: StickerDrawerController) : (Map<*, *>, Map<*, *>) -> Unit {
    private val receiver = receiver

    override fun invoke(p1: Map<*, *>, p2: Map<*, *>) {
        val d1 = this.receiver
        val stickerTab2: StickerSource
        val b1: Boolean
        val pickerModule: AppSettingsStore
        d1.run {
            pickerModule = d1.pickerModule
            // The stored flag must be a Boolean, or this cast throws.
            b1 = pickerModule.getEntryValue(EditPrefKey.MEDIA_PICKER_EDIT_STICKER_SHOW_STAY_HOME_STICKER) as Boolean
            stickerTab2 = if (b1) {
                StickerSource.GALLERY_STICKER
            } else {
                if (b1 && p1.isNotEmpty()) {
                    StickerSource.LINE_STICKER
                } else if (b1 && p2.isNotEmpty()) {
                    StickerSource.LINE_MELDEREL
                } else {
                    // The saved value is used as a position in StickerSource.values(), so it must
                    // lie within that array's range.
                    StickerSource.values()[pickerModule.getEntryValue(EditPrefKey.MEDIA_PICKER_EDIT_STICKER_TAB) as Int]
                }
            }

            if (b1) {
                // Clearing the flag means later calls restore the saved tab instead.
                d1.pickerModule.setEntryValue(EditPrefKey.MEDIA_PICKER_EDIT_STICKER_SHOW_STAY_HOME_STICKER, false)
            }
            // The tab is selected before either package map is handed to its view model.
            mainViewModel.selectTab(stickerTab2)

            // Both maps are cast without checks to their key and value types, and false is passed
            // with each.
            lineStickonViewModel.setPackageList(p1 as Map<Long, LineStickerPackage>, false)
            galleryViewModel.updateLineMelderelPackageMap(p2 as Map<String, MelderelPackage>, false)
        }
    }

}

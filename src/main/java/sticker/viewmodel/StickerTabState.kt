/*
 * Keeps selected, checked, enabled and visible flags for each of the three sticker sources, and
 * mirrors the current tab's flags into four LiveData fields. Each setTab method writes one plain
 * var per tab. It touches the matching LiveData only when that tab is the one in selectedTab.
 * Flags of other tabs wait until selectTab copies all four of them out. The starting tab comes
 * from a stored settings entry that is read as an enum index.
 */
package sticker.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import livedata.SingleLiveEvent
import app.plugin.AppSettingsStore
import app.plugin.MediaPickerHost
import prefs.EditPrefKey
import app.sticker.StickerSource
import app.aldatro.MediaUtils

class StickerTabState(
    val pickerModule: AppSettingsStore,
    pickerConfigModule: MediaPickerHost
) : ViewModel() {
    /**
     * True when a custom melderel source is non-empty or the host supports fonts.
     */
    @JvmField val hasCustomMelderelSource = !pickerModule.getCustomMelderelSource().isNullOrEmpty() || pickerConfigModule.isFontSupported
    @JvmField val selectedTab = MutableLiveData<StickerSource>().apply {
        // The stored Int is an index into StickerSource.values(), which holds exactly the three
        // sources the when expressions cover; a value outside 0..2 throws here.
        value = StickerSource.values()[pickerModule.getEntryValue(EditPrefKey.MEDIA_PICKER_EDIT_STICKER_TAB) as Int]
    }
    /**
     * These starting values equal the per-tab defaults (true for visible and enabled, false for
     * selected and checked), so the first selectTab emits only where the chosen tab already
     * differs.
     */
    val visibleLive = MutableLiveData<Boolean?>(true)
    val enabledLive = MutableLiveData<Boolean?>(true)
    val selectedLive = MutableLiveData(false)
    val checkedLive = MutableLiveData(false)
    /**
     * tab0 is LINE_MELDEREL, tab1 is LINE_STICKER, tab2 is GALLERY_STICKER, as the when branches map them.
     */
    var tab0Selected = false
    var tab1Selected = false
    var tab2Selected = false
    var tab0Checked = false
    var tab1Checked = false
    var tab2Checked = false
    var tab0Enabled = true
    var tab1Enabled = true
    var tab2Enabled = true
    var tab0Visible = true
    var tab1Visible = true
    var tab2Visible = true
    @JvmField val dismissEvent = SingleLiveEvent<Any>()
    val doneEvent = SingleLiveEvent<Any>()
    @JvmField val tabChangeEvent = SingleLiveEvent<StickerSource>()

    /**
     * Returns before any LiveData check when the flag is unchanged, so repeated calls with the
     * same value emit nothing.
     */
    fun setTabSelected(tabType: StickerSource, selected: Boolean) {
        when (tabType) {
            StickerSource.LINE_MELDEREL -> {
                if (tab0Selected == selected) {
                    return
                } else {
                    tab0Selected = selected
                }
            }

            StickerSource.LINE_STICKER -> {
                if (tab1Selected == selected) {
                    return
                } else {
                    tab1Selected = selected
                }
            }

            StickerSource.GALLERY_STICKER -> {
                if (tab2Selected == selected) {
                    return
                } else {
                    tab2Selected = selected
                }
            }
        }
        // Only the tab in selectedTab drives selectedLive. For example,
        // setTabSelected(GALLERY_STICKER, true) while LINE_STICKER is selected sets tab2Selected
        // alone, and selectedLive turns true only once selectTab(GALLERY_STICKER) runs.
        if (selectedTab.value == tabType && selectedLive.value != selected) {
            MediaUtils.updateValue(selectedLive, selected)
        }
    }

    /**
     * Same pattern as setTabSelected, applied to the checked flags and checkedLive.
     */
    fun setTabChecked(tabType: StickerSource, checked: Boolean) {
        when (tabType) {
            StickerSource.LINE_MELDEREL -> {
                if (tab0Checked == checked) {
                    return
                } else {
                    tab0Checked = checked
                }
            }

            StickerSource.LINE_STICKER -> {
                if (tab1Checked == checked) {
                    return
                } else {
                    tab1Checked = checked
                }
            }

            StickerSource.GALLERY_STICKER -> {
                if (tab2Checked == checked) {
                    return
                } else {
                    tab2Checked = checked
                }
            }
        }
        // A checked flag for a tab that is not selected stays in its var; selectTab later compares
        // it with checkedLive and pushes it only if they differ.
        if (selectedTab.value == tabType && checkedLive.value != checked) {
            MediaUtils.updateValue(checkedLive, checked)
        }
    }

    /**
     * Same pattern for visibility; visibleLive is declared nullable, but these methods only write
     * true or false into it.
     */
    fun setTabVisible(tabType: StickerSource, visible: Boolean) {
        when (tabType) {
            StickerSource.LINE_MELDEREL -> {
                if (tab0Visible == visible) {
                    return
                } else {
                    tab0Visible = visible
                }
            }

            StickerSource.LINE_STICKER -> {
                if (tab1Visible == visible) {
                    return
                } else {
                    tab1Visible = visible
                }
            }

            StickerSource.GALLERY_STICKER -> {
                if (tab2Visible == visible) {
                    return
                } else {
                    tab2Visible = visible
                }
            }
        }

        if (selectedTab.value == tabType && visibleLive.value != visible) {
            MediaUtils.updateValue(visibleLive, visible)
        }
    }

    /**
     * Same pattern for the enabled flags and enabledLive.
     */
    fun setTabEnabled(tabType: StickerSource, enabled: Boolean) {
        when (tabType) {
            StickerSource.LINE_MELDEREL -> {
                if (tab0Enabled == enabled) {
                    return
                } else {
                    tab0Enabled = enabled
                }
            }

            StickerSource.LINE_STICKER -> {
                if (tab1Enabled == enabled) {
                    return
                } else {
                    tab1Enabled = enabled
                }
            }

            StickerSource.GALLERY_STICKER -> {
                if (tab2Enabled == enabled) {
                    return
                } else {
                    tab2Enabled = enabled
                }
            }
        }
        if (selectedTab.value == tabType && enabledLive.value != enabled) {
            MediaUtils.updateValue(enabledLive, enabled)
        }
    }

    // 선택된 탭의 상태를 LiveData 에 반영
    fun selectTab(selectedStickerType: StickerSource) {
        // selectedTab changes first, so setTab calls made for the new tab after this point reach
        // the LiveData directly.
        selectedTab.value = selectedStickerType
        val enabled = when (selectedStickerType) {
            StickerSource.LINE_MELDEREL -> tab0Enabled
            StickerSource.LINE_STICKER -> tab1Enabled
            StickerSource.GALLERY_STICKER -> tab2Enabled
        }
        val visible = when (selectedStickerType) {
            StickerSource.LINE_MELDEREL -> tab0Visible
            StickerSource.LINE_STICKER -> tab1Visible
            StickerSource.GALLERY_STICKER -> tab2Visible
        }
        val selected = when (selectedStickerType) {
            StickerSource.LINE_MELDEREL -> tab0Selected
            StickerSource.LINE_STICKER -> tab1Selected
            StickerSource.GALLERY_STICKER -> tab2Selected
        }
        val checked = when (selectedStickerType) {
            StickerSource.LINE_MELDEREL -> tab0Checked
            StickerSource.LINE_STICKER -> tab1Checked
            StickerSource.GALLERY_STICKER -> tab2Checked
        }
        // Each LiveData is updated only when its value differs, so switching between two tabs with
        // equal flags leaves that LiveData without a new emission.
        if (visibleLive.value != visible) {
            MediaUtils.updateValue(visibleLive, visible)
        }
        if (enabledLive.value != enabled) {
            MediaUtils.updateValue(enabledLive, enabled)
        }
        if (selectedLive.value != selected) {
            MediaUtils.updateValue(selectedLive, selected)
        }
        if (checkedLive.value != checked) {
            MediaUtils.updateValue(checkedLive, checked)
        }
    }
}

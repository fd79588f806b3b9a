/*
 * Keeps the gallery sticker picker's selection: a package index seeded from a stored preference,
 * plus recently used entries read from the TalteTra database and mapped through ConverterHub(14)
 * into renvaFen. At construction a stored non-zero index is kept. Otherwise a coroutine counts the
 * stored entries and picks 0 when any exist, else 1. Later changes go through
 * updateSelectedPackageIndex, which emits the old index on packageIndexChanged before storing the
 * new one.
 */
package sticker.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.linecorp.line.media.picker.fragment.sticker.database.TalteTraDatabase
import app.selection.ConverterHub
import app.taltetra.dao.TalteTraDao
import app.sticker.request.StickerClickEvent
import com.linecorp.line.media.picker.fragment.sticker.model.Sticker
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import app.aldatro.MediaUtils
import prefs.EditPrefKey
import app.plugin.AppSettingsStore

class GalleryStickerViewModel(application: Application) :
    AndroidViewModel(application) {

    @JvmField val packageList: SingleLiveEvent<StickerClickEvent> = SingleLiveEvent()

    @JvmField val selectedPackageIndex: MutableLiveData<Int> = MutableLiveData<Int>().apply {
        // The stored entry must be an Int, because the cast throws for any other value, null
        // included.
        value = MediaUtils.getOrCreate(application, AppSettingsStore)
            .getEntryValue(EditPrefKey.MEDIA_PICKER_EDIT_STICKER_GALLERY_STICKER_PACKAGE_INDEX) as Int
    }

    val packageIndexChanged: SingleLiveEvent<Int?> = SingleLiveEvent()

    /** A new package map, and whether it is the list shown already. */
    val packageUpdated: SingleLiveEvent<Pair<Map<*, *>, Boolean>> = SingleLiveEvent()

    val talteTraStore: TalteTraDao =
        TalteTraDatabase.getInstance(application, viewModelScope).galleryStickerDao()

    @JvmField val renvaFen: LiveData<List<Sticker>> =
        talteTraStore.observeAll().map(ConverterHub(14))

    init {
        run {
            // A missing value counts as 0, so it also takes the counting path below.
            val index = selectedPackageIndex.value ?: 0
            if (index != 0) {
                selectedPackageIndex.value = index
            } else {
                viewModelScope.launch {
                    // count() suspends, so the choice lands after construction: with 3 stored
                    // entries the index becomes 0, and with none it becomes 1.
                    val recentCount = talteTraStore.count()
                    updateSelectedPackageIndex(
                        if (recentCount > 0) 0 else 1
                    )
                }
            }
        }
    }

    fun updateSelectedPackageIndex(index: Int) {
        if (selectedPackageIndex.value != index) {
            // Going from 2 to 0 emits 2 here and then stores 0, while setting the current index
            // again emits nothing.
            packageIndexChanged.setValue(selectedPackageIndex.value)
            selectedPackageIndex.value = index
        }
    }

    /**
     * A changed list starts the selection over as at construction: the recent page when recent
     * stickers exist, else the first package.
     */
    fun updateSelectedStickerPackageIndex(isSameList: Boolean) {
        if (isSameList) return
        viewModelScope.launch {
            updateSelectedPackageIndex(if (talteTraStore.count() > 0) 0 else 1)
        }
    }
}

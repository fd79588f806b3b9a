/*
 * Keeps the LINE sticker picker's state: the package map keyed by id, the selected id seeded from
 * a stored preference, loading flags, and recent stickers from the TalteTra store turned into
 * items by LoadRenvaFenTask. The id -1L is the default, chosen while recent entries exist.
 * setPackageList installs a new map and checks the selection against it. It then hands stored
 * entries whose package is no longer a key to collectResults and selects again through
 * setSelectedPackageId.
 */
package sticker.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.linecorp.line.media.picker.fragment.sticker.database.TalteTraDatabase
import app.taltetra.dao.TalteTraStore
import app.sticker.request.StickerClickEvent
import app.sticker.request.StickerItemRequest
import kotlinx.coroutines.launch
import sticker.model.LineStickerPackage
import livedata.SingleLiveEvent
import app.aldatro.MediaUtils
import prefs.EditPrefKey
import app.plugin.AppSettingsStore

class LineStickerViewModel(application: Application) :
    AndroidViewModel(application) {

    @JvmField val packageMap: MutableLiveData<Map<Long, LineStickerPackage>> =
        MutableLiveData()

    @JvmField val selectedPackageId: MutableLiveData<Long> =
        MutableLiveData<Long>().apply {
            // The stored entry must be a Long, because the cast throws for any other value, null
            // included.
            value = MediaUtils.getOrCreate(application, AppSettingsStore)
                .getEntryValue(EditPrefKey.MEDIA_PICKER_EDIT_STICKER_LINE_STICKER_PACKAGE_ID) as Long
        }

    @JvmField val packageList: SingleLiveEvent<StickerClickEvent> =
        SingleLiveEvent()

    @JvmField val isStickerLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    @JvmField val isPackageLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    val selectedPackageIdChanged: SingleLiveEvent<Long> = SingleLiveEvent()

    val refreshRequested: SingleLiveEvent<Unit> = SingleLiveEvent()

    val talteTraStore: TalteTraStore =
        TalteTraDatabase.getInstance(application, viewModelScope).lineStickerDao()

    @JvmField val renvaFen: LiveData<List<StickerItemRequest>> =
        talteTraStore.observeAll().switchMap { renvaFen ->
            val stickerItems = MutableLiveData<List<StickerItemRequest>>()
            viewModelScope.launch {
                LoadRenvaFenTask(stickerItems, this@LineStickerViewModel, renvaFen, application).run()
            }
            stickerItems
        }

    /** The position of the package in the package strip and the pager: its place in packageMap, -1 when absent. */
    fun getAnimationPackageIndex(packageId: Long): Int = packageMap.value?.keys?.indexOf(packageId) ?: -1

    /** The position of the selected package. */
    val selectedPackageIndex: Int
        get() = getAnimationPackageIndex(selectedPackageId.value ?: -1L)

    fun loadSelectedPackageId() {
        val selectedPackageId = selectedPackageId.value ?: -1L
        if (selectedPackageId != -1L) {
            this.selectedPackageId.value = selectedPackageId
            return
        }
        viewModelScope.launch {
            val recentCount = talteTraStore.count()
            // If the count of recent stickers is less than 1, select the first (non-default) package
            val pkgId = if (recentCount > 0) -1L else packageMap.value?.keys?.firstOrNull { it != -1L } ?: -1L
            setSelectedPackageId(pkgId)
        }
    }

    fun setPackageList(lineStickerPackageList: Map<Long, LineStickerPackage>, forceRefresh: Boolean) {
        val size = packageMap.value?.size
        // Only sizes are compared. The first map, while the value is null, always passes, but a
        // map with the same count of different ids is ignored unless forceRefresh is set.
        if (size != null && size == lineStickerPackageList.size && !forceRefresh) {
            return
        }
        packageMap.value = lineStickerPackageList

        // An empty map is still stored, but it leaves the selection and the stored entries
        // untouched.
        if (lineStickerPackageList.isEmpty()) {
            return
        }

        // validate selected package
        val selectedPackageId = selectedPackageId.value
        if (selectedPackageId == null || !lineStickerPackageList.containsKey(selectedPackageId)) {
            // For example, a selected id of 3 with keys -1, 5 and 8 moves to 5, and a map holding
            // only -1 gives -1L.
            setSelectedPackageId(lineStickerPackageList.keys.firstOrNull { it != -1L } ?: -1L)
        } else {
            // select selected package or default package
            loadSelectedPackageId()
        }

        // validate recent stickers packages
        viewModelScope.launch {
            val orphanedItems =
                talteTraStore.getAll().filter { !lineStickerPackageList.containsKey(it.packageId) }

            if (orphanedItems.isNotEmpty()) {
                // This runs only when some entry's package is gone, and loadSelectedPackageId then
                // repeats the selection with a fresh count.
                talteTraStore.collectResults(orphanedItems)
                loadSelectedPackageId()
            }
        }
    }

    fun setSelectedPackageId(selectedPackageId: Long) {
        if (this.selectedPackageId.value != selectedPackageId) {
            val prevPackageId = this.selectedPackageId.value
            this.selectedPackageId.value = selectedPackageId
            // The previous id is emitted after the new one is stored, and only when there was one:
            // the first set from null emits nothing, and going from 5 to 8 emits 5.
            prevPackageId?.also {
                selectedPackageIdChanged.setValue(it)
            }
        }
    }
}

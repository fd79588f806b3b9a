package sticker.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.linecorp.line.media.picker.fragment.sticker.database.TalteTraDatabase
import sticker.RecentLineMelderel
import livedata.SingleLiveEvent
import app.sticker.request.MelderelItemRequest
import app.sticker.request.StickerClickEvent
import kotlinx.coroutines.launch
import app.plugin.AppSettingsStore
import prefs.EditPrefKey
import sticker.model.MelderelPackage
import app.aldatro.MediaUtils

class LineMelderelViewModel(application: Application) : AndroidViewModel(application) {
    // package id 별 스티콘 패키지 매핑
    @JvmField val stickerPackageMap = MutableLiveData<Map<String, MelderelPackage>>()

    // 선택된 스티콘 패키지 id (-1: 최근 사용)
    @JvmField val packageId = MutableLiveData<String>().apply {
        // Throws if the stored preference is missing or is not a String.
        value = (MediaUtils.getOrCreate(application, AppSettingsStore) as AppSettingsStore).getEntryValue(
            EditPrefKey.MEDIA_PICKER_EDIT_STICKER_LINE_MELDEREL_PACKAGE_ID,
        ) as String
    }

    // 로컬에서 사용중인 스티콘패키지의 버전
    @JvmField var packageVersion = (MediaUtils.getOrCreate(application, AppSettingsStore) as AppSettingsStore).getEntryValue(
        EditPrefKey.MEDIA_PICKER_EDIT_STICKER_LINE_MELDEREL_PACKAGE_VERSION,
    ) as Long

    @JvmField val recentStickons = SingleLiveEvent<StickerClickEvent>()

    @JvmField val isLoading = MutableLiveData<Boolean>().apply { value = false }

    @JvmField val isPackageChanging = MutableLiveData<Boolean>().apply { value = false }

    /**
     * 선택 패키지가 바뀌면 이전에 선택되어 있던 패키지 id 를 emit
     */
    val removedPackageIds = SingleLiveEvent<String>()

    /**
     * 이전에 선택되어 있던 패키지의 버전
     */
    var previousPackageVersion: Long = -1L

    val stickonEvents = SingleLiveEvent<Unit>()

    // 최근 사용 스티콘 DB
    val recentStickonRepository =
        TalteTraDatabase.getInstance(application, viewModelScope).melderelDao()

    // 최근 사용스티콘 아이템 LiveData
    @JvmField val recentStickonLiveData: LiveData<List<MelderelItemRequest>> =
        recentStickonRepository.observeRecentSticons().switchMap(::loadRecentStickon)

    /**
     * 최근 사용(-1)이 아닌 패키지가 선택된 경우 map 의 값으로 선택 정보를 갱신
     * 최근 사용이 선택되어 있고 최근 사용 스티콘이 없으면 첫번째 패키지로 다시 설정
     */
    /** The position of the package in the package strip and the pager: its place in stickerPackageMap, -1 when absent. */
    fun getAnimationPackageIndex(packageId: String): Int = stickerPackageMap.value?.keys?.indexOf(packageId) ?: -1

    /** The position of the selected package. */
    val selectedPackageIndex: Int
        get() = getAnimationPackageIndex(packageId.value ?: "-1")

    fun initSelectedPackageId() {
        // A null selection is treated as the recent tab ("-1").
        val packageId = packageId.value ?: "-1"
        // For a real package, only the version is resynced from the map. If the id is absent from
        // the map, the selection is left unchanged.
        if (packageId != "-1") {
            stickerPackageMap.value?.get(packageId)?.let {
                packageVersion = it.packageVersion
                this.packageId.value = it.packageId
            }
            return
        }

        // This selection change lands after the method has returned.
        viewModelScope.launch {
            // "-1" is applied only if the map holds a "-1" entry. Otherwise the line below does
            // nothing and the selection stays as it was.
            val nextPackageId = when {
                // 최근 사용이 존재
                recentStickonRepository.countSticons() > 0 -> "-1"

                // mapping 된 패키지가 존재
                !stickerPackageMap.value.isNullOrEmpty() ->
                    stickerPackageMap.value?.keys?.firstOrNull { packageId ->
                        packageId != "-1"
                    }

                // 어떤 패키지도 없음
                else -> "-1"
            } ?: "-1"

            stickerPackageMap.value?.get(nextPackageId)?.let {
                setSelectedPackage(it.packageVersion, it.packageId)
            }
        }
    }

    fun updateLineMelderelPackageMap(lineMelderelPackageMap: Map<String, MelderelPackage>, force: Boolean) {
        // Only the size is compared. A new map of the same size is ignored unless force is set. A
        // null current map always passes this check.
        if (stickerPackageMap.value?.size == lineMelderelPackageMap.size && !force) {
            return
        }

        // The map is published before the empty check, so an empty result clears the map but keeps
        // the current selection.
        stickerPackageMap.value = lineMelderelPackageMap
        if (lineMelderelPackageMap.isEmpty()) {
            return
        }

        // 기존선택값이 결과에 존재하지 않음 -> 다시 선택 필요
        val packages = lineMelderelPackageMap.values
        // Both id and version must match. A package whose version changed counts as missing and is
        // reselected.
        if (packages.firstOrNull { it.packageId == packageId.value && it.packageVersion == packageVersion } == null) {
            // Picks the first non-"-1" key in the map's iteration order.
            val nextPackageId = lineMelderelPackageMap.keys.firstOrNull { packageId ->
                packageId != "-1"
            }
            lineMelderelPackageMap[nextPackageId ?: "-1"]?.let {
                setSelectedPackage(it.packageVersion, it.packageId)
            }
        } else {
            initSelectedPackageId()
        }

        // Recent sticons whose package is no longer in the map are passed to collectResults. The
        // selection is then rechecked, because the recent list may now be empty.
        viewModelScope.launch {
            val nonExistPackageIdStickons =
                recentStickonRepository.getAllSticons()
                    .filter { !lineMelderelPackageMap.containsKey(it.packageId) }

            // 패키지 미존재 -> recent melderel 제거
            if (nonExistPackageIdStickons.isNotEmpty()) {
                recentStickonRepository.collectResults(nonExistPackageIdStickons)

                // deleted pre selected -> re set Selected
                initSelectedPackageId()
            }
        }
    }

    fun setSelectedPackage(packageVersion: Long, packageId: String) {
        // Returns when nothing changed, so removedPackageIds does not fire.
        if (this.packageId.value == packageId && this.packageVersion == packageVersion) return

        val previousPackageId = this.packageId.value
        val previousVersion = this.packageVersion

        // The new values are set before the event fires, so observers of removedPackageIds already
        // see the new selection.
        this.packageVersion = packageVersion
        this.packageId.value = packageId

        // The first selection, made when the previous id is null, emits nothing.
        // previousPackageVersion is written before the event so it matches the emitted id.
        if (previousPackageId != null) {
            previousPackageVersion = previousVersion
            removedPackageIds.value = previousPackageId
        }
    }

    /**
     * 최근 사용 스티콘 목록으로 아이템 로드
     * - viewModelScope 으로 관리 -> ViewModel 종료시 자동 취소
     */
    private fun loadRecentStickon(recentStickons: List<RecentLineMelderel>): LiveData<List<MelderelItemRequest>> {
        // A fresh LiveData is made for each database emission. Once switchMap moves on, a slower
        // earlier load can no longer reach observers.
        val result = MutableLiveData<List<MelderelItemRequest>>()
        viewModelScope.launch { RecentStickonLoadJob(result, recentStickons, getApplication()).run() }
        return result
    }
}

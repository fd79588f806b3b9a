package app.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.search.GalleryPlaceSearchInfo
import app.service.locator.ServiceLocator
import app.tooltip.TooltipHandler
import app.tooltip2.DialogBuilder
import build.ReleaseChannel
import dialog.SendModeDialog
import prefs.EditPrefKey
import java.util.concurrent.ExecutorService

/**
 * The host's settings and hooks for the picker and the editor: stored preferences by EditPrefKey,
 * dialogs, tooltips, the shared executor and event tracking. The implementation is found through
 * ServiceLoaderIterable; DefaultAppHooks is the fallback.
 */
interface AppSettingsStore {
    /** Finds the implementation with the highest priority, once per application. */
    open class Locator : ServiceLocator<AppSettingsStore>() {
        override fun create(context: Context): AppSettingsStore =
            ServiceLocator.resolveBest(context, ServiceLoaderIterable()) as AppSettingsStore
    }

    open class PreferenceStoreKey : Locator()

    /** Marker for listeners added with addListener. */
    interface Listener

    /** The level of a logged error. */
    enum class EditorComponent { DEBUG, INFO, WARN, ERROR }

    /** Receives the host's log lines. */
    fun interface LogCallback {
        fun onLog(message: String)
    }

    /** The one locator. */
    companion object Key : PreferenceStoreKey() {
        @JvmField val KEY: PreferenceStoreKey = this
    }

    fun createPermissionIntent(context: Context, vararg permissions: String): Intent?
    fun createShareIntent(context: Context, fileUri: Uri, includeSubject: Boolean): Intent?
    fun createVrIntent(context: Context, vrImagePath: String): Intent
    fun execute2(runnable: Runnable)
    fun getExecutor(): ExecutorService
    fun getRecommendations(placeId: Int, placeType: String?, placeName: String?, latitude: Double, longitude: Double, radius: Int): List<GalleryPlaceSearchInfo>?
    fun getAppVersion(context: Context): String
    fun getBrand(): String
    fun getReleaseChannel(): ReleaseChannel
    fun isLoggedIn(): Boolean
    fun isInstalled(context: Context): Boolean
    fun isDebug(): Boolean
    fun isNetworkAvailable(): Boolean
    fun isPremium(): Boolean
    fun isDebuggable(): Boolean
    fun isOptedOut(): Boolean
    fun isReady(context: Context): Boolean
    fun isEnabled(): Boolean
    fun createStore(): TooltipHandler
    fun getDeviceId(): String?
    fun addListener(listener: ContentFilter)
    fun removeListener(listener: ContentFilter)
    fun getPriorityOf(key: String?): Int
    fun createTracker(): SendModeDialog
    fun logError(level: EditorComponent, errorCode: String, error: Throwable?, subTrackerName: String?, fallbackName: String?)
    fun logEvent(eventName: String, eventParams: Map<String, String>)
    fun registerCallback(listener: LogCallback)
    fun unregisterCallback(listener: LogCallback)
    fun isFeatureEnabled(context: Context): Boolean
    fun isActivitySupported(activity: Activity): Boolean
    fun trackPageView(screenName: String?, screenClass: String?, pagePath: String?, dimensions: Map<Int, String>?, page: String?)
    fun trackScreen(screenName: String, dimensions: Map<Int, String>?, page: String?)
    fun requestPermissions(activity: Activity, pendingIntent: Intent, vararg permissions: String): Boolean
    fun getStatusBarColor(context: Context): Int
    fun getEntryValue(entryKey: EditPrefKey): Any?
    fun setEntryValue(entryKey: EditPrefKey, value: Any): Boolean

    // ---- flags

    fun isEdgeToEdgeEnabled(): Boolean = false
    fun isAvatarAvailable(): Boolean = false
    fun isInCall(): Boolean = false
    fun isCallAvailable(): Boolean = false
    fun isDialogEnabled(): Boolean = false
    fun canShowTooltip(): Boolean = true

    // ---- values of the host

    fun getUserName(): String? = null
    /** The picker phase a transcoding request carries; the host here names none. */
    fun pickerPhase(): picker.PickerPhase? = null
    fun getCountryCode(): String? = null
    fun getCustomMelderelSource(): String? = null
    fun getStoredValue(): String? = null

    // ---- dialogs

    fun dialogBuilder(): DialogBuilder = DialogBuilder()

    // ---- listeners and events

    fun addListener(listener: Listener) {}
    fun removeListener(listener: Listener) {}
    fun trackEvent(category: String, action: String, label: String?, params: Map<*, *>?, dimensions: Map<Int, String>?) {}
    fun trackEvent(category: String, action: String) = trackEvent(category, action, null, null, null)
}

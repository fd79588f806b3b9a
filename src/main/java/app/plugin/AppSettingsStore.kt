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
 * ServiceLoaderIterable; DefaultAppHooks is the fallback. The members the callers name
 * differently hand on to the one that does the work.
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

    /** Calls the callers make on the store as a static helper. */
    object ClickTracker {
        @JvmStatic
        fun trackClick(store: AppSettingsStore, category: String, action: String) =
            store.trackEvent(category, action)
    }

    /** The one locator, under each name the callers use. */
    companion object Key : PreferenceStoreKey() {
        @JvmField val KEY: PreferenceStoreKey = this
        @JvmField val key: PreferenceStoreKey = this
        @JvmField val FACTORY: PreferenceStoreKey = this
        @JvmField val factory: PreferenceStoreKey = this
        @JvmField val STORE_KEY: PreferenceStoreKey = this
        @JvmField val SERVICE_KEY: PreferenceStoreKey = this
        @JvmField val SETTINGS_KEY: PreferenceStoreKey = this
        @JvmField val COMPONENT_KEY: PreferenceStoreKey = this
        @JvmField val preferenceKey: PreferenceStoreKey = this
        @JvmField val PROVIDER: PreferenceStoreKey = this
        @JvmField val DEFAULT: PreferenceStoreKey = this
        @JvmField val INSTANCE: PreferenceStoreKey = this
        @JvmField val instance: PreferenceStoreKey = this
        @JvmField val LOCATOR: Locator = this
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

    // ---- stored preferences, under the callers' names

    fun get(key: EditPrefKey): Any? = getEntryValue(key)
    fun getSetting(key: EditPrefKey): Any? = getEntryValue(key)
    fun getPreference(key: EditPrefKey): Any? = getEntryValue(key)
    fun getBoolean(key: EditPrefKey): Any? = getEntryValue(key)
    fun set(key: EditPrefKey, value: Any): Boolean = setEntryValue(key, value)
    fun put(key: EditPrefKey, value: Any): Boolean = setEntryValue(key, value)
    fun putSetting(key: EditPrefKey, value: Any): Boolean = setEntryValue(key, value)
    fun setBoolean(key: EditPrefKey, value: Boolean): Boolean = setEntryValue(key, value)
    fun putLong(key: EditPrefKey, value: Long): Boolean = setEntryValue(key, value)

    // ---- flags

    fun isDebugEnabled(): Boolean = isDebug()
    fun isDebugEnabled(context: Context): Boolean = isDebug()
    fun isDebugInfoEnabled(context: Context): Boolean = isDebug()
    fun isErrorReportEnabled(): Boolean = isDebug()
    fun isDebuggable(context: Context): Boolean = isDebuggable()
    fun isSilentModeEnabled(): Boolean = isEnabled()
    fun isMultiWindowSupported(activity: Activity): Boolean = isActivitySupported(activity)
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
    fun getBuildFlavor(): String = getReleaseChannel().name
    fun getIdentifier(context: Context): String? = getDeviceId()
    fun getExecutorService(): ExecutorService = getExecutor()
    fun countryIndexOf(countryCode: String?): Int = getPriorityOf(countryCode)
    fun searchPlaces(pageSize: Int, query: String?, locale: String?, latitude: Double, longitude: Double, offset: Int): List<GalleryPlaceSearchInfo>? =
        getRecommendations(pageSize, query, locale, latitude, longitude, offset)

    // ---- dialogs, tooltips, intents

    fun dialogBuilder(): DialogBuilder = DialogBuilder()
    fun getDialogFactory(): DialogBuilder = dialogBuilder()
    fun dialogs(): DialogBuilder = dialogBuilder()
    val tooltipManager: TooltipHandler get() = createStore()
    fun createTooltip(): TooltipHandler = createStore()
    fun createViewIntent(context: Context, path: String): Intent = createVrIntent(context, path)
    fun createIntent(context: Context, uri: Uri, isImage: Boolean): Intent? = createShareIntent(context, uri, isImage)
    fun shouldShowRationale(activity: Activity, intent: Intent, vararg permissions: String): Boolean =
        requestPermissions(activity, intent, *permissions)

    // ---- listeners and events

    fun addListener(listener: Listener) {}
    fun removeListener(listener: Listener) {}
    fun trackEvent(category: String, action: String, label: String?, params: Map<*, *>?, dimensions: Map<Int, String>?) {}
    fun trackEvent(category: String, action: String) = trackEvent(category, action, null, null, null)
    fun sendEvent(category: String, action: String, label: String?, params: Map<*, *>?, dimensions: Map<Int, String>?) =
        trackEvent(category, action, label, params, dimensions)
    fun logEvent(category: String, action: String, label: String?, params: Map<*, *>?, dimensions: Map<Int, String>?) =
        trackEvent(category, action, label, params, dimensions)
}

/*
 * Hosts the web app: on creation it reloads the allowed domains, inflates the navigation layout
 * and routes the launch intent. It then checks Google Play services and the system WebView
 * version, and shows update dialogs when needed. Each incoming intent becomes either a JSON event
 * or a native screen. Push clicks, view paths and links to known hosts are stored in the shared
 * state's pendingEvents under keys 0, 2 and 1, and the refresh action runs after each one. Links
 * with the app's own scheme open native screens instead. Back-key timing opens a debug screen,
 * onStart and onStop register this instance with the foreground monitor, and onDestroy clears the
 * pending events.
 */
package com.linecorp.lorlevik

import analytics2.AnalyticsCategory
import analytics2.AnalyticsLogger
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import android.webkit.WebView
import app.bridge.JavaScriptEvent
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.linecorp.lorlevik.notification.PushMessage
import com.linecorp.lorlevik.troubleshooting.ui.view.TroubleshootingActivity
import app.core2.InjectingActivity
import app.core2.ScriptBridge
import app.debug.DebugFeature
import kotlinx.coroutines.launch
import logging.Logger
import app.monitor.ForegroundMainActivityMonitor
import org.json.JSONObject
import app.util4.PackageUtils
import util.PlayServicesChecker
import app.webview.BrowserUpdateHelper
import state.AppStateHolder
import app.whitelist.WhitelistedDomainsViewModel

class LorleVikWebviewActivity : InjectingActivity() {
    private val viewModel: WhitelistedDomainsViewModel by viewModels()
    /**
     * Lazy because the nav host fragment exists only after setContentView; the cast throws if that
     * container holds any other fragment type.
     */
    private val navController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
    }
    /**
     * The first access comes from the onNewIntent call inside onCreate. The refresh action it
     * holds is bound to this activity instance.
     */
    private val pushIntentHandler by lazy<ScriptBridge> {
        val application = applicationContext as LorleVikApplication
        val onNotificationPushClickAction =
            LorleVikWebAppRefreshAction(this@LorleVikWebviewActivity)
        val state = (applicationContext as LorleVikApplication).sharedState
        ScriptBridge(application, state, onNotificationPushClickAction)
    }
    /**
     * Lazy so that eventLogSender is read only after it has been assigned; touching this earlier
     * would throw.
     */
    private val webViewChecker by lazy<BrowserUpdateHelper> {
        BrowserUpdateHelper(this@LorleVikWebviewActivity, eventLogSender)
    }

    /**
     * The count field of its debugSettings holds the elapsedRealtime timestamp of the last
     * back-key press.
     */
    private val backKeyTracker = DebugFeature(0)

    /**
     * Lateinit: onCreate reads it, so it must be assigned before then or an
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var eventLogSender: AnalyticsLogger

    /**
     * Must be assigned before onStart, which adds this instance to it.
     */
    lateinit var foregroundMainActivityMonitor: ForegroundMainActivityMonitor

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that the views inflated later use it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // The reload runs in lifecycleScope, so it is cancelled with the activity and continues
        // alongside the rest of onCreate.
        lifecycleScope
            .launch {
                viewModel.reloadWhitelistedDomains(false)
            }
        setContentView(R.layout.activity_main)

        // The launch intent goes through the same routing as later intents, which also creates
        // pushIntentHandler.
        onNewIntent(intent)

        // Google Play services check: offer the system dialog for user-resolvable errors
        val eventLogSender = eventLogSender
        val googleApiAvailability = PlayServicesChecker.googleApiAvailability
        val versionCode = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        val result = googleApiAvailability.isGooglePlayServicesAvailable(this, versionCode)
        if (googleApiAvailability.isGooglePlayServicesAvailable(this, versionCode) != 0) {
            // These are the user-resolvable ConnectionResult codes (missing, update required,
            // disabled, invalid). The system dialog is shown only for them, with request code
            // 10001; any other nonzero code is only logged.
            if (result == 1 || result == 2 || result == 3 || result == 9) {
                googleApiAvailability.showErrorDialogFragment(this, result, 10001, null)
                eventLogSender.logScreenEvent(AnalyticsCategory.GOOGLE_PLAY_SERVICE_UPDATE_DIALOG)
            }
            Logger.error(
                "LATAND-376 Error of Google Play Service verification! error=" + result + ", app installer=" +
                    PackageUtils.getInstallerName(this)
            )
        }

        // WebView check: ask for an update when the major version is below 80
        val webViewChecker = webViewChecker
        // This is the activity passed to the helper, so the dialog and the store intent use this
        // activity.
        val context = webViewChecker.activity
        val webViewPackage: PackageInfo? = WebView.getCurrentWebViewPackage()
        val webViewPackageName = webViewPackage?.packageName
        // A missing WebView package, or one not in browserPackages, goes to the warning branch and
        // no dialog is shown.
        if (webViewPackageName != null && BrowserUpdateHelper.browserPackages.contains(webViewPackageName)) {
            // webViewPackage is non-null here because its packageName was non-null.
            val versionName: String = webViewPackage!!.versionName.orEmpty()
            // Group 1 of versionPattern, parsed as an int. For example, a captured "79" gives 79 <
            // 80, so the dialog shows, while "80" does not. A non-numeric capture yields null and
            // only a warning.
            val majorVersion = BrowserUpdateHelper.versionPattern.find(versionName)
                ?.groupValues?.get(1)
                ?.toIntOrNull()
            if (majorVersion == null) {
                Logger.warn("Unexpected WebView version: $versionName")
            }
            // Because the dialog is not cancelable, only the store button dismisses it.
            if (majorVersion != null && majorVersion < 80) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(R.string.oa_popup_desc_updateweb)
                    .setPositiveButton(R.string.oa_popup_button_store) { _, _ ->
                        // opens the store page of the WebView provider
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$webViewPackageName"))
                        )
                    }
                    .setCancelable(false)
                builder.create().show()
                webViewChecker.browserUpdateListener.logScreenEvent(AnalyticsCategory.WEBVIEW_UPDATE_DIALOG)
            }
        } else {
            Logger.warn("Unexpected WebView package name: $webViewPackageName")
        }

        getSharedPreferences(getPackageName() + "_preferences", Context.MODE_PRIVATE)
            .getBoolean(getString(R.string.pref_key_upload_tracking), false)
    }

    /**
     * Any events the web app has not consumed yet are discarded whenever this activity is
     * destroyed.
     */
    override fun onDestroy() {
        (applicationContext as LorleVikApplication).sharedState.pendingEvents.clear()

        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // remembers when the back key went down
        if (backKeyTracker.enabled && keyCode == KeyEvent.KEYCODE_BACK) {
            // elapsedRealtime is monotonic, so the hold duration is not affected by wall-clock
            // changes.
            backKeyTracker.debugSettings.count = SystemClock.elapsedRealtime()
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean {
        val navController = navController
        // Only the back key is considered; the result of showDebugFragment decides whether the
        // long press counts as consumed.
        return keyCode == KeyEvent.KEYCODE_BACK && backKeyTracker.showDebugFragment(navController)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val navController = navController
        // a back key held for at least 500 ms counts as a long press
        if (backKeyTracker.enabled && keyCode == KeyEvent.KEYCODE_BACK) {
            val pressedAt = backKeyTracker.debugSettings.count
            // Example: pressed at 10,000 ms and released at 10,620 ms gives 620, which is at least
            // 500, so the debug fragment opens. With no recorded press, heldFor is null and
            // nothing happens.
            val heldFor = if (pressedAt != null) SystemClock.elapsedRealtime() - pressedAt else null
            if (heldFor != null && heldFor >= 500L) {
                // The return value is ignored, and super.onKeyUp still runs, so normal back
                // handling also takes place.
                backKeyTracker.showDebugFragment(navController)
            }
        }

        return super.onKeyUp(keyCode, event)
    }

    // Handles push messages, web app view paths and app links
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val pushIntentHandler = pushIntentHandler

        val ctx: Context = pushIntentHandler.context
        val refreshAction = pushIntentHandler.refreshAction
        val store: AppStateHolder = pushIntentHandler.javaScriptParametersBuffer
        // Intents flagged is_external_intent skip the push and view-path branches and are treated
        // as links.
        if (intent.hasExtra("message_extra") &&
            !intent.getBooleanExtra("is_external_intent", false)
        ) {
            // On API 33 and later the typed overload is used; older versions fall back to the
            // deprecated one.
            val pushNotification =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent.getParcelableExtra("message_extra", PushMessage::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent.getParcelableExtra<PushMessage>("message_extra")
                }
            if (pushNotification != null) {
                Logger.debug("We got msg: " + pushNotification)
                if (pushNotification.type == "TROUBLE_SHOOTING") {
                    // FLAG_ACTIVITY_NEW_TASK allows starting from ctx even when ctx is not an
                    // activity context.
                    Intent(ctx, TroubleshootingActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        ctx.startActivity(this)
                    }
                } else {
                    val event = JavaScriptEvent.NotificationUserClickPush.INSTANCE
                    val json = pushNotification.pushPayloadJsonObject
                    val payload = JavaScriptEvent.toJson(event.name, null, json).toString()
                    // Push clicks use key 0. The refresh action that follows lets the web app read
                    // the queued event.
                    store.pendingEvents.put(0, payload)
                    refreshAction()
                }
            }
        } else if (intent.hasExtra("web_app_view_path_extra") &&
            !intent.getBooleanExtra("is_external_intent", false)
        ) {
            // An empty path is treated like a missing one, so nothing is queued.
            val viewPath = intent.getStringExtra("web_app_view_path_extra")?.takeIf {
                it.isNotEmpty()
            }
            if (viewPath != null) {
                val event = JavaScriptEvent.OpenView.INSTANCE
                val json = JSONObject().apply {
                    put("path", viewPath)
                }
                val payload = JavaScriptEvent.toJson(event.name, null, json).toString()
                // View-path requests use key 2.
                store.pendingEvents.put(2, payload)
                refreshAction()
            }
        } else {
            val data: Uri? = intent.data
            Logger.debug("Url schema: $data")

            if (data != null) {
                // The host is compared, ignoring case, with the text of each string resource in
                // acceptedIntentTitles.
                val isWebAppHost = ScriptBridge.acceptedIntentTitles.any { hostResId: Int ->
                    ctx.getString(hostResId).equals(data.host, ignoreCase = true)
                }
                if (isWebAppHost) {
                    // links to a known host are forwarded to the web app
                    val url = data.toString().takeIf { it.isNotBlank() }
                    if (url != null) {
                        val query = data.encodedQuery?.takeIf { it.isNotEmpty() }
                            ?.let {
                                "?$it"
                            } ?: ""
                        val fragment = data.encodedFragment?.takeIf { it.isNotEmpty() }
                            ?.let {
                                "#$it"
                            } ?: ""
                        val path = sequenceOf(data.encodedPath, query, fragment)
                            .filterNotNull()
                            .joinToString("")
                        val event = JavaScriptEvent.UrlScheme.INSTANCE
                        val json = JSONObject().apply {
                            put("url", url)
                            put("path", path)
                        }
                        val payload = JavaScriptEvent.toJson(event.name, null, json).toString()
                        // Link events use key 1.
                        store.pendingEvents.put(1, payload)
                        refreshAction()
                    }
                } else {
                    // links with the app's own scheme open native screens
                    val scheme = ctx.getString(R.string.lineat_app_indexing_scheme)
                    if (scheme.equals(data.scheme, ignoreCase = true)) {
                        val schemeSpecificPart = data.schemeSpecificPart
                        val deepLinkIntent = if (schemeSpecificPart == "//setting/about/license") {
                            OssLicensesMenuActivity.setActivityTitle(
                                ctx.getString(R.string.oa_accountsettings_button_opensource)
                            )
                            Intent(ctx, OssLicensesMenuActivity::class.java)
                        } else if (schemeSpecificPart!!.startsWith(
                                "//user-setting/notifications/trouble-shooting",
                                false
                            )
                        ) {
                            // The prefix match is case-sensitive. Without a region query parameter
                            // the result is null, so no screen opens.
                            data.getQueryParameter("region")?.let { region ->
                                Intent(ctx, TroubleshootingActivity::class.java).apply {
                                    putExtra("extra_region", region)
                                }
                            }
                        } else {
                            null
                        }

                        // Own-scheme links with any other path are ignored.
                        if (deepLinkIntent != null) {
                            deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ctx.startActivity(deepLinkIntent)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val application = application
        if (application is LorleVikApplication) {
            // The startup trace is stopped on every resume for as long as the application still
            // holds a non-null trace.
            application.appStartTrace?.let { trace ->
                trace.stop()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // hashCode identifies this instance. Pairing the add here with the remove in onStop keeps
        // the collection to activities that are currently started.
        foregroundMainActivityMonitor.foregroundActivities.add(hashCode())
    }

    override fun onStop() {
        foregroundMainActivityMonitor.foregroundActivities.remove(hashCode())
        super.onStop()
    }

    companion object
}

/*
 * Hosts the web app inside a navigation host and routes lifecycle, intent and key events to helper
 * objects. onCreate starts fetching the domain whitelist in a coroutine, inflates the layout and
 * passes the launch intent through the same handler as later intents. It then checks Play services
 * and the WebView version. When the web app fragment reports it can go back, the back press is
 * consumed here. The activity is registered with a tracker between onStart and onStop, and
 * onDestroy clears the application's WebView cache.
 */
package com.linecorp.lorlevik

import app.activitytracker.ActivityTracker
import analytics.EventLogSender
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.linecorp.lorlevik.notification.PushMessage
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor
import com.linecorp.lorlevik.tracking.CallScreen
import com.linecorp.lorlevik.util.BooleanUtil
import com.linecorp.lorlevik.util.InstallerPackageResolver
import com.linecorp.lorlevik.util.NavigationHelper
import com.linecorp.lorlevik.webview.LineAtWebAppFragment
import com.linecorp.lorlevik.webview.WebViewUpdateChecker
import com.linecorp.lorlevik.webview.whitelist.WhitelistedDomainsViewModel
import app.debug.DebugFlags
import app.debug.DebugInitializer
import app.debug.DebugMenuController
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Activity host for [LineAtWebAppFragment].
 */
class MainActivity : InjectableMainActivity() {
    /**
     * Must be assigned before onCreate, because checkPlayServices and the lazy webAppLauncher read
     * it there; a lateinit read before assignment throws.
     */
    lateinit var eventLogSender: EventLogSender

    lateinit var analyticsTraceMonitor: AnalyticsTraceMonitor

    /**
     * Lazy because the nav host view exists only after setContentView, so first use must come
     * after that call.
     */
    private val navController by lazy { Navigation.findNavController(this, R.id.nav_host_fragment) }
    private val whitelistedDomainsViewModel: WhitelistedDomainsViewModel by viewModels()

    /**
     * Built on the first handled intent; its reload callback does nothing when no web app fragment
     * is found.
     */
    private val intentHandler: IntentUrlHandler by lazy {
        val application = applicationFrom(this)
        IntentUrlHandler(
            application,
            application.webViewCache,
            { this.findWebAppFragment()?.reloadWebView() }
        )
    }

    private val webAppLauncher by lazy { WebViewUpdateChecker(this, eventLogSender) }
    private val keyEventHandler = DebugMenuController()

    /**
     * Must be assigned before onStart, which adds this activity to it.
     */
    lateinit var foregroundMainActivityMonitor: ActivityTracker

    /*
     * Returns the topmost LineAtWebAppFragment in the nav host, or null if there is none
     * or it is not at least CREATED.
     */
    private fun findWebAppFragment(): LineAtWebAppFragment? {
        val navHost = this.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?: return null
        val childFragments = navHost.childFragmentManager.fragments
        // findLast returns the most recently added match, so children [web A, other, web B] yield
        // web B.
        val fragment = childFragments
            .findLast { it is LineAtWebAppFragment }
            as? LineAtWebAppFragment
            ?: return null
        // A fragment still below CREATED is treated as absent, so callers never reach a WebView
        // that is not yet set up.
        return if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) fragment else null
    }

    /**
     * The && short-circuits, so the fragment lookup runs only when the nav controller is at the
     * web app destination.
     */
    private fun canHandleBackPress(): Boolean =
        NavigationHelper.isAtWebAppFragment(navController) &&
            BooleanUtil.isTrue(findWebAppFragment()?.canGoBack())

    private fun checkPlayServices() {
        val availability = GoogleApiAvailability.getInstance()
        val resultCode = availability.isGooglePlayServicesAvailable(this)
        if (resultCode != ConnectionResult.SUCCESS) {
            if (availability.isUserResolvableError(resultCode)) {
                // Only user-resolvable codes get a dialog and a screen log, but every non-success
                // code is logged as an error along with the installer package.
                availability.showErrorDialogFragment(this, resultCode, 10001)
                eventLogSender.logScreen(CallScreen.GOOGLE_PLAY_SERVICE_UPDATE_DIALOG)
            }
            AppLogger.error("LATAND-376 Error of Google Play Service verification! " +
                "error=$resultCode, app installer=" +
                InstallerPackageResolver.getInstallerPackage(this))
        }
    }

    /**
     * Delegates the ActionBar's Up navigation to the navigation controller.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp()

    override fun onBackPressed() {
        // A true result ends the press here without calling super, so the activity is not finished
        // or popped.
        if (canHandleBackPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so it applies before any view is created.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        // Runs in lifecycleScope, so it is cancelled when the activity is destroyed and may finish
        // after the rest of onCreate.
        lifecycleScope.launch {
            whitelistedDomainsViewModel.fetchWhitelist()
        }
        setContentView(R.layout.activity_main)
        // The launch intent goes through onNewIntent after setContentView, so launch and later
        // intents take one path and the layout already exists.
        onNewIntent(intent)
        checkPlayServices()
        webAppLauncher.checkWebViewVersion()
        if (DebugFlags.isUploadTrackingEnabled(this)) {
            DebugInitializer.release(this)
        }
    }

    override fun onDestroy() {
        applicationFrom(this@MainActivity).webViewCache.clear()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Every key code is reported to the debug controller, and super keeps the default key
        // handling.
        keyEventHandler.onBackKeyDown(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The controller's result alone decides whether the long press is consumed.
     */
    override fun onKeyLongPress(keyCode: Int, event: KeyEvent?): Boolean =
        keyEventHandler.shouldShowDebugFragment(navController, keyCode)

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        keyEventHandler.openDebugFragmentOnLongPress(navController, keyCode)
        return super.onKeyUp(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is ignored.
        intent?.let { intentHandler.handleIntent(it) }
    }

    override fun onResume() {
        super.onResume()
        (application as? LineAtApplication)?.invokeTraceListener()
    }

    override fun onStart() {
        super.onStart()
        foregroundMainActivityMonitor.addActivity(this)
    }

    override fun onStop() {
        // Removal happens before super.onStop, which mirrors the add after super.onStart.
        foregroundMainActivityMonitor.removeActivity(this)
        super.onStop()
    }

    companion object {
        /**
         * The cast throws ClassCastException if the application object is not a LineAtApplication.
         */
        private fun applicationFrom(context: Context): LineAtApplication =
            context.applicationContext as LineAtApplication

        fun createIntent(context: Context, message: PushMessage): Intent {
            val intent = Intent(context, MainActivity::class.java)
            // The push message travels under the "message_extra" key, which the receiving side
            // must read with the same key.
            intent.putExtra("message_extra", message)
            return intent
        }
    }
}

/*
 * Sets up the application process. onCreate runs a fixed sequence: it launches a coroutine that
 * records the detected launch state, creates notification channels and passes logging settings,
 * resource values and device attributes to hk.q_2. It then plants a Timber tree that forwards
 * warnings and errors there, starts the log sender and opens a trace measurement that
 * invokeTraceListener later stops. The @Inject fields are lateinit and are first read after
 * super.onCreate(); reading one before it is assigned throws. WorkManager takes its configuration,
 * including the injected worker factory, from this class.
 */
package com.linecorp.lorlevik

import app.activitytracker.ActivityTracker
import app.activitytracker.AppLaunchStateMonitor
import android.content.pm.PackageManager
import android.os.Process
import android.os.SystemClock
import android.util.Log
import androidx.work.Configuration
import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor
import com.linecorp.lorlevik.tracking.UtsLogSender
import com.linecorp.lorlevik.webview.WebViewPayloadStore
import app.debug.DebugHttpConfig
import app.debug.DebugInitializer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.notification.NotificationChannelInitializer
import app.notification.PushEvent
import app.prefs.AndromedaPrefs
import timber.log.Timber

class LineAtApplication : InjectableLineAtApplication(), Configuration.Provider {

    /**
     * This reads workerFactory, so it only works once injection has assigned it; earlier use
     * throws UninitializedPropertyAccessException.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .setWorkerFactory(workerFactory)
            .build()
    }

    val webViewCache: WebViewPayloadStore = WebViewPayloadStore()
    private val startElapsedRealtime = Process.getStartElapsedRealtime()
    private var analyticsTraceListener: AnalyticsTraceMonitor.DurationMeasurement? = null

    val appStateSubject: dn.e_2<PushEvent> = dn.q_2()
    val appScope: CoroutineScope = MainScope()
    @Inject
    lateinit var analyticsTraceMonitor: AnalyticsTraceMonitor
    @Inject
    lateinit var debugWrapper: DebugHttpConfig
    @Inject
    lateinit var appLaunchStateMonitor: AppLaunchStateMonitor
    @Inject
    lateinit var foregroundMainActivityMonitor: ActivityTracker
    @Inject
    lateinit var logSender: UtsLogSender
    @Inject
    lateinit var workerFactory: g2.a_2

    /**
     * Milliseconds since the process started, with both values on the elapsedRealtime clock: a
     * process started at 10000 and read at 12500 gives 2500.
     */
    val elapsedSinceStart: Long
        get() = SystemClock.elapsedRealtime() - startElapsedRealtime

    private fun configureNeloLogging() {
        val nelo2LogLevelFilter =
            if ("production" == "production") hk.m_2.WARN else hk.m_2.INFO

        hk.q_2.X(nelo2LogLevelFilter)
        hk.q_2.V(false)
        hk.q_2.j0(hk.t_2.SEND_SESSION_WITH_SAVE)
        hk.q_2.O(
            this,
            getString(R.string.nelo_server_host),
            resources.getInteger(R.integer.nelo_server_port),
            getString(R.string.nelo_project_name),
            "2.15.0"
        )

        var googlePlayServiceVersion = "NotFound"
        try {
            // If the package is absent, the value stays NotFound and is still recorded below.
            googlePlayServiceVersion =
                packageManager.getPackageInfo("com.google.android.gms", 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {}

        hk.q_2.R("GooglePlayServiceVersion", googlePlayServiceVersion)
        hk.q_2.R("Manufacturer", android.os.Build.MANUFACTURER)
    }

    private fun plantLogTree() {
        val tree =
            NeloLogTree(
                appLaunchStateMonitor,
                foregroundMainActivityMonitor
            )
        Timber.plant(tree)
    }

    private fun copyAmpConfig() {
        if ("production" != "production") {
            AndromedaPrefs.setConfigFile(this, "amp_config.txt")
        }
    }

    private fun monitorAppLaunchState() {
        // MainScope dispatches on the main thread, so this body runs in a later main-thread turn,
        // not inline in onCreate.
        appScope.launch {
            val launchState = appLaunchStateMonitor.detectLaunchState()
            hk.q_2.R("installStatus", launchState.toString())
        }
    }

    private fun endStartupTrace() {
        // Starts the trace and then a measurement from app start to activity resume, which is kept
        // in analyticsTraceListener for invokeTraceListener.
        analyticsTraceMonitor.startTrace()
        startLaunchTrace()
    }

    private fun startLaunchTrace() {
        analyticsTraceListener =
            analyticsTraceMonitor.startMeasurement(
                AnalyticsTraceMonitor.DurationType.APP_START_TO_ACTIVITY_RESUMED
            )
    }

    /**
     * Returns null without stopping anything when no measurement has been started.
     */
    fun invokeTraceListener(): Unit? = analyticsTraceListener?.stop()

    override fun onCreate() {
        // This is called before super.onCreate(), so it runs ahead of anything the superclass
        // does.
        b8.c_2.n(this)
        super.onCreate()
        monitorAppLaunchState()
        NotificationChannelInitializer.createChannels(this)
        configureNeloLogging()
        plantLogTree()
        logSender.start()
        endStartupTrace()
        copyAmpConfig()
        DebugInitializer.initialize(this)
        debugWrapper.start()
    }

    private class NeloLogTree internal constructor(
        private val appLaunchMonitor: AppLaunchStateMonitor,
        private val foregroundMonitor: ActivityTracker
    ) : Timber.Tree() {
        /**
         * Every call first records launchTime and appState as attributes. Only ERROR, WARN and
         * ASSERT messages are then passed on, and other priorities are dropped.
         */
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            val appState = if (foregroundMonitor.hasActivities()) "Foreground" else "Background"
            hk.q_2.R("launchTime", appLaunchMonitor.elapsedSinceStart.toString())
            hk.q_2.R("appState", appState)
            when (priority) {
                Log.ERROR -> {
                    hk.q_2.f(t, tag, message)
                }

                Log.WARN -> {
                    hk.q_2.p0(t, tag, message)
                }

                Log.ASSERT -> {
                    hk.q_2.g(t, tag, message)
                }
            }
        }
    }

    companion object
}

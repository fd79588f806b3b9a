/*
 * Starts the process: it runs Media3 and injection setup, creates notification channels,
 * configures and starts the NeloLog reporter, then forwards Timber logs to it and begins the
 * app-start analytics trace. NeloLog setup has two phases: a WARN filter is first stored under
 * "NELO_Default", then, while holding NeloLog's lock, the default instance is reused or created.
 * That phase also makes sure the shared queue and send thread exist, copies each setting from
 * NeloLog's maps into the instance, and calls init. Screens reach shared state and event flows
 * through this application object.
 */
package com.linecorp.lorlevik

import com.linecorp.lorlevik.tracking.AnalyticsTraceMonitor
import analytics2.UtsLogSender
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.util.Log
import androidx.work.Configuration
import app.core2.InjectingApplication
import app.core2.appLaunchMonitor
import app.core2.initNeloLog
import app.notification2.NotificationDirectPushEvent
import app.debug.DebugOptionsStub
import java.util.LinkedList
import javax.inject.Inject
import auth.login.UserIdEncryptedSharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import media3.Media3Init
import app.monitor.AppLaunchStateMonitor
import app.monitor.ForegroundMainActivityMonitor
import com.cyvevik.transport.CrashReportMode
import com.cyvevik.transport.LogConfig
import com.cyvevik.transport.LogQueue
import com.cyvevik.transport.LogSendThread
import com.cyvevik.transport.NeloConstants
import com.cyvevik.transport.NeloLog
import com.cyvevik.transport.NeloLogInstance
import com.cyvevik.transport.ReportServerPort
import com.cyvevik.transport.SendDelegate
import com.cyvevik.transport.SendMode
import com.linecorp.lorlevik.notification.NotificationChannels
import startup.StartupTasks
import state.AppStateHolder
import timber.log.Timber
import util.getPackageInfoCompat

class LorleVikApplication : InjectingApplication(), Configuration.Provider {
    /**
     * Events queued for the web app (push click, link, view path) until its page has loaded; the
     * activity fills it and the WebView controller sends and clears it.
     */
    val sharedState = AppStateHolder()

    /**
     * Returns the same holder object as sharedState, so both names refer to one object.
     */
    val webAppSession: AppStateHolder
        get() = sharedState

    /**
     * Pushes received while the app runs, sent to the web app by the web screen.
     */
    val pushEvents = MutableSharedFlow<NotificationDirectPushEvent>()

    /**
     * Troubleshooting test pushes, awaited by the troubleshooting screen's test.
     */
    val troubleshootingEvents = MutableSharedFlow<NotificationDirectPushEvent>()

    /**
     * With replay = 1, a collector that subscribes later still gets the most recent Unit.
     */
    private val replayEventFlow = MutableSharedFlow<Unit>(replay = 1)

    /**
     * MainScope runs its coroutines on the main dispatcher under a SupervisorJob, so one failing
     * child does not cancel the others.
     */
    val applicationScope: CoroutineScope = MainScope()

    @Inject
    lateinit var debugWrapper: DebugOptionsStub

    @Inject
    lateinit var foregroundMainActivityMonitor: ForegroundMainActivityMonitor

    @Inject
    lateinit var appLaunchStateMonitor: AppLaunchStateMonitor

    @Inject
    lateinit var logSender: UtsLogSender

    @Inject
    lateinit var analyticsTraceMonitor: AnalyticsTraceMonitor

    @Inject
    lateinit var userIdEncryptedSharedPreferences: UserIdEncryptedSharedPreferences

    /**
     * Stays null until onCreate stores the measurement started there.
     */
    var appStartTrace: AnalyticsTraceMonitor.DurationMeasurement? = null

    @Inject
    lateinit var workerFactory: h4.a_2

    @Inject
    lateinit var startupTasks: StartupTasks

    /**
     * Elapsed-realtime timestamp taken when this process started, read once when the application
     * object is constructed.
     */
    val startElapsedRealtime = Process.getStartElapsedRealtime()

    /**
     * WorkManager calls this on demand. It reads the lateinit workerFactory, so it must run after
     * injection or it throws UninitializedPropertyAccessException.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setMinimumLoggingLevel(Log.INFO)
            .setWorkerFactory(workerFactory)
            .build()

    override fun onCreate() {
        Media3Init.init(this)
        super.onCreate()
        // The body is dispatched to the main thread, so it runs after onCreate returns, not inside
        // it.
        applicationScope.launch { appLaunchMonitor() }
        createNotificationChannels()

        // WARN goes both onto an existing default instance and into sendDelegates. The locked
        // block below reads that map back, so the final filter is WARN rather than its DEBUG
        // default.
        val logLevelFilter = SendDelegate.WARN
        try {
            val neloLog = NeloLog.instance
            val defaultInstance = NeloLog.findInstance("NELO_Default")
            if (defaultInstance != null) {
                defaultInstance.logLevelFilter = logLevelFilter
            }
            neloLog.sendDelegates["NELO_Default"] = logLevelFilter
        } catch (e: Exception) {
            // A failure here is only logged, and startup continues.
            Log.e("[NELO2] NeloLog", "[NELO2] setLogLevelFilter > error occur : " + e.message)
        }
        NeloLog.setDebug(false)
        NeloLog.setSendInitLog(LogConfig.SEND_SESSION_WITH_SAVE)

        val reportServerPort = ReportServerPort()
        val neloProjectKey = getString(R.string.nelo_project_name)
        val neloLog = NeloLog.instance
        // The lock is held through lookup, creation and configuration, and the finally block
        // releases it even when any step throws.
        val lock = neloLog.lock
        lock.lock()
        try {
            val existing = NeloLog.getInstances()["NELO_Default"]
            // An already-initialized instance is kept. Otherwise any stale entry is removed and a
            // fresh instance is registered.
            val neloInstance = if (existing != null && existing.isInitialized) {
                Log.w("[NELO2] NeloLog", "[NeloLog] Already NeloLog inited")
                existing
            } else {
                val instances = NeloLog.getInstances()
                instances.remove("NELO_Default")
                val created = NeloLogInstance()
                // The debug flag is read before the new instance is registered and set again
                // afterwards, which reapplies the earlier setDebug(false).
                val debug = NeloLog.getDebug()
                instances["NELO_Default"] = created
                NeloLog.setDebug(debug)
                created
            }
            NeloLog.application = this
            NeloLog.context = applicationContext
            // The queue is created only once per process, with an empty LinkedList for its items.
            if (NeloLog.logQueue == null) {
                val queue = LogQueue()
                queue.items = null
                queue.debug = false
                queue.items = LinkedList()
                NeloLog.logQueue = queue
                NeloLog.getDebug()
                queue.debug = queue.debug
            }
            // The send thread consumes the shared logQueue, so the queue has to exist first. A
            // thread is created and started only if none is set yet.
            if (NeloLog.sendThread == null) {
                val queue = NeloLog.logQueue
                val thread = LogSendThread()
                thread.debug = false
                thread.queue = queue
                NeloLog.sendThread = thread
                thread.debug = NeloLog.getDebug()
                NeloLog.sendThread.start()
            }
            // Falls back to SLIENT when no crash report mode was configured.
            NeloLog.startCrashHandler(
                NeloLog.application,
                neloLog.crashReportMode ?: CrashReportMode.SLIENT,
            )
            // Each setting is taken from its NeloLog map, with the second argument as the default.
            neloInstance.debug =
                NeloLog.checkInitValue(neloLog.debugFlags, NeloConstants.defaultDebug) as Boolean
            neloInstance.nelo2Enable =
                NeloLog.checkInitValue(neloLog.enabledFlags, NeloConstants.trueValue) as Boolean
            neloInstance.sendInitLog =
                NeloLog.checkInitValue(neloLog.sendInitLogs, LogConfig.NONE) as LogConfig
            val sendMode = NeloLog.checkInitValue(neloLog.sendModes, SendMode.ALL) as SendMode
            neloInstance.neloSendMode = sendMode
            // The transport is optional here. If it is absent, only the instance keeps the send
            // mode.
            neloInstance.transport?.setSendMode(sendMode)
            // Maximum file size is capped at 5 MB
            var maxFileSize = NeloLog.checkInitValue(neloLog.maxFileSizes, 1048576) as Int
            if (maxFileSize > 5242880) {
                maxFileSize = 5242880
            }
            neloInstance.maxFileQueueSize = maxFileSize
            neloInstance.sessionLog?.setMaxFileSize(maxFileSize.toLong())
            // The default DEBUG is normally not reached, since the block at the top of onCreate
            // stores WARN under "NELO_Default" in sendDelegates.
            neloInstance.logLevelFilter =
                NeloLog.checkInitValue(neloLog.sendDelegates, SendDelegate.DEBUG) as SendDelegate
            // All three logcat collection switches share this default, and each is set on both the
            // instance and its transport.
            val defaultCollectLog = NeloConstants.defaultDebug
            val collectPrimaryLog =
                NeloLog.checkInitValue(neloLog.sendLogFlags, defaultCollectLog) as Boolean
            neloInstance.enableLogcatMain = collectPrimaryLog
            neloInstance.transport?.logcatMain = collectPrimaryLog
            val collectSecondaryLog =
                NeloLog.checkInitValue(neloLog.sendLogCatFlags, defaultCollectLog) as Boolean
            neloInstance.enableLogcatRadio = collectSecondaryLog
            neloInstance.transport?.logcatRadio = collectSecondaryLog
            val collectTertiaryLog =
                NeloLog.checkInitValue(neloLog.initFlags, defaultCollectLog) as Boolean
            neloInstance.enableLogcatEvents = collectTertiaryLog
            neloInstance.transport?.logcatEvents = collectTertiaryLog
            // The user id and log source are applied only when init returns true.
            if (neloInstance.init(this, reportServerPort, neloProjectKey)) {
                NeloLog.setUserId(
                    if (!NeloLog.isInitialized("NELO_Default")) "" else NeloLog.getInstance("NELO_Default").transport.config.userId,
                )
                neloInstance.setLogSource(NeloLog.getLogSource())
            }
        } catch (e: Exception) {
            Log.e("[NELO2] NeloLog", "[Init] error occur : " + e.message)
        } finally {
            lock.unlock()
        }

        // Records the Play services version, or "NotFound" when that package is not installed.
        val versionName = try {
            packageManager.getPackageInfoCompat("com.google.android.gms").versionName
        } catch (e: PackageManager.NameNotFoundException) {
            "NotFound"
        }
        // Fields added here are attached to the logs that NeloLog sends afterwards.
        NeloLog.addField("GooglePlayServiceVersion", versionName)
        NeloLog.addField("Manufacturer", Build.MANUFACTURER)

        applicationScope.launch { initNeloLog() }
        // Planted after NeloLog setup, so Timber logs from here on can reach the default instance.
        Timber.plant(NeloTimberTree(appLaunchStateMonitor, foregroundMainActivityMonitor))

        logSender.init()
        // startTrace keeps the trace from being started twice.
        analyticsTraceMonitor.startTrace()
        // Measures from app start until an activity resumes, and is kept in appStartTrace so it
        // can be reached after onCreate.
        appStartTrace = analyticsTraceMonitor.startMeasurement(
            AnalyticsTraceMonitor.DurationType.APP_START_TO_ACTIVITY_RESUMED,
        )
        // Reading the lateinit property throws UninitializedPropertyAccessException if injection
        // did not set it.
        debugWrapper
    }

    private fun createNotificationChannels() {
        val channels = NotificationChannels().createChannels(this)
        // If the NotificationManager is unavailable, the call is skipped and no channels are
        // created.
        getSystemService(NotificationManager::class.java)?.createNotificationChannels(channels)
    }

    /**
     * Forwards Timber logs to NeloLog. Every call refreshes the launchTime and appState fields,
     * but only WARN, ERROR and ASSERT messages are sent.
     */
    class NeloTimberTree(
        private val appLaunchStateMonitor: AppLaunchStateMonitor,
        private val foregroundMonitor: ForegroundMainActivityMonitor,
    ) : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // The app counts as in the background when no main activity is in the foreground.
            val background = foregroundMonitor.foregroundActivities.isEmpty()
            val state = if (background) "Background" else "Foreground"
            // Elapsed milliseconds since launch. For example, a start of 1000 and a current time
            // of 4500 give "3500".
            NeloLog.addField(
                "launchTime",
                (SystemClock.elapsedRealtime() - appLaunchStateMonitor.startElapsedTime).toString(),
            )
            NeloLog.addField("appState", state)
            // ASSERT maps to FATAL. VERBOSE, DEBUG and INFO are dropped, and each send happens
            // only if the default instance is initialized.
            when (priority) {
                Log.WARN -> if (NeloLog.isInitialized("NELO_Default")) {
                    NeloLog.getInstance("NELO_Default").sendInternal(SendDelegate.WARN, tag, message, t)
                }
                Log.ERROR -> if (NeloLog.isInitialized("NELO_Default")) {
                    NeloLog.getInstance("NELO_Default").sendInternal(SendDelegate.ERROR, tag, message, t)
                }
                Log.ASSERT -> if (NeloLog.isInitialized("NELO_Default")) {
                    NeloLog.getInstance("NELO_Default").sendInternal(SendDelegate.FATAL, tag, message, t)
                }
            }
        }
    }


    companion object
}

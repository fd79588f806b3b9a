/*
 * Sends analytics events to the UTS client and reports the app moving to the foreground or
 * background as events. init sets the server URL, initializes Uts while holding a lock on its
 * class, and registers a process lifecycle observer. It then loads the saved user id off the main
 * thread and marks the sender initialized. logEvent drops events until that point. Events and the
 * user id are handed to Uts.initExecutor as tasks instead of being sent on the calling thread.
 */
package analytics2

import android.content.Context
import android.text.TextUtils
import androidx.datastore.preferences.protobuf.a1_2
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import analytics.AnalyticsEvent
import analytics.event.BackgroundEvent
import analytics.event.ForegroundEvent
import app.aldatro.MediaUtils
import app.selection.ConverterHub
import auth.login.UserIdEncryptedSharedPreferences
import com.linecorp.uts.android.LogEventTask
import com.linecorp.uts.android.SetUserIdTask
import com.linecorp.uts.android.Uts
import com.linecorp.uts.android.UtsConfig
import com.linecorp.lorlevik.R
import com.linecorp.uts.android.Environment
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog

class UtsLogSender (private val context: Context, private val userIdPreferences: UserIdEncryptedSharedPreferences) {

    /**
     * Process-wide start and stop become ForegroundEvent and BackgroundEvent through logEvent, so
     * they are only logged once initialized is true.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            val event = ForegroundEvent(ForegroundEvent.Builder())
            logEvent(event)
        }

        override fun onStop(owner: LifecycleOwner) {
            val event = BackgroundEvent(BackgroundEvent.Builder())
            logEvent(event)
        }
    }

    private val lifecycle = ProcessLifecycleOwner.get().lifecycle

    @Volatile
    private var initialized = false

    private val scope = CoroutineScope(MediaUtils.createDefault())

    /**
     * Repeated calls return early once initialized is set, and that flag is set last, after the
     * observer and the user-id load are in place.
     */
    fun init() {
        if (initialized) {
            return
        }
        // The collector address is the app's setting.
        UtsConfig.serverUrl = context.getString(R.string.uts_server_url)
        val country = Locale.getDefault().country
        val apiConverter = ConverterHub(16)
        synchronized(Uts::class.java) {
            Uts.init(context, country, apiConverter)
        }
        lifecycle.addObserver(lifecycleObserver)
        // The user id is read on Dispatchers.IO and passed to setUserId only when loadUserId
        // returns a non-null value.
        scope.launch {
            withContext(Dispatchers.IO) {
                userIdPreferences.loadUserId()
            }?.let { setUserId(it) }
        }
        initialized = true
    }

    fun logEvent(event: AnalyticsEvent) {
        if (!initialized) {
            AppLog.error("UTS is not initialized!")
            return
        }
        a1_2.k("n", "call logEvent")
        Uts.initExecutor.execute(LogEventTask(event))
    }

    companion object {
        @JvmStatic
        fun setUserId(userId: String) {
            a1_2.k("n", "call setUserID")
            // A non-empty id is queued as a SetUserIdTask, and an exception thrown while queuing
            // it is logged instead of propagated.
            if (TextUtils.isEmpty(userId)) {
                // An empty user id is only tolerated in release builds.
                if (UtsConfig.environment != Environment.RELEASE) {
                    throw IllegalArgumentException("userID")
                }
                a1_2.k("n", "userID is invalid")
            } else {
                try {
                    Uts.initExecutor.execute(SetUserIdTask(userId))
                } catch (e: Exception) {
                    a1_2.l("n", "failed to setUserID : " + e.message)
                }
            }
        }
    }
}

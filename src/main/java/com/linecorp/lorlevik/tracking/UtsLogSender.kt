/*
 * Sends analytics events through the Uts executor once init() has run. init() submits the Uts
 * setup task, registers a process-wide lifecycle observer and loads any stored user id in the
 * background. Until init() finishes, logEvent() drops events with a warning. The observer turns
 * the app entering the foreground into a ForegroundType event and leaving it into a BackgroundType
 * event.
 */
package com.linecorp.lorlevik.tracking

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.linecorp.uts.android.LogEventTask
import com.linecorp.uts.android.SetUserIdTask
import com.linecorp.uts.android.Uts
import com.linecorp.uts.android.UtsInitTask
import common.Coroutines
import config.DebugFlags
import dagger.hilt.android.qualifiers.ApplicationContext
import event.Event
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import trackmode.BackgroundType
import trackmode.ForegroundType
import userid.UserIdStore
import java.util.Locale

class UtsLogSender @Inject constructor(
    @ApplicationContext private val context: Context,
    private val userIdEncryptedSharedPreferences: UserIdStore
) {
    /**
     * Volatile so that logEvent() calls on other threads see the flag once init() sets it.
     */
    @Volatile
    private var isInitialized = false

    fun init() {
        // The device's country code, read before the guard, is passed to the Uts setup task as its
        // region.
        val region = Locale.getDefault().country

        if (isInitialized) {
            return
        }

        // Locks on the Uts class so that setup task submission does not interleave with other code
        // that locks the same class.
        synchronized(Uts::class.java) {
            val applicationContext = context.applicationContext
                ?: throw IllegalArgumentException("context is invalid.")
            try {
                Uts.executor.execute(
                    UtsInitTask(
                        applicationContext,
                        region,
                        { status ->
                        }
                    )
                )
            } catch (e: Exception) {
                // A failed submission is only logged, so init() still goes on to register the
                // observer and mark itself initialized.
                Coroutines.logWarn("p", "failed to init : " + e.message)
            }
        }

        processLifecycle.addObserver(lifecycleObserver)
        coroutineScope.launch {
            // The encrypted store is read on the IO dispatcher. If the result is null, no user id
            // is sent.
            val userId = withContext(Dispatchers.IO) {
                userIdEncryptedSharedPreferences.getUserId()
            }
            if (userId != null) {
                setUserId(userId)
            }
        }

        isInitialized = true
    }

    fun logEvent(event: Event) {
        // Events sent before init() are dropped with a warning rather than queued.
        if (isInitialized.not()) {
            AppLogger.warn("UTS is not initialized!")
            return
        }
        Coroutines.logDebug("p", "call logEvent")
        Uts.executor.execute(LogEventTask(event))
    }

    private val processLifecycle = ProcessLifecycleOwner.get().lifecycle

    private val coroutineScope = CoroutineScope(Coroutines.newContext())

    /**
     * The observer watches the whole process, not one activity, so onStart and onStop mark the app
     * moving between foreground and background.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            val event = ForegroundType(
                ForegroundType.Builder()
            )
            logEvent(event)
        }

        override fun onStop(owner: LifecycleOwner) {
            val event = BackgroundType(
                BackgroundType.Builder()
            )
            logEvent(event)
        }

    }

    companion object {
        private fun setUserId(userId: String) {
            Coroutines.logDebug("p", "call setUserID")
            // An empty id throws only in debug builds. Otherwise it is logged and no task is
            // submitted.
            if (TextUtils.isEmpty(userId)) {
                if (DebugFlags.isDebug()) {
                    throw IllegalArgumentException("userID")
                }
                Coroutines.logDebug("p", "userID is invalid")
            } else {
                try {
                    Uts.executor.execute(SetUserIdTask(userId))
                } catch (e: Exception) {
                    Coroutines.logWarn("p", "failed to setUserID : " + e.message)
                }
            }
        }
    }
}

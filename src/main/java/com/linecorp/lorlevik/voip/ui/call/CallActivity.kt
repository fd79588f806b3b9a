/*
 * Hosts the screens of the session manager's current call session, choosing navigation targets and
 * ending the activity as that session's state changes. Each intent carrying call display info
 * binds the activity to the current session through handleIntent, which observes the session's
 * call type and state LiveData. A video call type opens the ongoing video screen, and a connected
 * state leaves the incoming screen. A released state shows a termination dialog or finishes. When
 * the activity stops, or back is pressed, the call moves to the call service in background mode if
 * overlay drawing is allowed; otherwise the video state is saved, or permission is requested
 * first.
 */
package com.linecorp.lorlevik.voip.ui.call

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.analytics.LorleVikAnalytics
import app.voipcall.CallSession2
import app.voipcall.SessionManager
import com.linecorp.andromeda.core.session.constant.CallEndReason
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.tracking.CallContentType
import com.linecorp.lorlevik.tracking.CallScreen
import com.linecorp.lorlevik.tracking.ViewElement
import com.linecorp.lorlevik.util.isTrue
import com.linecorp.lorlevik.util.observeNonNull
import com.linecorp.lorlevik.voip.CallViewModel
import com.linecorp.lorlevik.voip.OaCallService
import com.linecorp.lorlevik.voip.call.CallTerminationDialog
import com.linecorp.lorlevik.voip.call.OngoingVideoCallDirections
import com.linecorp.lorlevik.voip.call.incoming.OngoingCallNavigation
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CallActivity : CallActivityBase() {

    lateinit var oaSessionManager: SessionManager
    /**
     * Last termination dialog shown; it is cancelled when a later valid intent arrives and when
     * the activity is destroyed.
     */
    private var currentCallNotification: CallTerminationDialog? = null
    /**
     * Session whose LiveData is currently observed, so rebinding can skip the same session or
     * detach a previous one.
     */
    private var observedCallSession: CallSession2? = null
    private val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.nav_host_fragment)
    }
    private val viewModel by viewModels<CallViewModel>()
    lateinit var eventLogSender: LorleVikAnalytics
    private lateinit var permissionLauncher: ActivityResultLauncher<Intent>

    /**
     * States other than released and connected, including null, are ignored.
     */
    private fun onCallStatusChange(callStatus: CallSession2.SessionState?, call: CallSession2) {
        when (callStatus) {
            is CallSession2.SessionState.ReleasedState -> {
                handleCallReleased(call, callStatus.reason)
            }
            is CallSession2.SessionState.ConnectedState -> {
                // Only the incoming voice screen moves forward on connect; any other destination
                // is left as it is.
                if (isCurrentDestination(R.id.incomingVoiceCallFragment)) {
                    navController.navigate(OngoingCallNavigation.createOpenOngoingCallAction())
                }
            }
        }
    }

    private fun handleCallReleased(call: CallSession2, reason: CallEndReason?) {
        val uiState = call.createUiState()
        // Duration is stored before the dialog is built, while the session's UI state still
        // reflects the finished call.
        viewModel.duration = uiState.connectDuration

        // Without a call model, fall back to the end reason.
        val callEndedNotification =
                viewModel.call?.let { success ->
                    CallTerminationDialog.fromCall(this@CallActivity, success)
                }
                        ?: reason?.let { reason ->
                            CallTerminationDialog.fromReason(this@CallActivity, reason)
                        }

        // On the incoming screen the dialog appears only if the visible flag is true, which
        // handleIntent sets from the accepted-by-user extra; elsewhere it always may appear.
        val shouldDisplayNotification =
                if (isCurrentDestination(R.id.incomingVoiceCallFragment)) {
                    viewModel.visibleLive.value.isTrue()
                } else {
                    true
                }

        // Example: a call released on the incoming screen without acceptance has a false flag, so
        // it skips the dialog and the video branch and finishes at once.
        if (callEndedNotification != null && shouldDisplayNotification) {
            currentCallNotification = callEndedNotification
            callEndedNotification.show()
        } else if (isCurrentDestination(R.id.ongoingVideoCallFragment)) {
            // On the ongoing video screen with no dialog, finishing waits two seconds inside
            // lifecycleScope, so the wait is dropped if the activity is destroyed first.
            lifecycleScope.launch {
                // Wait briefly before finishing the activity
                delay(2_000)
                finish()
            }
        } else {
            finish()
        }
    }

    private fun observeCallSession(callSession: CallSession2) {
        // Identity check keeps repeated intents for the same session from adding duplicate
        // observers.
        if (observedCallSession === callSession) return
        // Observers on the previous session are removed so its late events cannot drive this
        // activity.
        observedCallSession?.let {
            it.callTypeLiveData.removeObservers(this)
            it.stateLiveData.removeObservers(this)
        }
        observedCallSession = callSession
        callSession.callTypeLiveData.observeNonNull(this) {
            if (it == CallSession2.CallType.VIDEO) navigateToOngoingCall()
        }
        callSession.stateLiveData.observeNonNull(this) {
            onCallStatusChange(it, callSession)
        }
    }

    private fun handleIntent(intent: Intent?) {
        // Both the display info extra and a live session are required; if either is missing the
        // activity finishes.
        val callPushMessage = intent?.extras?.getParcelable<OaCallDisplayInfo>(PARAM_CALL_MESSAGE)
        val callSession = oaSessionManager.getCurrentSession()
        if (callPushMessage != null && callSession != null) {
            val isGrantVisibilityChecked =
                    intent.extras?.getBoolean(PARAM_CALL_ACCEPTED_BY_USER, false) ?: false
            lifecycle.addObserver(ScreenLockController(this))
            observeCallSession(callSession)
            viewModel.setDisplayInfo(callPushMessage)
            viewModel.setVisible(isGrantVisibilityChecked)

            // Dismiss call notification if it's being displayed
            currentCallNotification?.cancel()
        } else {
            finish()
        }
    }

    private fun isCurrentDestination(destinationId: Int): Boolean {
        return navController.currentDestination?.id == destinationId
    }

    private fun hasOverlayPermission(): Boolean {
        return Settings.canDrawOverlays(this)
    }

    private fun navigateToOngoingCall() {
        if (isCurrentDestination(R.id.ongoingVideoCallFragment)) return
        navController.navigate(OngoingVideoCallDirections.actionToOngoingVideoCall())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
        setContentView(R.layout.activity_call)
        // Registered in onCreate because activity result launchers must be registered before the
        // activity is started.
        permissionLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    // Runs after returning from the overlay settings screen, whether or not
                    // permission was granted, and always finishes.
                    updateFloatingMode()
                    finish()
                }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // Each start switches the call service back to foreground mode and redraws the session's
        // call view.
        updateCallService(false)
        oaSessionManager.getCurrentSession()?.refreshCallView()
    }

    override fun onStop() {
        // Hands the call off before the activity is stopped.
        updateFloatingMode()
        super.onStop()
    }

    override fun onDestroy() {
        currentCallNotification?.cancel()
        super.onDestroy()
    }

    private fun updateCallService(isBackgroundMode: Boolean) {
        if (isBackgroundMode) {
            // Only background mode refreshes the call view before the service is started; both
            // modes start the service with the same intent helper.
            oaSessionManager.getCurrentSession()?.refreshCallView()
        }
        startService(OaCallService.createIntent(this, isBackgroundMode))
    }

    private fun logBackKeyEvent() {
        (oaSessionManager.getCurrentSession())?.createUiState()?.let {
            eventLogSender.logClickableSelect(
                    CallScreen.fromModel(it),
                    CallContentType.fromModel(it),
                    ViewElement.BACK_KEY
            )
        }
    }

    private fun updateFloatingMode() {
        // Without a current session, no service update or video-state save happens.
        if (oaSessionManager.getCurrentSession() == null) return
        if (hasOverlayPermission()) {
            updateCallService(true)
        } else {
            oaSessionManager.getCurrentSession()?.saveVideoState()
        }
    }

    override fun onBackPressed() {
        logBackKeyEvent()
        if (hasOverlayPermission()) {
            super.onBackPressed()
        } else {
            // Without overlay permission, back opens that permission screen for this package
            // instead of leaving; the result callback then finishes.
            val intent =
                    Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:$packageName")
                    )
            permissionLauncher.launch(intent)
        }
    }

    companion object {
        /**
         * Same intent as createIntent, plus the accepted flag that handleIntent turns into a
         * visible view model.
         */
        fun createAcceptIntent(context: Context, callPushMessage: OaCallDisplayInfo): Intent {
            return createIntent(context, callPushMessage).apply {
                putExtra(PARAM_CALL_ACCEPTED_BY_USER, true)
            }
        }

        fun createIntent(context: Context, callPushMessage: OaCallDisplayInfo): Intent {
            return Intent(context, CallActivity::class.java).apply {
                putExtra(PARAM_CALL_MESSAGE, callPushMessage)
                // Flags are added to any existing ones; with SINGLE_TOP and CLEAR_TOP a running
                // instance is reused, so later calls reach onNewIntent rather than a new onCreate.
                flags =
                        flags or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or
                                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            }
        }

        private const val PARAM_CALL_MESSAGE = "extra_call_message"
        private const val PARAM_CALL_ACCEPTED_BY_USER = "extra_call_accepted_by_user"
    }
}

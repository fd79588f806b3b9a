/*
 * Drives the call screen from a call session's state flow: a failed state shows a settings or
 * error dialog or closes the screen, and an ended state seen on the incoming-call screen moves to
 * the ongoing voice screen. The launcher ties collection to the activity's started lifecycle, and
 * one collector handles each emitted state in order against the same activity and session.
 */
package call.session

import app.util4.repeatOnStarted
import androidx.lifecycle.lifecycleScope
import com.linecorp.lorlevik.voip.ui.call.CallActivity
import app.call.ui.CallErrorDialog
import app.call.ui.SettingsDialog
import app.voip.session.LorleVikCallSession
import app.voip.session.LorleVikCallSession.CallState
import com.linecorp.lorlevik.R
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.appcompat.app.AlertDialog
import androidx.navigation.ActionOnlyNavDirections

internal object CallStateCoroutine {

    /** Runs [run] while the activity is started. */
    @JvmStatic
    fun launchIn(session: LorleVikCallSession, activity: CallActivity) {
        activity.repeatOnStarted { run(session, activity) }
    }

    suspend fun run(session: LorleVikCallSession, activity: CallActivity) {
        // collect suspends here until the flow completes or the enclosing coroutine is cancelled.
        session.callState.collect(CallStateCollector(activity, session))
    }

    private class CallStateCollector(
        private val activity: CallActivity,
        private val session: LorleVikCallSession,
    ) : FlowCollector<CallState> {

        override suspend fun emit(value: CallState) {
            if (value is CallState.Failed) {
                val error = value.error
                val queue = session.getStatus()
                val viewModel = activity.getViewModel()
                // The status code is reported even when no dialog follows, and trySend does not
                // suspend the collector.
                viewModel.callError.trySend(queue.code)

                // An error missing from codeMap, or a null error, leaves errorDialog null.
                val errorDialog = if (error != null) {
                    CallErrorDialog.codeMap[error]?.let { code -> CallErrorDialog(activity, code) }
                } else {
                    null
                }
                val settings = viewModel.options?.let { options -> SettingsDialog(activity, options) }
                // Dialogs are not shown on the incoming call screen unless the muted flag is set
                var shouldShow = !(activity.isCurrentDestination(R.id.incomingVoiceCallFragment) &&
                    viewModel.muted.value != true
                )

                // Settings win over the error dialog; for example, a failure on the incoming
                // screen with muted not true sets shouldShow false, so the activity finishes at
                // once.
                if (settings != null && shouldShow) {
                    activity.autoCloseJob = settings
                    settings.showDialog()
                } else if (errorDialog != null && shouldShow) {
                    activity.scheduledJob = errorDialog
                    val builder = AlertDialog.Builder(errorDialog.activity)
                    builder.setMessage(errorDialog.errorCode)
                    // Back presses and outside taps cannot dismiss it, so OK is the only way out.
                    builder.setCancelable(false)
                    builder.setPositiveButton(
                        R.string.common_ok,
                        // OK dismisses the dialog, then finishes the call screen.
                        { _, _ ->
                            errorDialog.dismiss()
                            errorDialog.activity.finish()
                        },
                    )
                    errorDialog.dialog = builder.create()
                    errorDialog.dialog.show()
                } else if (activity.isCurrentDestination(R.id.ongoingVideoCallFragment)) {
                    activity.lifecycleScope.launch {
                        finishCall(activity)
                    }
                } else {
                    activity.finish()
                }
            } else if (value is CallState.Ended) {
                // Any other state, or Ended on another screen, does nothing.
                if (activity.isCurrentDestination(R.id.incomingVoiceCallFragment)) {
                    activity.getNavController().navigate(ActionOnlyNavDirections(R.id.openOngoingVoiceCallAction))
                }
            }
        }
    }
}

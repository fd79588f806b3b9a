package call.session

import app.util4.repeatOnStarted
import androidx.navigation.ActionOnlyNavDirections
import com.linecorp.lorlevik.voip.ui.call.CallActivity
import app.voip.session.LorleVikCallSession
import app.voip.session.LorleVikCallSession.CallMode
import com.linecorp.lorlevik.R
import kotlinx.coroutines.flow.FlowCollector

internal object OngoingVideoCallCoroutine {

    /** Runs [run] while the activity is started. */
    @JvmStatic
    fun launchIn(session: LorleVikCallSession, activity: CallActivity) {
        activity.repeatOnStarted { run(session, activity) }
    }

    suspend fun run(session: LorleVikCallSession, activity: CallActivity) {
        // Suspends for as long as the mode flow emits; only the video mode opens the video screen.
        session.callMode.collect(OngoingVideoNavigator(activity))
    }

    private class OngoingVideoNavigator(
        private val activity: CallActivity,
    ) : FlowCollector<CallMode> {

        override suspend fun emit(value: CallMode) {
            // Guards against re-navigating when the video screen is already shown.
            if (value == CallMode.VIDEO && !activity.isCurrentDestination(R.id.ongoingVideoCallFragment)) {
                activity.getNavController().navigate(ActionOnlyNavDirections(R.id.openOngoingVideoCallAction))
            }
        }
    }
}

/*
 * Runs the picture-in-picture call window as a service driven by start intents: a show action
 * builds a PipCallViewController for the current call session, and a hide action releases it. Only
 * one controller is held at a time, and each rebuild releases the old one first. After any start
 * that finds a session, the service collects the flow built from the session's call mode into a
 * PipModeCollector given this service. The companion holds the view ID sets and layout specs, plus
 * pipIntent, which the ongoing-call notification service uses to stop this service.
 */
package com.linecorp.lorlevik.voip.pip

import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import app.voip.session.CallSessionStarter
import com.linecorp.andromeda.core.session.constant.MediaType
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.voip.VoipNotificationHelper
import util.repeatOnStarted
import javax.inject.Inject
import voip.pip.PipCallViewController
import pipview.PipModeCollector
import voip.pip.PipModeFlow
import pipview.PipServiceBase
import analytics2.AnalyticsLogger
import app.voip.service.PipVideoViewIds
import app.voip.service.PipViewInflateParams

@TargetApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE) // API 34 / Android 14
class PipService : PipServiceBase() {
    @Inject
    lateinit var sessionManager: CallSessionStarter
    @Inject
    lateinit var trackingEventLogSender: AnalyticsLogger

    /**
     * Non-null only while a window is shown; onVideoMode relies on that to decide whether to
     * rebuild.
     */
    private var pipController: PipCallViewController? = null


    private fun showPip() {
        // Releasing first keeps at most one window alive; if the session or display info is
        // missing the field ends up null, so a show with no call also clears an old window.
        pipController?.release()
        pipController = run {
            val session = sessionManager.session ?: return@run null
            val displayInfo = VoipNotificationHelper.displayInfo ?: return@run null
            // The two ID sets trade roles by isVideoCall: on a video call the sub views are passed
            // as main and the main views as sub.
            val mainIds = if (session.isVideoCall) subVideoIds else mainVideoIds
            val subIds = if (session.isVideoCall) mainVideoIds else subVideoIds

            // Only AUDIO picks the voice layout; any other media type gets the video layout.
            val itemLayout = if (session.callModel.mediaType == MediaType.AUDIO) {
                voiceItemLayout
            } else {
                videoItemLayout
            }
            // Sizes come from dimension resources in pixels and are set as fixed layout params,
            // because the view is inflated with no parent to supply them.
            val width = resources.getDimensionPixelSize(itemLayout.widthResId)
            val height = resources.getDimensionPixelSize(itemLayout.heightResId)
            val layoutParams = ViewGroup.LayoutParams(width, height)
            val groupView = LayoutInflater.from(this).inflate(itemLayout.layoutResId, null).also { view ->
                view.layoutParams = layoutParams
            }
            PipCallViewController(
                this,
                groupView,
                mainIds,
                subIds,
                session,
                displayInfo,
                trackingEventLogSender,
            )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // An intent with a null or different action skips both branches but still reaches the
        // collection below.
        when (intent?.action) {
            "com.linecorp.lorlevik.voip.ACTION_SHOW_PIP" -> {
                showPip()
            }
            "com.linecorp.lorlevik.voip.ACTION_HIDE_PIP" -> {
                pipController?.release()
                pipController = null
            }
        }
        // Without a session nothing is collected and the window state is left as the action set
        // it.
        val session = sessionManager.session ?: return START_NOT_STICKY
        repeatOnStarted {
            PipModeFlow(session.callMode).collect(
                PipModeCollector(this@PipService)
            )
        }
        return START_NOT_STICKY
    }

    /** The call turned to video: a shown window is rebuilt with the video layout. */
    internal fun onVideoMode() {
        if (pipController != null) {
            showPip()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private val subVideoIds = PipVideoViewIds(
            R.id.pip_video_sub_texture_view,
            R.id.pip_video_sub_background,
            R.id.pip_video_sub_state_group,
        )
        private val mainVideoIds = PipVideoViewIds(
            R.id.pip_video_main_texture_view,
            R.id.pip_video_main_background,
            R.id.pip_video_main_state_group,
        )
        private val videoItemLayout = PipViewInflateParams(
            R.layout.pip_video_item,
            R.dimen.pip_video_container_width,
            R.dimen.pip_video_container_height,
        )
        private val voiceItemLayout = PipViewInflateParams(
            R.layout.pip_voice_item,
            R.dimen.pip_voice_container_width,
            R.dimen.pip_voice_container_height,
        )

        /**
         * Read by LorleVikOngoingCallNotificationService to stop this service when the call
         * closes; while it is null that stop is skipped.
         */
        @JvmField
        var pipIntent: Intent? = null
    }
}

/*
 * The constructor gives the window's view one DragTouchListener, with callbacks for the window's
 * current rectangle, a tap, a move, a drag log and a snap animator. Every move, whether from the
 * finger or from the snap animation, goes through moveWindow, which writes the shared layout
 * params and pushes them to the window manager.
 */
package voip.pip

import android.animation.Animator
import android.content.Intent
import android.view.View
import android.view.WindowManager
import analytics2.AnalyticsLogger
import analytics2.CallLogEvent
import analytics2.PipStatus
import analytics2.PipViewType
import app.function.a_2
import app.function.p_2
import app.voip.session.LorleVikCallSession
import com.linecorp.andromeda.Connection
import com.linecorp.andromeda.core.session.constant.MediaType
import com.linecorp.lorlevik.voip.DragTouchListener
import com.linecorp.lorlevik.voip.SnapAnimationHelper
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo
import com.linecorp.lorlevik.voip.ui.call.CallActivity

/**
 * Lets the floating call window be dragged: it follows the finger, snaps to the nearer side when
 * let go, and a tap brings back the call screen. Each drag is logged.
 */
class ImpressionLock(
    private val viewForPip: View,
    private val windowManagerForPip: WindowManager,
    private val callDisplayInfo: OaCallDisplayInfo,
    private val viewForPipLayoutParams: WindowManager.LayoutParams,
    private val callSession: LorleVikCallSession,
    private val logger: AnalyticsLogger,
) {
    init {
        // The snap animator starts from the window's position when the finger is lifted, and it is
        // started only when one was created.
        viewForPip.setOnTouchListener(
            DragTouchListener(
                viewForPip.context,
                a_2 { windowPosition() },
                a_2 { returnToCall() },
                p_2<Int, Int, Unit> { x, y -> moveWindow(x, y) },
                a_2 { logDrag() },
                a_2<Animator?> { SnapAnimationHelper.createAnimator(SnapAnimationHelper.Mode.SIDE_EDGE, viewForPip.context, windowPosition()) { x: Any?, y: Any? -> moveWindow(x as Int, y as Int) }?.also { it.start() } },
            )
        )
    }

    /**
     * The position comes from the layout params rather than the view, because the window manager
     * places the window by them.
     */
    private fun windowPosition() = DragTouchListener.ViewLayoutModel(
        viewForPipLayoutParams.x, viewForPipLayoutParams.y, viewForPip.width, viewForPip.height
    )

    private fun returnToCall() {
        val context = viewForPip.context
        context.startActivity(
            CallActivity.IntentFactory.createIntent(context, callDisplayInfo).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /** Moves the window, kept on the screen; a window already removed is left alone. */
    private fun moveWindow(x: Int, y: Int) {
        if (!viewForPip.isAttachedToWindow) return
        val metrics = viewForPip.resources.displayMetrics
        // With a 1080-pixel display and a 300-pixel view, x is held to 0..780. maxOf keeps the
        // range valid when the view is wider than the display.
        viewForPipLayoutParams.x = x.coerceIn(0, maxOf(0, metrics.widthPixels - viewForPip.width))
        viewForPipLayoutParams.y = y.coerceIn(0, maxOf(0, metrics.heightPixels - viewForPip.height))
        // The window can go away between the attach check and this update; these two exceptions
        // are dropped, so that move is lost.
        try {
            windowManagerForPip.updateViewLayout(viewForPip, viewForPipLayoutParams)
        } catch (ignore: WindowManager.BadTokenException) {
        } catch (ignore: WindowManager.InvalidDisplayException) {
        }
    }

    private fun logDrag() {
        val callModel = callSession.callModel
        val video = callModel.mediaType == MediaType.AUDIO_VIDEO
        // Any state other than CONNECTED is logged as incoming, whatever the media type.
        val viewType = when {
            callModel.state != Connection.ConnectionState.CONNECTED -> PipViewType.INCOMING_PIP_VIEW
            video -> PipViewType.VIDEO_PIP_VIEW
            else -> PipViewType.VOICE_PIP_VIEW
        }
        logger.logSwipeEvent(CallLogEvent.from(callModel), if (video) PipStatus.VOIP_VIDEO else PipStatus.VOIP_VOICE, viewType)
    }
}

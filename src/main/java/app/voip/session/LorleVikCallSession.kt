package app.voip.session

import android.content.Context
import app.voip.CallSessionService
import com.linecorp.andromeda.core.session.constant.CallEndReason
import com.linecorp.andromeda.core.session.constant.MediaType
import com.linecorp.andromeda.standin.CallEngineSession
import com.linecorp.lorlevik.voip.CallSettingsStorage
import com.linecorp.lorlevik.voip.push.OaCallSessionInfo
import com.linecorp.lorlevik.voip.worker.SendCallLogsWorker
import com.linecorp.lorlevik.voip.worker.SendRejectCallInfoWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * One official-account call offered by a VoIP push: it drives the call engine and publishes what
 * the service, the notification and the call screens follow (state, call mode, events).
 */
class LorleVikCallSession(
    val context: Context,
    private val serviceScope: CoroutineScope,
    private val onFinished: (LorleVikCallSession) -> Unit,
    val sessionInfo: OaCallSessionInfo,
    val callSettingsStorage: CallSettingsStorage,
    val stringProvider: LorleVikCallAppInfoProvider,
    val callSessionService: CallSessionService,
) {
    /** The call as the service and notification see it. */
    sealed class State {
        object Incoming : State()
        object Ongoing : State()
        object Ended : State()
    }

    /** What the call screen follows: the ringing phase is over, or the call failed or ended. */
    sealed class CallState {
        /** The local camera was turned on or off. */
        object MY_CAMERA : CallState()
        object Ended : CallState()
        data class Failed(val error: CallEndReason?) : CallState()
    }

    enum class CallMode { VOICE, VIDEO }

    /** Pause states of the two sides' media. */
    enum class CallState2 { PEER_CAMERA, PEER_PAUSED, SELF_PAUSED }

    sealed class Event {
        object Closed : Event()
    }

    /** What the engine reports about the call: its duration in seconds since it connected. */
    class Status(@JvmField val duration: Long) {
        /** The same seconds, as the call screen hands them to the video screen's end view. */
        val code: Int get() = duration.toInt()
    }

    data class SessionKey(val myId: String, val targetId: String) {
        companion object {
            val EMPTY = SessionKey("", "")
        }
    }

    var sessionKey: SessionKey = SessionKey.EMPTY
    var mediaType: MediaType = MediaType.AUDIO
    /** Whether the local video shows in the main view (the two views traded places). */
    @JvmField var swapped: Boolean = false
    val isVideoCall: Boolean get() = mediaType == MediaType.AUDIO_VIDEO
    @JvmField var savedSessionOpen: Boolean? = null
    var needsVideoConfirm: Boolean = false

    /** Null until the engine reports the offered call. */
    var currentState: State? = null
        private set
    private val stateEvents = MutableSharedFlow<State>(replay = 1)
    val state: Flow<State> = stateEvents.asSharedFlow()

    private val callStateFlow = MutableSharedFlow<CallState>(replay = 1)
    /** MY_CAMERA goes to the screens present only, so a screen coming later still gets the call's state. */
    private val cameraEvents = MutableSharedFlow<CallState>(extraBufferCapacity = 1)
    val callState: Flow<CallState> = merge(callStateFlow, cameraEvents)

    /** Null until the call first switches mode; a voice call that stays voice never emits. */
    val mediaTypeState = MutableStateFlow<CallMode?>(null)
    val callMode: Flow<CallMode> = mediaTypeState.filterNotNull()
    val isVideoEnabled: Flow<Boolean> = mediaTypeState.map { it == CallMode.VIDEO }

    /** How each side's video frames are turned; null until its first frame. */
    enum class Orientation { PORTRAIT, LANDSCAPE }

    @JvmField val mainOrientation = MutableStateFlow<Orientation?>(null)
    @JvmField val subOrientation = MutableStateFlow<Orientation?>(null)

    /** Whether the peer's (first) and the local (second) video can be shown. */
    @JvmField var firstAvailability: CallAvailability = CallAvailability.UNAVAILABLE
    @JvmField var secondAvailability: CallAvailability = CallAvailability.UNAVAILABLE

    /** A video view started or stopped rendering frames. */
    class RenderEvent

    val renderStartChannel = Channel<RenderEvent>(Channel.CONFLATED)
    val renderStopChannel = Channel<RenderEvent>(Channel.CONFLATED)

    val pauseEvents = MutableSharedFlow<CallState2>(replay = 1)

    private val eventFlow = MutableSharedFlow<Event>(replay = 1)
    val events: Flow<Event> = eventFlow.asSharedFlow()

    private val engine = CallEngineSession(::onEngineEvent)

    fun callSession(): CallEngineSession = engine

    /** The call's status; once it ended, its length, which the engine keeps after the end. */
    fun getStatus(): Status = Status(engine.durationSeconds())

    private fun onEngineEvent(event: CallEngineSession.Event) {
        when (event) {
            CallEngineSession.Event.INCOMING -> publish(State.Incoming)
            CallEngineSession.Event.CONNECTED -> {
                publish(State.Ongoing)
                callStateFlow.tryEmit(CallState.Ended)
                serviceScope.launch { NotifyHubbleConnectedAction(this@LorleVikCallSession).execute() }
            }
            CallEngineSession.Event.MEDIA_CHANGED -> {
                // The peer turned the call to video: the video screen asks before the local camera goes on.
                needsVideoConfirm = engine.mediaType == MediaType.AUDIO_VIDEO
                MediaTypeEventAction(
                    this,
                    if (engine.mediaType == MediaType.AUDIO_VIDEO) CallMode.VIDEO else CallMode.VOICE
                ).execute()
            }
            CallEngineSession.Event.CAMERA_CHANGED -> cameraEvents.tryEmit(CallState.MY_CAMERA)
            CallEngineSession.Event.DISCONNECTED -> {
                val reason = engine.endReason
                callStateFlow.tryEmit(CallState.Failed(reason))
                publish(State.Ended)
                eventFlow.tryEmit(Event.Closed)
                SendCallLogsWorker.enqueue(context, engine.callLog())
                onFinished(this)
            }
        }
    }

    private fun publish(newState: State) {
        currentState = newState
        stateEvents.tryEmit(newState)
    }

    /** Re-sends the current state, for a screen that comes back to the front. */
    fun refreshState() {
        currentState?.let { stateEvents.tryEmit(it) }
    }

    /** The notification's buttons: Decline (true) declines the incoming call, End (false) ends the call. */
    fun respond(decline: Boolean) {
        if (decline) reject(true) else endCall()
    }

    /** Answers the incoming call. */
    fun answer() {
        engine.accept()
    }

    /** Declines the incoming call and tells the server it was rejected. */
    fun reject(byUser: Boolean) {
        if (currentState != State.Incoming) return
        if (byUser) {
            SendRejectCallInfoWorker.enqueue(context, sessionInfo.myID, sessionInfo.targetID)
        }
        engine.disconnect(if (byUser) CallEndReason.THIS else CallEndReason.THIS_NO_ANSWER)
    }

    fun endCall() {
        engine.disconnect(CallEndReason.THIS)
    }

    fun disconnect(byUser: Boolean) {
        engine.disconnect(if (byUser) CallEndReason.THIS else CallEndReason.THIS_DESTROY)
    }

    /** The incoming screen's answer with the microphone refused: the call ends (byUser as given). */
    fun setMuted(byUser: Boolean) = disconnect(byUser)

    // The engine session the call screens reach through CallHoldHandler; its hold tones and
    // camera state live as long as the call.
    private val hubble = com.linecorp.andromeda.b_2(engine)
    private val holdCallInfo by lazy { call.session.HoldCallInfo(context) }

    /** The call's media controls, showing the local and peer video in the renderers given. */
    fun getCallHoldHandler(localRenderer: image.scale.ImageOptions?, remoteRenderer: image.scale.ImageOptions?) =
        call.session.CallHoldHandler(hubble, localRenderer, remoteRenderer, holdCallInfo)

    /**
     * The call as the screens, the floating window and the logs see it: an incoming call is
     * connecting; the peer (target) has no name of its own here.
     */
    val callModel: call.session.CallModel
        get() = call.session.CallModel(
            when (currentState) {
                State.Ongoing -> com.linecorp.andromeda.Connection.ConnectionState.CONNECTED
                State.Ended -> com.linecorp.andromeda.Connection.ConnectionState.DISCONNECTED
                else -> com.linecorp.andromeda.Connection.ConnectionState.CONNECTING
            },
            mediaType, false, engine.durationSeconds().toInt(), sessionInfo.myID, sessionInfo.targetID,
            sessionInfo.targetID,
            call.session.VideoInformation(
                secondAvailability == CallAvailability.PAUSED, firstAvailability != CallAvailability.UNAVAILABLE,
                firstAvailability == CallAvailability.PAUSED, subOrientation.value != Orientation.LANDSCAPE,
                secondAvailability != CallAvailability.UNAVAILABLE
            )
        )

    /** The call's media controls, showing the peer's and the local video in the views given. */
    fun bindVideoViews(
        videoTextureView: com.linecorp.andromeda.video.view.AndromedaTextureView?,
        localVideoTextureView: com.linecorp.andromeda.video.view.AndromedaTextureView?,
    ) = getCallHoldHandler(localVideoTextureView?.renderView, videoTextureView?.renderView).also {
        it.localVideoTextureView = localVideoTextureView
        it.videoTextureView = videoTextureView
    }

    /** The video screen's media controls, showing the local and the peer's video in its views. */
    fun createVideoController(
        selfTextureView: com.linecorp.andromeda.video.view.AndromedaTextureView,
        peerTextureView: com.linecorp.andromeda.video.view.AndromedaTextureView,
    ) = bindVideoViews(peerTextureView, selfTextureView)

    /** The screen is on again: the camera comes back as it was before the screen went off. */
    fun onScreenInteractive() {
        val saved = savedSessionOpen ?: return
        savedSessionOpen = null
        getCallHoldHandler(null, null).setCameraState(saved)
    }
}

package voip.pip

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.WindowManager.LayoutParams
import android.widget.ImageView
import analytics2.AnalyticsLogger
import analytics2.CallLogEvent
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleService
import app.flow.distinctFlow
import app.util4.repeatOnStarted
import app.voip.service.PipVideoViewIds
import app.voip.session.CallAvailability
import app.voip.session.LorleVikCallSession
import call.session.CallHoldHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.internal.measurement.w5_2
import com.linecorp.andromeda.video.view.AndromedaTextureView
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo
import kotlinx.coroutines.flow.combine

/**
 * PIP (Picture-in-Picture, 화면 위에 작게 표시되는 영상 창) 화면 컨트롤러
 *
 * - PIP 화면은 윈도우 매니저를 통해 다른 앱 위에 플로팅 윈도우로 표시됨
 *
 * @property lifecycleService PIP 화면의 라이프 사이클 소유자
 * @property rootView 윈도우 매니저를 통해 다른 앱 위로 띄울 pip 화면 루트 뷰
 * @property topId PIP 화면 상단 비디오 뷰 id 묶음 (리소스)
 * @property bottomId PIP 화면 하단 비디오 뷰 id 묶음 (리소스)
 * @property callObject 통화 세션
 * @property stateListener Pip 화면 상태 로거
 */
class PipCallViewController(
    private val lifecycleService: LifecycleService,
    private val rootView: View,
    topId: PipVideoViewIds,
    bottomId: PipVideoViewIds,
    callObject: LorleVikCallSession,
    oaCallDisplayInfo: OaCallDisplayInfo,
    @JvmField val stateListener: AnalyticsLogger,
) : DefaultLifecycleObserver {

    /**
     *  PIP 화면 상단 및 하단 비디오 바인딩 요소 묶음
     */
    val videoBindings: CallHoldHandler

    /**
     *  윈도우 매니저로 다른 앱 위로 띄울 pip 화면 윈도우 매니저
     */
    private val windowManager: WindowManager =
        requireNotNull(lifecycleService.getSystemService(WindowManager::class.java))

    /**
     * Null when the layout lacks this id; icon updates for it are then skipped.
     */
    private val topIconView: View? =
        rootView.findViewById<View>(topId.stateViewGroupResId)
    private val bottomIconView: View? =
        rootView.findViewById<View>(bottomId.stateViewGroupResId)

    init {
        videoBindings = callObject.bindVideoViews(
            videoTextureView = rootView.findViewById<AndromedaTextureView>(topId.textureViewResId),
            localVideoTextureView = rootView.findViewById<AndromedaTextureView>(bottomId.textureViewResId),
        )

        lifecycleService.lifecycle.addObserver(this)

        // rootView must already carry layout params; their width and height size the overlay
        // window.
        val rootViewParams = WindowManager.LayoutParams(
            /* w = */ rootView.layoutParams.width,
            /* h = */ rootView.layoutParams.height,
            /* _type = */ LayoutParams.TYPE_APPLICATION_OVERLAY,
            /* _flags = */
            LayoutParams.FLAG_NOT_FOCUSABLE or
                    LayoutParams.FLAG_HARDWARE_ACCELERATED,
            /* _format = */ PixelFormat.TRANSLUCENT
        ).apply {
            // With TOP or START gravity, x and y are offsets from the top and start edges of the
            // screen.
            gravity = Gravity.TOP or Gravity.START
            x = w5_2.v(lifecycleService)
        }

        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission; without it addView
        // throws.
        windowManager.addView(rootView, rootViewParams)

        val callInfo = callObject.callModel
        stateListener.logScreenEvent(CallLogEvent.from(callInfo))

        // A tap anywhere on the PIP window ends the call and stops the hosting service.
        rootView.setOnClickListener {
            callObject.endCall() // 전화 종료
            lifecycleService.stopSelf() // 이 서비스를 종료
        }

        ImpressionLock(
            viewForPip = rootView,
            windowManagerForPip = windowManager,
            callDisplayInfo = oaCallDisplayInfo,
            viewForPipLayoutParams = rootViewParams,
            callSession = callObject,
            logger = stateListener
        )

        // 이미지 에셋 초기화
        val profileImageUrl = oaCallDisplayInfo.chatIconUrl ?: ""

        val pipVoiceProfileImageView =
            rootView.findViewById<ImageView>(R.id.pip_voice_profile_image_view)
        // The image view may be absent from this layout; then nothing is loaded.
        pipVoiceProfileImageView?.let { view ->
            view.clipToOutline = true
            Glide.with(lifecycleService)
                .load(profileImageUrl)
                .placeholder(R.drawable.call_user_thumbnail)
                .apply(RequestOptions.circleCropTransform())
                .into(view)
        }

        // Set Background View
        rootView.findViewById<ImageView>(topId.backgroundViewResId)?.also {
            val profileImageUrlTop = oaCallDisplayInfo.botIconUrl ?: ""
            Glide.with(lifecycleService)
                .load(profileImageUrlTop)
                .placeholder(R.drawable.call_user_thumbnail)
                .into(it)
        }

        // The bottom background is shown, and its image loaded, only while the call is
        // UNAVAILABLE.
        val unavailable = callObject.firstAvailability == CallAvailability.UNAVAILABLE

        rootView.findViewById<ImageView>(bottomId.backgroundViewResId)?.also { imgView ->
            imgView.isVisible = unavailable
            if (unavailable) {
                val profileImageUrlBottom = oaCallDisplayInfo.chatIconUrl ?: ""
                Glide.with(lifecycleService)
                    .load(profileImageUrlBottom)
                    .placeholder(R.drawable.call_user_thumbnail)
                    .into(imgView)
            }
        }

        // 통화 상태가 바뀔 때마다 비디오 정보에 맞춰 상태 아이콘 표시 갱신
        lifecycleService.repeatOnStarted {

            // A change in either flow re-reads the session's video info; distinctFlow drops
            // repeats, and null info leaves both icons unchanged.
            callObject.callState
                .combine(callObject.isVideoEnabled) { _, _ ->
                    callObject.callModel.videoInformation
                }
                .distinctFlow()
                .collect { videoInformation ->
                    videoInformation ?: return@collect
                    topIconView?.visibility =
                        if (videoInformation.isPaused) View.VISIBLE else View.GONE
                    bottomIconView?.visibility =
                        if (videoInformation.isPeerVideoPaused) View.VISIBLE else View.GONE
                }
        }

        // Clips the video to the container's outline shape.
        rootView.findViewById<View>(R.id.pip_video_container)?.apply {
            clipToOutline = true
        }

        rootView.findViewById<View>(R.id.pip_video_sub_container)?.apply {
            clipToOutline = true
        }
    }

    /**
     * Tears down first, then unregisters, so a later ON_DESTROY from the service no longer reaches
     * this observer.
     */
    fun release() {
        onDestroy(lifecycleService)
        lifecycleService.lifecycle.removeObserver(this)
    }

    /**
     *  PIP 윈도우를 제거하고 비디오 바인딩을 해제함
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // This can run twice: release() calls it directly, and the lifecycle may call it again on
        // destroy.
        try {
            windowManager.removeView(rootView)
            // Ignore exception, because it may raise exception if window is already removed.
        } catch (ignore: WindowManager.BadTokenException) {
        } catch (ignore: WindowManager.InvalidDisplayException) {
        } catch (ignore: IllegalArgumentException) {
        }
        // Drops the touch listener so the removed view keeps no callback.
        rootView.setOnTouchListener(null)

        // Either texture view may be null and is then skipped.
        with(videoBindings) {
            localVideoTextureView?.let { hubble.e(it) }
            videoTextureView?.let { hubble.q(it) }
        }
    }

    companion object
}

/*
 * Shows a floating picture-in-picture call window as a system overlay tied to a LifecycleService's
 * lifecycle. The constructor does all setup: it adds rootView to the WindowManager, logs an event,
 * attaches click and drag handling, loads profile images with Glide, and keeps the paused-video
 * containers in sync with two call flows while the service is started. When the service's
 * lifecycle is destroyed, onDestroy removes the overlay and detaches the renderers held by the
 * video binding, so the observer must be registered before anything else.
 */
package com.linecorp.lorlevik.voip.pip

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleService
import call.CallType
import click.PipClickListener
import com.bumptech.glide.Glide
import com.linecorp.andromeda.video.view.AndromedaTextureView
import com.linecorp.lorlevik.R
import com.linecorp.lorlevik.voip.push.OaCallDisplayInfo
import app.pip.PipViewDragger
import eventlog.EventLogSender
import eventlog.EventName
import util.repeatOnStarted
import app.voip.PipVideoViewIds

internal class PipCallViewController(
    private val lifecycleService: LifecycleService,
    private val rootView: View,
    primaryVideoViewIds: PipVideoViewIds,
    secondaryVideoViewIds: PipVideoViewIds,
    callType: CallType,
    callDisplayInfo: OaCallDisplayInfo,
    private val callback: EventLogSender,
) : DefaultLifecycleObserver {
    companion object

    /**
     * The binding is built from both texture views and kept as a field so onDestroy can later
     * detach its primary and secondary renderers.
     */
    private val videoBinding = callType.createHoldCallController(
        textureView = rootView.findViewById<AndromedaTextureView>(primaryVideoViewIds.textureViewResId),
        secondaryTextureView = rootView.findViewById<AndromedaTextureView>(secondaryVideoViewIds.textureViewResId),
    )

    private val windowManager: WindowManager = lifecycleService.getSystemService(WindowManager::class.java)

    /**
     * Either container is null if its id is missing from the layout, which is why
     * updateContainerVisibility uses null-checked calls.
     */
    private val primaryContainer = rootView.findViewById<View>(primaryVideoViewIds.stateViewGroupResId)
    private val secondaryContainer = rootView.findViewById<View>(secondaryVideoViewIds.stateViewGroupResId)

    init {
        // Registering first is what lets onDestroy run, removing the overlay and detaching
        // renderers when the service is destroyed.
        lifecycleService.lifecycle.addObserver(this)

        // Width and height come from rootView.layoutParams, so rootView must already have layout
        // params. The overlay type needs the draw-over-other-apps permission, and
        // FLAG_NOT_FOCUSABLE leaves key input to the apps underneath.
        val params = WindowManager.LayoutParams(
            rootView.layoutParams.width,
            rootView.layoutParams.height,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
            // With TOP|START gravity, x is measured from the left edge, so on a 1080-pixel-wide
            // display the window starts at x = 1080, the right edge.
            x = lifecycleService.resources.displayMetrics.widthPixels
            y = y
        }

        // The same params object goes to PipViewDragger, which repositions the window through it.
        windowManager.addView(rootView, params)

        callback.send(EventName.create(callType.currentCallModel()))

        rootView.setOnClickListener(
            PipClickListener(this, 2, callType)
        )

        PipViewDragger(
            rootView = rootView,
            windowManager = windowManager,
            callDisplayInfo = callDisplayInfo,
            params = params,
            callType = callType,
            callback = callback
        )

        // A missing profile URL is passed to Glide as an empty string rather than null.
        val profileImageUrl = callDisplayInfo.profileUrl ?: ""
        rootView.findViewById<ImageView>(R.id.pip_voice_profile_image_view)?.apply {
            clipToOutline = true
            Glide.with(this@PipCallViewController.lifecycleService)
                .load(profileImageUrl)
                .w(R.drawable.call_user_thumbnail)
                .L_2(n6.i_2().d())
                .into(this)
        }

        rootView.findViewById<ImageView>(primaryVideoViewIds.backgroundViewResId)?.apply {
            // The primary background shows subProfileUrl, while the secondary background below
            // reuses profileUrl.
            val url = callDisplayInfo.subProfileUrl ?: ""

            Glide.with(this@PipCallViewController.lifecycleService)
                .load(url)
                .w(R.drawable.call_user_thumbnail)
                .into(this)
        }

        rootView.findViewById<ImageView>(secondaryVideoViewIds.backgroundViewResId)?.apply {
            Glide.with(this@PipCallViewController.lifecycleService)
                .load(profileImageUrl)
                .w(R.drawable.call_user_thumbnail)
                .into(this)
        }

        // Wire view visibility to VoIP States
        lifecycleService.repeatOnStarted {
            // The emitted value is ignored; each emission only triggers a fresh read of
            // currentCallModel.
            callType.callInfoFlow.collect {
                updateContainerVisibility(callType)
            }
        }

        // Wire view visibility to VoIP States
        lifecycleService.repeatOnStarted {
            callType.videoFlagFlow.collect {
                updateContainerVisibility(callType)
            }
        }

        // initial visibility
        updateContainerVisibility(callType)

        rootView.findViewById<View>(R.id.pip_video_container)
            ?.clipToOutline = true
        rootView.findViewById<View>(R.id.pip_video_sub_container)
            ?.clipToOutline = true
    }

    /**
     * Leaves visibility unchanged when there is no current video information. For example,
     * isPaused true and isPeerVideoPaused false show the primary container and hide the secondary
     * one.
     */
    private fun updateContainerVisibility(callType: CallType) {
        val videoInformation = callType.currentCallModel().currentVideoInformation ?: return

        primaryContainer?.visibility = if (videoInformation.isPaused) View.VISIBLE else View.GONE

        secondaryContainer?.visibility = if (videoInformation.isPeerVideoPaused) View.VISIBLE else View.GONE
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val view = rootView
        // Removal errors are caught so that the listener and renderer cleanup below still runs.
        try {
            windowManager.removeView(view)
        } catch (e: WindowManager.BadTokenException) {
            // do nothing
        } catch (e: WindowManager.InvalidDisplayException) {
            // do nothing
        }

        view.setOnTouchListener(null)

        val andromeda = videoBinding.andromeda
        // Only renderers that are present are detached from the shared andromeda instance.
        videoBinding.primaryRenderer?.let { andromeda.detachPrimaryRenderer(it) }
        videoBinding.secondaryRenderer?.let { andromeda.detachSecondaryRenderer(it) }
    }
}

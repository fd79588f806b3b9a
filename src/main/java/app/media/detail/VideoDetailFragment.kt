/*
 * Shows one picked video on a detail page, plays it, layers decorations over it and reacts to
 * editor and page events. onCreate reads the item from the arguments and builds the video source.
 * onViewCreated creates the VideoViewControl and the DecorationController; most later methods
 * reach these through !!, so they must run after the view exists. Four flags (isDestroyed,
 * isPlaybackSuspended, isItemRemoved, isPausedByLifecycle) are shared state that onResume and
 * updatePlayback check before starting playback. PlayerEventListener, handed to events in
 * updatePlayback, handles VideoDetailEvent values, and DetailListener, returned by
 * createInteractor, handles editor actions such as send, trim and mute.
 */
package app.media.detail

import android.content.res.Configuration
import android.graphics.Matrix
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import action.MediaDetailActionHandler
import action.Action

import com.google.android.gms.internal.measurement.d1_2
import com.linecorp.line.common.PickerMediaItem
import com.linecorp.line.media.editor.decoration.core.MediaDecoration
import com.linecorp.line.media.editor.decoration.list.DecorationList
import com.linecorp.line.media.editor.decoration.sticker.AnimatedStickerDecoration
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration
import com.linecorp.line.media.editor.decoration.text.TextDecoration
import com.linecorp.line.player.ui.view.LineVideoView
import com.linecorp.lorlevik.R

import app.aldatro.MediaUtils as EditorUtils

import app.listener.AnimatedDrawable

import gallery.VideoEditData

import app.editor.params.VideoMuteInputParam
import app.editor.params.EditorEvent
import com.linecorp.line.media.picker.subjects.param.VideoDetailEvent
import com.linecorp.line.media.picker.subjects.param.ActionItemState
import app.editor.params.StoryVideoAddBasePositionParam
import app.editor.params.StoryVideoInitParam
import app.editor.params.StoryVideoSetBaseScaleParam
import app.editor.params.StoryVideoTransformChangeParam
import app.editor.params.StateHolder
import app.editor.params.BaseTransformChangeParam

import app.display.PortraitAspectLayout as VideoDetailGestureHandler

import hr.l_2

import ir.b_2

import java.util.concurrent.TimeUnit

import jp.quatenex.gallery.android.media.MediaItem

import app.diagnostics.Logger2 as Logger

import app.story.edit.TextOverlayFragment as OverlayFragment

import app.gallery2.PickerOrigin

import app.plugin.MediaItemHandler

import video.player2.VideoDataSource as VideoSource

import app.render.StickerRenderer

import app.sticker.StickerToastPresenter

import app.ui.ToastUtils

import focus.FocusUtils

import app.call.ui.ByteUtils

import app.state.DurationLiveDataViewModel as DetailViewModel

import app.aldatro.MediaDetailCallback
import app.doodle.CreateChatObserver
import app.doodle.RoomIdObserver
import app.mediaedit.SwitchAction
import color.space.MultiTargetCallback

class VideoDetailFragment : MediaDetailFragment() {
    /**
     * Assigned in onCreateView. When d1_2.J(mediaContext) returns true, onViewCreated clears its
     * bottom constraint and gives it to the gesture handler.
     */
    lateinit var detailContainer: View
    /**
     * Assigned in onCreateView; releaseVideoView detaches and releases the player it holds.
     */
    private lateinit var videoView: LineVideoView
    override fun getVideoView(): LineVideoView {
        return videoView
    }

    lateinit var backgroundView: ImageView
    /**
     * One instance for the fragment's life. updatePlayback hands it to events only while
     * snapshotSubscription is null, and its b() fills that field.
     */
    val playerListener = PlayerEventListener()
    /**
     * Built in onCreate from the item's file path, so it is null until then.
     */
    private var videoSource: VideoSource? = null
    override fun getVideoSource(): VideoSource? {
        return this.videoSource
    }

    /**
     * Created in onViewCreated. Every use dereferences it with !!, so any callback that reaches it
     * must come after the view is created.
     */
    @JvmField
    var playerController: VideoViewControl? = null
    /**
     * Set by releaseResources and by updatePlayback. updatePlayback only ORs into it, so nothing
     * in this class turns it back to false; while it is true the controller is released instead of
     * reset.
     */
    @JvmField
    var isDestroyed = false
    /**
     * Set by event ordinal 2 and cleared by ordinal 3; while it is true, onResume and
     * updatePlayback do not start playback.
     */
    var isPlaybackSuspended = false
    /**
     * Set by pauseAnimatedStickers after send or export of this item. No code here clears it, so
     * later page changes and resumes leave playback stopped.
     */
    @JvmField
    var isItemRemoved = false
    override fun getItemIndex(): Int {
        return mediaItem.selectedIndex
    }

    /**
     * Releases the controller, marks the page destroyed and the item unused, then tells the
     * repository with ACTION_ITEM_CORRUPTED. Because isUnused is now true, showMaxDurationGuide
     * skips this item from then on.
     */
    override fun releaseResources() {
        super.releaseResources()
        playerController!!.release()
        isDestroyed = true
        val item = mediaItem
        item.isUnused = true
        mediaContext.repository.notifyItemChange(item, ActionItemState.ActionType.ACTION_ITEM_CORRUPTED)
    }

    /**
     * Hiding always passes through, but showing is dropped while an overlay fragment is visible:
     * setVisible(true) with a visible OverlayFragment does nothing.
     */
    override fun setVisible(visible: Boolean) {
        if (!hasVisibleOverlayFragment() || !visible) {
            super.setVisible(visible)
        }
    }

    /**
     * Returns the visibility of the first OverlayFragment in the activity's fragment list. Later
     * ones are not looked at, and with none it returns false.
     */
    fun hasVisibleOverlayFragment(): Boolean {
        for (fragment in requireActivity().supportFragmentManager.fragments) {
            if (fragment is OverlayFragment) {
                return fragment.isVisible
            }
        }
        return false
    }

    /**
     * Set in onPause. onResume clears it and restarts playback, and updatePlayback will not start
     * playback while it is set.
     */
    var isPausedByLifecycle = false
    @JvmField
    var decorationController: DecorationController? = null
    /**
     * Read from the bundle in onCreate or taken in onPause; onResume seeks only when it is above
     * 0.
     */
    var savedPosition = 0
    var snapshotSubscription: b_2? = null
    var mediaSubscription: b_2? = null
    var gestureHandler: VideoDetailGestureHandler? = null
    var stickerPresenter: StickerToastPresenter? = null
    var currentStickerDecoration: StickerDecoration? = null
    /**
     * Holds the item's editRevision as read in onCreate; it is -1 until then.
     */
    @JvmField
    var startPosition = -1
    // The trim range (microseconds) the page last applied from its item; an edit that moves either
    // end applies it again (MultiTargetCallback's item-change kind).
    @JvmField
    var rangeStart = -1
    @JvmField
    var rangeEnd = -1

    /**
     * Stores both ends before calling setTrimRange, so the fields always match the range this
     * method last applied.
     */
    fun updateRange(start: Int, end: Int) {
        rangeStart = start
        rangeEnd = end
        setTrimRange(start, end)
    }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without arguments this throws IllegalStateException; a missing "mediaItem" parcelable
        // fails at the !! instead.
        val arguments = arguments ?: throw IllegalStateException("MediaItem missed")
        mediaItem = arguments.getParcelable<PickerMediaItem>("mediaItem")!!
        val uri: Uri = Uri.parse(mediaItem.filePath)
        videoSource = VideoSource(uri, null, emptyMap(), null)
        // Only a recreated fragment has a bundle. Its "videoPosition" was written by
        // onSaveInstanceState and defaults to 0, which onResume treats as no seek.
        if (bundle != null) {
            savedPosition = bundle.getInt("videoPosition", 0)
        }
        val item = mediaItem
        startPosition = item.editRevision
        // Kept until releaseVideoView calls g() on it.
        mediaSubscription = mediaContext.repository.getItemObservable(item.id)
            .i(MultiTargetCallback(20, this))
        val activity = requireActivity()
        // The view model is scoped to the activity, so every detail page observes the same
        // liveData, each tied to its own fragment's lifecycle.
        ViewModelProvider(activity).get(DetailViewModel::class)
            .liveData.observe(this, RoomIdObserver(1, this))
        // The lifecycle binding is added only when uiCallback is present; otherwise its
        // stateSubject is not followed.
        val action = uiCallback
        if (action != null) {
            val callback = MediaDetailCallback(2, this)
            val lifecycle = lifecycle
            val events = action.stateSubject
            lifecycle.addObserver(StateHolder.LifecycleBinder(events, callback))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The three view fields are lateinit and set only here, so reading them before
        // onCreateView throws UninitializedPropertyAccessException.
        val view: View = inflater.inflate(R.layout.fragment_video_detail, container, false)
        detailContainer = view.findViewById<View>(R.id.video_detail_container)!!
        videoView = view.findViewById<View>(R.id.line_video_view) as LineVideoView
        backgroundView = view.findViewById<View>(R.id.video_background_view) as ImageView
        return view
    }

    override fun onClickCancel() {
        super.onClickCancel()
        playerController!!.onClickCancel()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onHide() {
        super.onHide()
        stopPlayback()
    }

    override fun onPause() {
        super.onPause()
        // The position is read here so onResume can seek back to it; the flag records that the
        // stop came from the lifecycle.
        savedPosition = videoView.currentPosition
        isPausedByLifecycle = true
    }

    /**
     * The order is: seek to the saved position, resume and refresh decorations, then restart
     * playback. Playback restarts only if onPause ran, this page holds the current item and
     * neither isItemRemoved nor isPlaybackSuspended is set. For example, returning to the app on a
     * page that is not current only seeks and refreshes decorations.
     */
    override fun onResume() {
        super.onResume()
        val position = savedPosition
        if (position > 0) {
            seekTo(position, false)
        }
        decorationController!!.resume()
        decorationController!!.refresh()
        if (isPausedByLifecycle) {
            isPausedByLifecycle = false
            if (isCurrentItemSelected() && !isItemRemoved && !isPlaybackSuspended) {
                startPlayback()
                decorationController!!.startAnimation()
                EditorUtils.resumeAnimations(mediaItem.decorationList)
                // With an overlay fragment on screen, the page is hidden again after playback
                // starts.
                if (hasVisibleOverlayFragment()) {
                    setVisible(false)
                }
            }
        }
    }

    override fun createInteractor(): Action {
        return DetailListener()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        playerController!!.onLowMemory()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Read back under the same key in onCreate.
        bundle.putInt("videoPosition", videoView.currentPosition)
    }

    override fun onStop() {
        super.onStop()
        // Once the field is cleared, the next updatePlayback on a current page hands
        // playerListener to events again.
        disposeSnapshot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page starts hidden; setVisible(false) always passes the overlay check.
        setVisible(false)
        detailViewController.controlsVisible.observe(
            viewLifecycleOwner, CreateChatObserver(2, this)
        )
        // Camera-sourced items pass true to controlsVisible. Other items pass false, and only when
        // this page holds the current item.
        val source = mediaItem.source
        if (source != MediaItem.Source.CUSTOM_CAMERA && source != MediaItem.Source.SYSTEM_CAMERA) {
            if (isCurrentItemSelected()) {
                detailViewController.controlsVisible.k(false)
            }
        } else {
            detailViewController.controlsVisible.k(true)
        }
        videoView.scaleType = LineVideoView.ScaleType.FIT_XY
        videoView.opaque = false
        // Must be created before the listeners and the DecorationController below, which both use
        // it.
        playerController = (EditorUtils.getComponent(requireContext(), MediaItemHandler.KEY) as MediaItemHandler)
            .createVideoViewControl(mediaContext, fragmentSubject, this, view, mediaItem)
        // The video view's playback events reach the controller; its errors go through onError.
        videoView.setOnPreparedListener { playerController!!.onVideoPrepared2() }
        videoView.setOnStartListener { playerController!!.onVideoStarted2() }
        videoView.setOnPauseListener { playerController!!.onVideoPaused2() }
        videoView.setOnProgressListener { playerController!!.onVideoProgress2() }
        videoView.setOnCompletionListener { playerController!!.onVideoCompleted2() }
        videoView.setOnErrorListener { _, e -> onError(e) }
        decorationController = DecorationController(
            requireContext(),
            mediaContext,
            this,
            fragmentSubject,
            mediaItem,
            view,
            backgroundView,
            playerController,
            SwitchAction(1, this)
        )
        // When d1_2.J(mediaContext) returns true, the container's bottomToBottom is set to -1,
        // ConstraintLayout's UNSET, and the gesture handler is built. onConfigurationChanged
        // resizes only when that handler exists.
        if (d1_2.J(mediaContext)) {
            val containerParams = detailContainer.layoutParams
            (containerParams as ConstraintLayout.LayoutParams).bottomToBottom = -1
            detailContainer.setLayoutParams(containerParams)
            gestureHandler = VideoDetailGestureHandler(context, detailContainer)
        }
        // Attached only after the DecorationController exists, since the holder belongs to it.
        decorationController!!.decorationHolder.attach()
        stickerPresenter = StickerToastPresenter(view)
        // For AVATAR_MAIN callers, audio is switched on, which runs setAudioEnabled(true) and its
        // edit-data rules, and controlsVisible gets false.
        if (mediaContext.requestParams.callerType == PickerOrigin.AVATAR_MAIN) {
            setAudioEnabled(true)
            detailViewController.controlsVisible.k(false)
        }
    }

    override fun onConfigurationChanged(config: Configuration) {
        super.onConfigurationChanged(config)
        val handler = gestureHandler
        if (handler != null) {
            handler.updateSize()
        }
    }

    override fun onHidden() {
        super.onHidden()
        playerController!!.onHidden()
    }

    override fun onClose() {
        super.onClose()
        playerController!!.onClose()
    }

    fun disposeSnapshot() {
        val subscription = snapshotSubscription
        // g() runs and the field is cleared only when l() returns false; otherwise the field keeps
        // its value.
        if (subscription != null && !subscription.l()) {
            snapshotSubscription!!.g()
            snapshotSubscription = null
        }
    }

    fun isCurrentItemSelected(): Boolean {
        // Compares with equals against the context's current item, so an equal item counts as
        // selected.
        return mediaItem == mediaContext.currentItem
    }

    /**
     * Runs from onStart and onPageChanged2 and brings playback in line with whether this page is
     * the current one.
     */
    fun updatePlayback() {
        if (isCurrentItemSelected()) {
            mediaItem.resumePosition = -1L
            // The validation result is ANDed with 4 and ORed into isDestroyed. A result of 6 gives
            // 4 and marks the page destroyed; a result of 1 gives 0 and keeps the old value.
            isDestroyed = isDestroyed or ((mediaContext.repository.validateMediaItem(requireContext(), mediaItem, 5) and 4) != 0)
            // The listener is handed to events only while no subscription is stored.
            // disposeSnapshot clears the field when the page is left or the fragment stops.
            if (snapshotSubscription == null) {
                events.d(playerListener)
            }
            // A destroyed page releases its controller; otherwise the duration guide runs before
            // the controller is reset.
            if (isDestroyed) {
                playerController!!.release()
            } else {
                showMaxDurationGuide()
                playerController!!.reset()
            }
            // Playback and sticker animations start only when no flag blocks them. For example,
            // after onPause, isPausedByLifecycle keeps this branch closed until onResume.
            if (!isItemRemoved && !isPlaybackSuspended && !isPausedByLifecycle) {
                startPlayback()
                decorationController!!.startAnimation()
                EditorUtils.resumeAnimations(mediaItem.decorationList)
            }
        } else {
            // Leaving the page stops the video, resets and hides the controller and drops the
            // subscription, so coming back hands the listener over again.
            getVideoView().stopVideo()
            playbackOverlay.hide()
            playerController!!.reset()
            playerController!!.hideController()
            val avatarDecoration = EditorUtils.findAvatarDecoration(decorationController!!.decorationHolder.decorations)
            if (avatarDecoration != null) {
                synchronized(avatarDecoration) {
                }
            }
            disposeSnapshot()
        }
    }

    /**
     * Muting (enabled false) always ensures edit data, stores isMute = true and marks the item
     * edited. The change is applied to the repository in every case. An event code is reported, 20
     * for enabled and 21 otherwise, only while a context is attached.
     */
    fun setAudioEnabled(enabled: Boolean) {
        val playbackStart = ByteUtils.getStartPointUs(mediaItem.videoEditData)
        val editInfo = mediaItem.videoEditData
        // Without edit data the end is -1, and that value is what hasTrim receives.
        val end = if (editInfo != null) editInfo.endPointInUs else -1L
        var enable = !enabled
        // Turning audio back on keeps the edit info only when the clip is trimmed. Without a trim,
        // the edit info and the edited flag are reset instead.
        if (!enable) {
            if (hasTrim(playbackStart, end)) {
                enable = true
            } else {
                mediaItem.videoEditData = null
                mediaItem.isEdited = false
            }
        }
        if (enable) {
            val item: MediaItem = mediaItem
            if (item.videoEditData == null) {
                item.videoEditData = VideoEditData()
            }
            // This stores the caller's value, not enable. Unmuting a trimmed clip therefore saves
            // isMute = false with isEdited = true.
            item.videoEditData.isMute = !enabled
            mediaItem.isEdited = true
        }
        mediaContext.repository.applyEditChanges2(mediaItem, false)
        val context = context
        context?.let {
            FocusUtils.reportEvent(if (enabled) 20 else 21, it)
        }
    }

    /**
     * Runs only for mediaType 1 items that are not unused and whose selectedIndex is not 0.
     * Trimming data is applied when the repository says it is needed, then the trim range is set
     * from the edit data. needsTrimming is then asked again to decide on the toast.
     */
    fun showMaxDurationGuide() {
        val item = mediaItem
        if (item.mediaType == 1 && !item.isUnused && item.selectedIndex != 0) {
            if (mediaContext.repository.needsTrimming(mediaItem)) {
                mediaContext.repository.applyTrimmingData(mediaItem)
            }
            // The range is set before the context check, so it applies even when the fragment is
            // detached.
            setTrimRange(
                MediaDetailFragment.toIntSafely(ByteUtils.getStartPointUs(mediaItem.videoEditData)),
                MediaDetailFragment.toIntSafely(ByteUtils.getTrimEnd(mediaItem.videoEditData))
            )
            val guide = mediaContext.repository
            val context = context
            val current = mediaItem
            if (context == null) {
                return
            }
            val maxDuration = mediaContext.requestParams.videoDurationLimitSeconds
            // Asked again after applyTrimmingData, so the toast shows only when the item still
            // needs trimming.
            if (guide.needsTrimming(current)) {
                var message = ""
                // A limit of 60 seconds or more is shown in whole minutes, truncated: 90 gives 1
                // minute. A limit of 1 to 59 uses the seconds plural, so 30 gives the form for 30.
                // A limit of 0 or less leaves the message empty, and no toast is shown.
                if (maxDuration >= 60L) {
                    message = context.getResources()
                        .getString(R.string.gallery_max_video_guide, TimeUnit.SECONDS.toMinutes(maxDuration))
                } else if (maxDuration > 0L) {
                    message = context.getResources()
                        .getQuantityString(
                            R.plurals.gallery_max_video_guide_second,
                            MediaDetailFragment.toIntSafely(maxDuration),
                            maxDuration
                        )
                }
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(context, message)
                }
            }
        }
    }

    /**
     * Pauses the underlying player if one is attached, hides the overlay and calls the
     * controller's onHide. It does not reset the controller, unlike onClickTrim2, which follows it
     * with stopVideo and reset.
     */
    fun stopPlayback() {
        val internalPlayer = getVideoView().player
        if (internalPlayer != null) {
            internalPlayer.pause()
        }
        playbackOverlay.hide()
        playerController!!.onHide()
    }

    override fun onStart() {
        super.onStart()
        // Runs before updatePlayback, which may reset or release the same controller.
        playerController!!.onStart()
        updatePlayback()
    }

    override fun releaseVideoView() {
        super.releaseVideoView()
        val view = videoView
        // The view detaches its player (clearing all of its listeners) and unhooks its renderer;
        // the player is then released.
        val internalPlayer = view.detachPlayer()
        if (internalPlayer != null) {
            internalPlayer.release()
        }
        // After the player, the controller's view, the item subscription, the decoration
        // disposables and the snapshot subscription are let go in that order. mediaSubscription
        // was set in onCreate, so the !! holds once onCreate has run.
        playerController!!.releaseVideoView()
        mediaSubscription!!.g()
        decorationController!!.disposables.g()
        this.disposeSnapshot()
    }

    /**
     * Forwards the error to the base class and the controller, and always returns true.
     */
    override fun onError(e: Exception): Boolean {
        super.onError(e)
        playerController!!.onVideoError2(e)
        return true
    }

    /**
     * a() receives values that must be VideoDetailEvent, or the cast throws. b() stores the
     * subscription that disposeSnapshot later works on, onError only logs, and c() does nothing.
     */
    inner class PlayerEventListener : l_2<Any> {
        override fun b(subscription: b_2) {
            snapshotSubscription = subscription
        }

        override fun a(value: Any) {
            val event = value as VideoDetailEvent
            // Dispatches on the ordinal of the event type
            when (event.action.ordinal) {
                // The branches follow the declaration order of VideoDetailEvent.VideoDetailAction,
                // so reordering its constants changes which branch runs. Ordinal 1 and any ordinal
                // above 7 are ignored.
                0 -> {
                    // Posts a snapshot of the texture view, skipping a null or recycled bitmap.
                    val snapshot = videoView.textureViewBitmap
                    if (snapshot != null && !snapshot.isRecycled) {
                        fragmentSubject.post(
                            EditorEvent.Type.DETAIL_UPDATE_VIDEO_SNAPSHOT,
                            snapshot
                        )
                    }
                }

                2 -> {
                    // The flag is set before pausing so onResume and updatePlayback do not restart
                    // playback until ordinal 3 arrives.
                    isPlaybackSuspended = true
                    pausePlayback(false)
                }

                3 -> {
                    isPlaybackSuspended = false
                    startPlayback()
                }

                4 -> {
                    val param = event.data
                    // Unlike ordinals 5 to 7, this branch does not compare mediaItemId, so every
                    // page that receives it rescales its own base decoration.
                    if (param is StoryVideoSetBaseScaleParam) {
                        val handler = decorationController!!
                        val scale = param.scaleFactor
                        val list = handler.decorationHolder.decorations
                        val selected = list.baseDecoration
                        if (selected != null) {
                            // The list is locked while the base transform is rescaled from the
                            // renderer scale, density and content size; one frame is then
                            // requested to draw the change.
                            synchronized(list) {
                                val transform = selected.transform
                                val currentList = handler.decorationHolder.decorations
                                StickerRenderer.applyBaseScale(
                                    transform,
                                    scale,
                                    handler.decorationHolder.renderer.scale,
                                    currentList.density,
                                    selected.contentWidth(),
                                    selected.contentHeight()
                                )
                                handler.decorationHolder.renderer.requestFrames(1)
                            }
                        }
                    }
                }

                5 -> {
                    val param = event.data
                    if (param is StoryVideoAddBasePositionParam) {
                        // Applied only by the page whose item id matches.
                        if (mediaItem.id == param.mediaItemId) {
                            val handler = decorationController!!
                            val dx = param.distanceX
                            val dy = param.distanceY
                            val list = handler.decorationHolder.decorations
                            synchronized(list) {
                                val selected = list.baseDecoration
                                if (selected != null) {
                                    selected.translate(dx, dy)
                                }
                                // A frame is requested even when there is no base decoration.
                                handler.decorationHolder.renderer.requestFrames(1)
                            }
                        }
                    }
                }

                6 -> {
                    val param = event.data
                    if (param is StoryVideoTransformChangeParam) {
                        if (mediaItem.id == param.mediaItemId) {
                            val handler = decorationController!!
                            val transform = param.transform
                            val current = handler.decoration
                            val decorationTransform = if (current != null) current.transform else null
                            if (decorationTransform != null) {
                                // The decoration's own transform is merged via merge2 and set on
                                // transformTarget before the image matrix is touched.
                                val minMaxTransform = decorationTransform.merge2()
                                handler.transformTarget.setTransform(minMaxTransform)
                            }
                            synchronized(handler.offset) {
                                val baseValues = handler.baseMatrixValues
                                // The image matrix is left alone while baseMatrixValues is null.
                                if (baseValues != null) {
                                    val width = handler.imageView.width.toFloat()
                                    val height = handler.imageView.height.toFloat()
                                    // The target scale is the wanted size over the view size, and
                                    // the current scale is the matrix scale over the base matrix
                                    // scale. Their ratio is posted around the view centre shifted
                                    // by the offset. Example: a 1000x500 view, a 500x250 transform
                                    // and a matrix scale of 2 over a base of 2 give a target of
                                    // 0.5 and a current of 1, so postScale(0.5, 0.5).
                                    val targetScaleX = transform.width / width
                                    val targetScaleY = transform.height / height
                                    val values = FloatArray(9)
                                    handler.imageView.imageMatrix.getValues(values)
                                    val currentScaleX = values[0] / baseValues[0]
                                    val currentScaleY = values[4] / baseValues[4]
                                    val lastOffset = handler.offset
                                    // Only the change since the last event moves the image. From
                                    // offset (0,0), a transform at (100,50) posts a translation of
                                    // (100,-50) and the offset becomes (100,50), so a repeat event
                                    // moves nothing. Y is negated here and in the pivot.
                                    val dx = transform.x - lastOffset.x
                                    val dy = transform.y - lastOffset.y
                                    val matrix = Matrix()
                                    matrix.set(handler.imageView.imageMatrix)
                                    val pivotOffset = handler.offset
                                    matrix.postScale(
                                        targetScaleX / currentScaleX,
                                        targetScaleY / currentScaleY,
                                        width / 2.0f + pivotOffset.x,
                                        height / 2.0f - pivotOffset.y
                                    )
                                    matrix.postTranslate(dx, -dy)
                                    // The MATRIX scale type is needed for the image matrix to take
                                    // effect.
                                    handler.imageView.scaleType = ImageView.ScaleType.MATRIX
                                    handler.imageView.imageMatrix = matrix
                                    val newOffset = handler.offset
                                    newOffset.x = transform.x
                                    newOffset.y = transform.y
                                }
                            }
                        }
                    }
                }

                7 -> {
                    val param = event.data
                    if (param is StoryVideoInitParam) {
                        if (mediaItem.id == param.mediaItemId) {
                            val handler = decorationController!!
                            // Resets the offset to a fresh Offset(0) and returns the image to
                            // FIT_CENTER. It also restores the base transform stored by onAuxEvent
                            // or onChangeStyle, if there is one.
                            handler.offset = DecorationController.Offset(0)
                            handler.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                            val baseTransform = handler.baseTransform
                            if (baseTransform != null) {
                                handler.transformTarget.setTransform(baseTransform)
                            }
                        }
                    }
                }

                else -> {}
            }
        }

        override fun onError(e: Throwable) {
            Logger.error("VideoFragment", e.javaClass.getSimpleName() + ", message = " + e.message)
        }

        override fun c() {
        }
    }

    inner class DetailListener : MediaDetailActionHandler() {
        /**
         * Called for send, long send and export of this item. isItemRemoved stays set, so later
         * resumes and page changes do not restart playback. Animated sticker drawables in the
         * item's list are stopped while the list is locked.
         */
        fun pauseAnimatedStickers() {
            isItemRemoved = true
            pausePlayback(false)
            val avatarDecoration = EditorUtils.findAvatarDecoration(decorationController!!.decorationHolder.decorations)
            if (avatarDecoration != null) {
                synchronized(avatarDecoration) {
                }
            }
            val list = mediaItem.decorationList
            if (list != null) {
                synchronized(list) {
                    for (decoration in list.decorations) {
                        if (decoration is AnimatedStickerDecoration) {
                            val animatableDrawable = decoration.drawable
                            if (animatableDrawable is AnimatedDrawable) {
                                animatableDrawable.stop()
                            }
                        }
                    }
                }
            }
        }

        override fun onBoundDecoration2(decoration: MediaDecoration) {
            super.onBoundDecoration2(decoration)
            if (decoration is StickerDecoration) {
                val stickerDecoration: StickerDecoration = decoration
                val newSticker = stickerDecoration.sticker
                val current = currentStickerDecoration
                val oldSticker = if (current != null) current.sticker else null
                // The toast appears only when the flipped sticker differs from the previous one;
                // binding the same sticker again shows nothing.
                if (newSticker != null && newSticker.flipped) {
                    if (newSticker != oldSticker) {
                        stickerPresenter!!.showNearDecoration(stickerDecoration)
                    }
                    currentStickerDecoration = stickerDecoration
                } else {
                    currentStickerDecoration = null
                    stickerPresenter!!.hide()
                }
            } else {
                currentStickerDecoration = null
                stickerPresenter!!.hide()
            }
        }

        override fun onAuxEvent(event: BaseTransformChangeParam) {
            // Stores the transform as the base so event ordinal 7 can restore it later, and
            // applies it now. Events for other items, or with a null transform, are ignored.
            if (event.mediaItemId == mediaItem.id) {
                val transform = event.transform
                if (transform != null) {
                    val handler = decorationController
                    if (handler != null) {
                        handler.baseTransform = transform
                        handler.transformTarget.setTransform(transform)
                    }
                }
            }
        }

        override fun onPageChanged2() {
            super.onPageChanged2()
            // Each page change re-evaluates playback for this page.
            updatePlayback()
        }

        override fun onClickSend2(item: PickerMediaItem) {
            super.onClickSend2(item)
            // Pauses unless the sent item is a different one; with matching ids the stickers stop.
            if (!(item != null && mediaItem.id != item.id)) {
                pauseAnimatedStickers()
            }
        }

        override fun onLongClickSend2(item: PickerMediaItem) {
            super.onLongClickSend2(item)
            if (!(item != null && mediaItem.id != item.id)) {
                pauseAnimatedStickers()
            }
        }

        override fun onClickReset2() {
            super.onClickReset2()
            playerController!!.restart()
            playerController!!.hideController()
            // controlsVisible.d() must not be null here, or the !! throws.
            setVisible(detailViewController.controlsVisible.d()!!)
        }

        override fun onClickVideoMute2(event: VideoMuteInputParam) {
            super.onClickVideoMute2(event)
            val item = mediaItem
            if (item != null && item.id == event.mediaItemId) {
                // Example: isMute true gives enabled false, so audio is saved muted and
                // controlsVisible gets true. isMute false gives enabled true, so controlsVisible
                // gets false and the page is hidden.
                val enabled = !event.isMute
                this@VideoDetailFragment.setAudioEnabled(enabled)
                if (!enabled) {
                    this@VideoDetailFragment.detailViewController.controlsVisible.k(
                        (true)
                    )
                } else {
                    this@VideoDetailFragment.detailViewController.controlsVisible.k(
                        (false)
                    )
                    this@VideoDetailFragment.setVisible(false)
                }
            }
        }

        override fun onChangeStyle(event: StoryVideoTransformChangeParam) {
            // Same handling as onAuxEvent: the transform becomes the base and is applied at once.
            if (event.mediaItemId == mediaItem.id) {
                val transform = event.transform
                if (transform != null) {
                    val handler = decorationController
                    if (handler != null) {
                        handler.baseTransform = transform
                        handler.transformTarget.setTransform(transform)
                    }
                }
            }
        }

        override fun onClickText2(
            element: PickerMediaItem,
            list: DecorationList,
            decoration: TextDecoration
        ) {
            super.onClickText2(element, list, decoration)
            // Each edit entry point calls onEditStarted after the base handler has run.
            decorationController!!.onEditStarted()
        }

        override fun onClickSticker2(element: PickerMediaItem) {
            super.onClickSticker2(element)
            decorationController!!.onEditStarted()
        }

        override fun onClickDoodle2(element: PickerMediaItem) {
            super.onClickDoodle2(element)
            decorationController!!.onEditStarted()
        }

        override fun onClickTrim2(element: PickerMediaItem) {
            super.onClickTrim2(element)
            // Trim stops playback fully, pausing, stopping the video and resetting the controller,
            // before editing starts.
            stopPlayback()
            getVideoView().stopVideo()
            playbackOverlay.hide()
            playerController!!.reset()
            playerController!!.hideController()
            decorationController!!.onEditStarted()
        }

        override fun onClickAvatarEffect2(element: PickerMediaItem) {
            super.onClickAvatarEffect2(element)
            decorationController!!.onEditStarted()
        }

        override fun onClickFilter2(element: PickerMediaItem) {
            super.onClickFilter2(element)
            decorationController!!.onEditStarted()
        }

        override fun onClickExport2(element: PickerMediaItem) {
            super.onClickExport2(element)
            // Export of another item leaves this page untouched.
            if (mediaItem.id != element.id) {
                return
            }
            pauseAnimatedStickers()
        }

        override fun onEditingDecoration2(isActive: Boolean) {
            super.onEditingDecoration2(isActive)
            // The sticker toast is hidden when decoration editing begins; nothing happens when it
            // ends.
            if (isActive) {
                stickerPresenter!!.hide()
            }
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }


}

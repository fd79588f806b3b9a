/*
 * Hosts a bottom panel whose height, not its position, is what the user drags, flings or animates
 * between 0 and maxHeight. Touches reach handleTouchEvent from two places: dispatchTouchEvent for
 * the whole layout, and a touch listener on the top handle image that first offers each event to a
 * tap detector. A drag writes the layout height directly. On release the height snaps to 0 or
 * maxHeight, either through the Scroller, which computeScroll steps frame by frame, or through a
 * ValueAnimator. Every transition is reported through changeState to the optional
 * InnerStateChangeListener, and while the state is HIDDEN the layout's own drag handling is
 * skipped, so expand() has to run before dragging does anything.
 */
package com.linecorp.line.media.picker.fragment.sticker.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Scroller
import androidx.core.view.ViewCompat
import client.android.base.ui.util.displayHeightInPixels
import client.android.base.ui.util.dpToPx
import com.linecorp.line.common.DebugConfig
import com.linecorp.line.media.MediaDrawableIds
import kotlin.math.abs
import kotlin.math.min

internal class DraggableAnchorLayout : RelativeLayout {
    private var innerStateChangeListener: InnerStateChangeListener? = null
    /**
     * Starts HIDDEN, so touches are ignored until an animation toward maxHeight starts.
     */
    private var state = State.HIDDEN
    /**
     * Set once a mostly vertical move passes one of the checks in ACTION_MOVE; only after that
     * does finger movement resize the layout.
     */
    private var isDragging = false
    private var touchDownX = 0f
    /**
     * Raw screen coordinates of the gesture start; touchDownY is reset to the current point when
     * dragging begins, so the height does not jump by the distance already travelled.
     */
    private var touchDownY = 0f
    /**
     * Layout height at ACTION_DOWN; drag heights are computed relative to it.
     */
    private var startHeight = 0
    private var handleClickListener: View.OnClickListener? = null
    /**
     * Written by the listener returned from getOnScrollStateChangedListener and passed as
     * checkScrollState for touches on the whole layout.
     */
    private var isExpanded = false
    /**
     * Fully open height; drag heights are clamped to the range 0..maxHeight.
     */
    private var maxHeight = 0
    /**
     * Heights above this snap open on release, and all others snap to 0.
     */
    private var snapThreshold = 0
    private lateinit var scroller: Scroller
    private lateinit var gestureDetector: GestureDetector
    /**
     * True from fling() until the Scroller finishes; while it is set, releasing a drag does not
     * start the snap animation, so the two never drive the height at once.
     */
    private var isFlinging = false
    private var heightAnimator: ValueAnimator? = null
    private lateinit var handleViewClickDetector: GestureDetector
    private lateinit var handleLayout: LinearLayout
    private lateinit var handleView: ImageView

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize()
    }

    /**
     * Only an animator that is both started and running counts; a finished one still held in
     * heightAnimator does not.
     */
    private val isAnimating: Boolean
        get() = heightAnimator != null && heightAnimator!!.isStarted && heightAnimator!!.isRunning

    /**
     * Example: on a 2000 px display where 49 dp converts to 147 px, maxHeight is 1853 and
     * snapThreshold is 1389 (0.75 × 1853, truncated). Both values must be set before any snap or
     * clamp uses them, which is why this runs first in initialize and again on configuration
     * change.
     */
    private fun updateMaxHeight() {
        maxHeight = displayHeightInPixels(context) - dpToPx(context, 49f)
        snapThreshold = (maxHeight * FLING_SNAP_THRESHOLD).toInt()
    }

    private fun initialize() {
        updateMaxHeight()
        scroller = Scroller(context, e.n.a.a.c())
        scroller.setFriction(SCROLLER_FRICTION_RATIO)
        gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(e1: MotionEvent, e2: MotionEvent, vX: Float, vY: Float): Boolean {
                    // Only upward flings move the layout.
                    if (e2.y - e1.y < 0) {
                        // Velocity Y is negated because Scroller positions here are heights, which
                        // grow as the finger moves up.
                        fling(vX.toInt(), (-vY).toInt())
                    }
                    return super.onFling(e1, e2, vX, vY)
                }
            })
        // Passes a tap on the handle to handleClickListener; it returns false when no listener is
        // set, so the touch falls through to drag handling.
        handleViewClickDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                return if (handleClickListener != null) {
                    handleClickListener?.onClick(handleView)
                    true
                } else {
                    false
                }
            }
        })
        createHandle()
    }

    /**
     * Every state update goes through here so the listener sees each change, including a repeated
     * DRAG on each move.
     */
    private fun changeState(newState: State) {
        state = newState
        if (innerStateChangeListener != null) {
            innerStateChangeListener!!.onStateChanged(newState)
        }
    }

    /**
     * The current height serves as the scroll position, so Scroller values map directly to
     * heights.
     */
    private val currentY: Int
        get() = height
    private val maxY: Int
        private get() = maxHeight

    /**
     * Lets the Scroller compute where the fling would stop within 0..maxY, then replaces that end
     * point with the snap target; computeScroll applies the intermediate heights. The final state
     * is reported at once, before any motion is shown. Example: with maxY 1853 and threshold 1389,
     * a computed stop of 1500 becomes 1853 and reports SHOW_ANIMATION_COMPLETED, while 1000
     * becomes 0 and reports HIDDEN.
     */
    private fun fling(velocityX: Int, velocityY: Int) {
        isFlinging = true
        val startY: Int = currentY
        val maxY: Int = maxY
        // Stops any fling in progress so the new one starts from the current height.
        scroller.forceFinished(true)
        scroller.fling(0, startY, velocityX, velocityY, 0, 0, 0, maxY)
        val finalY: Int = scroller.getFinalY()
        val targetY: Int = snapTarget(finalY)
        scroller.setFinalY(targetY)
        // Schedules the first computeScroll step for the next frame.
        ViewCompat.postInvalidateOnAnimation(this)
        changeState(if (targetY == maxY) State.SHOW_ANIMATION_COMPLETED else State.HIDDEN)
        if (DebugConfig.DEBUG) {
            Log.d(TAG, "fling started. startY:" + startY + ", velocityY:" + velocityY + ", maxY:" + maxY + ", duration:" + scroller.getDuration())
        }
    }

    /**
     * Strictly greater: a height exactly equal to snapThreshold snaps to 0.
     */
    private fun snapTarget(y: Int): Int {
        return if (y > snapThreshold) maxHeight else 0
    }

    /**
     * Called during drawing; each step applies the Scroller's current height and schedules another
     * frame. When the fling ends, isFlinging is cleared so that later releases can snap again.
     */
    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            setLayoutHeight(scroller.getCurrY())
            ViewCompat.postInvalidateOnAnimation(this)
            if (scroller.isFinished()) {
                isFlinging = false
            }
        }
    }

    /**
     * When handleTouchEvent consumes a move or a release, the children never see it; otherwise
     * normal dispatch continues.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val handledEvent: Boolean = handleTouchEvent(event, isExpanded, true)
        return handledEvent || super.dispatchTouchEvent(event)
    }

    @SuppressLint("Recycle")
    private fun handleTouchEvent(event: MotionEvent, checkScrollState: Boolean, isDispatching: Boolean): Boolean {
        if (state == State.HIDDEN) {
            return false
        }
        // The fling detector works in screen coordinates.
        val fakeEvent: MotionEvent = MotionEvent.obtain(event)
        fakeEvent.setLocation(event.rawX, event.rawY)
        // The detector sees every event, including the down, so it can recognise a fling on
        // release.
        gestureDetector.onTouchEvent(fakeEvent)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                touchDownX = event.rawX
                touchDownY = event.rawY
                // Reads the height from the layout params, which setLayoutHeight writes, rather
                // than the measured height.
                startHeight = getLayoutParams().height
                return !isDispatching
            }
            MotionEvent.ACTION_MOVE -> {
                // A move counts as vertical only when its vertical distance exceeds its horizontal
                // distance.
                val isSlope: Boolean = abs(event.rawY - touchDownY) > abs(event.rawX - touchDownX)
                val swipeSign: Int = if (event.rawY - touchDownY > 0) 1 else -1
                // First way to start a drag: a downward vertical move while checkScrollState is
                // true.
                if (checkScrollState && !isDragging && isSlope && swipeSign > 0) {
                    isDragging = true
                    touchDownY = event.rawY
                }
                // Second way: a vertical move in either direction whose point lies above this
                // layout's top edge (negative local y).
                if (event.y < 0 && !isDragging && isSlope) {
                    isDragging = true
                    touchDownY = event.rawY
                }
                if (isDragging) {
                    // Moving up increases the height. Example: with startHeight 1000, a finger 200
                    // px higher gives 1200; a finger 1200 px lower gives -200, which is clamped to
                    // 0; any result above maxHeight is clamped to maxHeight.
                    val diff: Int = (touchDownY - event.rawY).toInt()
                    var newHeight: Int = (startHeight + diff).let{ if(it >= 0) it else 0 }
                    newHeight = min(maxHeight, newHeight)
                    setLayoutHeight(newHeight)
                    changeState(State.DRAG)
                    return true
                }
                return false
            }
            // Without an active drag, a release falls through and returns false.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (isDragging) {
                // The detector saw this release before this branch ran, so a fling started by it
                // already controls the motion and no snap animation is added.
                if (!isFlinging) {
                    val height: Int = layoutParams.height
                    val target: Int = snapTarget(height)
                    animateHeightTo(target)
                }
                isDragging = false
                // The release counts as consumed only when the finger moved at least 5 px
                // vertically since the drag began; smaller moves are left unconsumed.
                return !(abs(event.rawY - touchDownY) < 5)
            }
        }
        return false
    }

    /**
     * Writes into the existing layout params, so it needs params to be assigned already.
     */
    private fun setLayoutHeight(height: Int) {
        layoutParams.height = height
        requestLayout()
    }

    private fun animateHeightTo(height: Int) {
        animateHeight(height, null)
    }

    /**
     * A running animation is cancelled first so that only one animator writes the height; the new
     * one starts from the current params height, not from the old target.
     */
    private fun animateHeight(targetHeight: Int, listener: Animator.AnimatorListener?) {
        if (isAnimating) {
            heightAnimator?.cancel()
        }
        val startHeight: Int = layoutParams.height
        val animator: ValueAnimator = ValueAnimator.ofInt(startHeight, targetHeight)
        animator.setInterpolator(e.n.a.a.b())
        animator.setDuration(ANIMATION_DURATION_MS)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val h: Int = (animation.getAnimatedValue() as Int)
                setLayoutHeight(h)
            }
        })
        animator.addListener(
            object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // SHOW_ANIMATION_STARTED is reported only for animations toward maxHeight.
                    if (targetHeight == maxHeight) {
                        changeState(State.SHOW_ANIMATION_STARTED)
                    }
                }

                // Targets between 0 and maxHeight leave the state unchanged. The end callback also
                // fires after cancel, so a cancelled animation still reports its target state.
                override fun onAnimationEnd(animation: Animator) {
                    if (targetHeight <= 0) {
                        changeState(State.HIDDEN)
                    } else if (targetHeight == maxHeight) {
                        changeState(State.SHOW_ANIMATION_COMPLETED)
                    }
                }
            }
        )
        // The caller's listener is added after the internal one.
        if (listener != null) animator.addListener(listener)
        animator.start()
        // Kept so that isAnimating and a later call can find and cancel it.
        heightAnimator = animator
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun createHandle() {
        handleLayout = LinearLayout(getContext())
        handleLayout!!.setOrientation(LinearLayout.VERTICAL)
        handleLayout!!.setLayoutParams(
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                // Sets the gravity of this layout, not of the params.
                gravity = Gravity.CENTER
                addRule(ALIGN_PARENT_TOP, TRUE)
                addRule(CENTER_HORIZONTAL)
            }
        )
        handleView = ImageView(context)
        handleView!!.setImageResource(MediaDrawableIds.handler)
        // The large bottom padding extends the touch target below the image by
        // HANDLE_CLICKABLE_AREA_HEIGHT_DP.
        handleView!!.setPadding(
            10,
            dpToPx(context, 10f),
            10,
            dpToPx(context, HANDLE_CLICKABLE_AREA_HEIGHT_DP)
        )
        handleView.setLayoutParams(
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                .apply {
                    gravity = Gravity.CENTER
                }
        )
        // Events that the tap detector consumes stop here; all others are handled as a drag with
        // checkScrollState true and ACTION_DOWN consumed, so the handle alone can start a downward
        // drag.
        handleView!!.setOnTouchListener(object : OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent): Boolean {
                    val clickEvent: MotionEvent = MotionEvent.obtain(event)
                    return if (handleViewClickDetector.onTouchEvent(clickEvent)) {
                        true
                    } else handleTouchEvent(event, checkScrollState = true, isDispatching = false)
                }
            })
        handleLayout!!.addView(handleView)
        addView(handleLayout, 0)
    }

    fun setOnHandleClickListener(clickListener: View.OnClickListener) {
        handleClickListener = clickListener
    }

    /**
     * Returns a new listener on each call; every one of them writes the same isExpanded flag.
     */
    fun getOnScrollStateChangedListener(): ScrollStateListener {
        return object : ScrollStateListener {
            override fun onScrollStateChanged(expanded: Boolean) {
                isExpanded = expanded
            }
        }
    }

    fun setInnerStateChangeListener(listener: InnerStateChangeListener?) {
        innerStateChangeListener = listener
    }

    fun getInnerStateChangeListener(): InnerStateChangeListener? {
        return innerStateChangeListener
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Raises the handle above any children added later, before the layout pass.
        handleLayout.bringToFront()
        super.onLayout(changed, l, t, r, b)
    }

    fun collapse() {
        collapseWithListener(null)
    }

    fun collapseWithListener(listener: Animator.AnimatorListener?) {
        animateHeight(0, listener)
    }

    fun expand() {
        // Resets the height to 0 first, so expansion always animates from closed, even when the
        // panel is partly open.
        setLayoutHeight(0)
        animateHeightTo(maxHeight)
    }

    fun isHidden(): Boolean {
        return state == State.HIDDEN
    }

    fun getState(): State {
        return state
    }

    interface ScrollStateListener {
        fun onScrollStateChanged(isExpanded: Boolean)
    }

    internal interface InnerStateChangeListener {
        fun onStateChanged(state: State)
    }

    enum class State {
        HIDDEN, DRAG, SHOW_ANIMATION_STARTED, SHOW_ANIMATION_COMPLETED
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the limits for the new display size. The posted step runs later on the UI
        // thread and resizes a fully open panel to the new maxHeight.
        updateMaxHeight()
        post(object : Runnable {
            override fun run() {
                if (state == State.SHOW_ANIMATION_COMPLETED) {
                    setLayoutHeight(maxHeight)
                }
            }
        })
    }

    companion object {
        private const val TAG = "DraggableAnchorLayout"
        /**
         * Fraction of maxHeight above which a release or fling opens the panel fully.
         */
        private const val FLING_SNAP_THRESHOLD = 0.75f
        private const val ANIMATION_DURATION_MS: Long = 400
        private const val HANDLE_CLICKABLE_AREA_HEIGHT_DP = 24f
        private const val SCROLLER_FRICTION_RATIO = 0.15f
    }
}

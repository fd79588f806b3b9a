package com.linecorp.line.media.picker.fragment.common.view;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;

import kotlin.Pair;
import kotlin.Unit;

import com.google.android.gms.internal.measurement.d1_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Touch handler for a zoomable ImageView. A gesture detector handles two-finger panning, a scale
 * detector handles pinch zoom, and a small state machine tells a long press apart from the start
 * of a pinch.
 */
public final class ZoomableImageTouchListener implements View.OnTouchListener, GestureDetector.OnGestureListener,
        ScaleGestureDetector.OnScaleGestureListener {

    /**
     * A second finger must land within this time after the first down to start a pinch. After
     * that, the touch is treated as a long press followed by a drag.
     */
    private static final long LONG_PRESS_TIMEOUT = 75L; //ms

    /**
     * This interface includes callback methods related to touch event for custom ImageView.
     *
     */
    public interface TouchCallback {
        /**
         * Called when the user started pinch out or pinch in.
         */
        void onPinchStart();

        /**
         * Called when the user exited from pinch mode.
         */
        void onPinchEnd();

        /**
         * Called when the user moved the fingers in single tap down mode.
         *
         * @param x Last x-position
         * @param y Last y-position
         */
        void onDrag(float x, float y);

        /**
         * Called when changed (applied) current image matrix by this custom ImageView through user's action (pinch zoom, drag) or programmatically.
         *
         * @param matrix The new matrix to be applied
         */
        void onMatrixChanged(Matrix matrix);

        /**
         * <p>
         * Called when long press detected. but if not long press detected. called after short tap,
         * right before the tap up.
         * </p>
         * if long press detected. this method is called after `LONG_PRESS_TIMEOUT` (75ms)
         *
         * @param x x-coordinate under user's finger.
         * @param y y-coordinate under user's finger.
         */
        void onLongPress2(float x, float y);

        /**
         * Called when detected tap up.
         *
         * @param x x position
         * @param y y position
         */
        void onTapUp(float x, float y);
    }

    private final ImageView imageView;
    private final TouchCallback listener;
    private final Matrix currentMatrix = new Matrix();
    private Matrix baseMatrix;
    private final GestureDetectorCompat gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private LongPressRunnable longPressRunnable;

    /**
     * Scratch buffer read by the scale and translation getters. Call loadInitialValues or
     * loadCurrentValues first, or the getters return whatever was loaded last.
     */
    private final float[] matrixValues = new float[9];
    private float focusX;
    private float focusY;
    private final float minScale = 1f;
    /**
     * Limits are relative to baseScale. For example, a base scale of 0.5 allows matrix scales from
     * 0.5 up to 2.5.
     */
    private float maxScale = 5f;
    private float baseScale = 1f;
    private TouchState state = TouchState.IDLE;
    private long touchDownTime;
    /**
     * Set on a single-finger down and cleared by whichever comes first: the delayed runnable, a
     * second finger, or lifting the finger. getAndSet makes only one of them act on it.
     */
    private AtomicBoolean longPressPending = new AtomicBoolean(false);

    public ZoomableImageTouchListener(ImageView imageView, TouchCallback listener) {
        this.imageView = imageView;
        this.listener = listener;
        gestureDetector = new GestureDetectorCompat(imageView.getContext(), this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), this);
        // onTouch always returns false, so the view's own onTouchEvent also runs. Being clickable
        // makes it accept ACTION_DOWN, which keeps the rest of the gesture arriving here.
        imageView.setClickable(true);
        imageView.setFocusable(true);
        imageView.setOnTouchListener(this);
    }

    /**
     * This method return a color of the pixel under user-defined coordinates. (relative to image which is displayed in this custom ImageView)
     *
     * @param x x position
     * @param y y position
     *
     * @return null if check failed, the color int otherwise.
     */
    public final Integer getPixelColorAt(float x, float y) {
        // View coordinates go through the inverse image matrix. Null means no bitmap or a point
        // outside it.
        Coordinate coordinate = mapToBitmapCoordinate(x, y);
        Bitmap bitmap = d1_2.p(imageView.getDrawable());
        if (coordinate == null) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        // getPixel row col (x, y)
        return bitmap.getPixel(coordinate.getX(), coordinate.getY());
    }

    /**
     *  Describes the current tocuh event state in the life of an operation sequence.
     */
    private enum TouchState {
        IDLE,
        /**
         * Lasts only until the long-press runnable fires, a second finger arrives in time, or the
         * finger lifts.
         */
        WAITING_SECOND_TOUCH,
        SCALE_PROGRESS,
        SINGLE_TOUCH
    }

    private void setState(TouchState state) {
        this.state = state;
    }

    /**
     * Data class for integer point coordinates.
     */
    public static final class Coordinate {
        /** x-axis position. */
        private final int x;
        /** y-axis position. */
        private final int y;

        public Coordinate(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public final int getX() {
            return x;
        }

        public final int getY() {
            return y;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Coordinate)) {
                return false;
            }
            Coordinate coordinate = (Coordinate) other;
            if (x != coordinate.x) {
                return false;
            }
            return y == coordinate.y;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(x) * 31 + Integer.hashCode(y);
        }

        @Override
        public String toString() {
            return "Coordinate(x=" + x + ", y=" + y + ")";
        }
    }

    private float getScaleX() {
        return matrixValues[Matrix.MSCALE_X];
    }

    private float getScaleY() {
        return matrixValues[Matrix.MSCALE_Y];
    }

    private float getMaxAllowedScale() {
        return maxScale * baseScale;
    }

    private float getMinAllowedScale() {
        return minScale * baseScale;
    }

    // Methods for computing translation properties

    private float getTransX() {
        return matrixValues[Matrix.MTRANS_X];
    }

    private float getTransY() {
        return matrixValues[Matrix.MTRANS_Y];
    }

    /**
     * A point that should stay stable when scaling. (while scaling image)
     */
    private void updateFocusPoint() {
        // Zoom always centres on the middle of the view, not on the fingers.
        focusX = imageView.getMeasuredWidth() / 2f;
        focusY = imageView.getMeasuredHeight() / 2f;
    }

    /**
     * A base matrix is the initial matrix, which is created only once at the first time, relates to zooming image.
     */
    private void initMatrix() {
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // The base matrix and baseScale are captured only on the first down. Later downs only copy
        // the displayed matrix into currentMatrix.
        if (baseMatrix == null) {
            baseMatrix = new Matrix(imageView.getImageMatrix());

            loadInitialValues();
            baseScale = getScaleX();
        }
        currentMatrix.set(imageView.getImageMatrix());
    }

    private Unit loadInitialValues() {
        Matrix matrix = baseMatrix;
        if (matrix == null) {
            return null;
        }
        matrix.getValues(matrixValues);
        return Unit.INSTANCE;
    }

    private void loadCurrentValues() {
        currentMatrix.getValues(matrixValues);
    }

    /**
     * This method clamps the new translation in range (viewSize - imageSize) <= translation <= 0
     *
     * and returns the difference between the old and new translation, or 0 if the image is not larger than the view.
     */
    private float clampTranslation(float translation, int viewSize, int imageSize, float trans) {
        // translation is a scroll distance, so the image moves by its negative. Example: view
        // 1000, image 1500, trans -200, distance 400 gives -600, below -500, so the move is
        // limited to -300.
        int minTranslation = viewSize - imageSize;
        int maxTranslation = 0;
        float diff = 0f;
        float newTranslation = 0f;
        // When the image fits inside the view on this axis, it cannot be panned on that axis.
        if (imageSize > viewSize) {
            newTranslation = trans + (-translation);
            if (newTranslation < minTranslation) {
                diff = minTranslation - trans;
            } else if (newTranslation > maxTranslation) {
                diff = -trans;
            } else {
                diff = -translation;
            }
        }
        return diff;
    }

    private Pair<Float, Float> computeTranslation(float dx, float dy) {
        Drawable drawable = imageView.getDrawable();
        // Scaled image sizes are truncated to whole pixels.
        int imageWidth = (int) (getScaleX() * drawable.getIntrinsicWidth());
        float dxDiff = clampTranslation(dx, imageView.getWidth(), imageWidth, getTransX());
        int imageHeight = (int) (getScaleY() * drawable.getIntrinsicHeight());
        float dyDiff = clampTranslation(dy, imageView.getHeight(), imageHeight, getTransY());
        return new Pair<>(dxDiff, dyDiff);
    }

    // Methods from OnGestureListener

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        updateFocusPoint();
        initMatrix();
        return true;
    }

    /**
     * Moves the image when it is dragged with two fingers.
     */
    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        // Only two-finger scrolls pan the image. Single-finger moves go to the drag and long-press
        // path.
        if (event1.getPointerCount() == 2 || event2.getPointerCount() == 2) {
            // computeTranslation reads the drawable's intrinsic size, so it needs a drawable.
            if (imageView.getDrawable() == null) {
                return true;
            }

            loadCurrentValues();
            Pair<Float, Float> translation = computeTranslation(distanceX, distanceY);
            float dx = translation.getFirst();
            float dy = translation.getSecond();
            // When both axes clamp to zero, neither the matrix nor the callback is touched.
            if (dx != 0f || dy != 0f) {
                currentMatrix.postTranslate(dx, dy);
                imageView.setImageMatrix(currentMatrix);
                listener.onMatrixChanged(currentMatrix);
            }
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent x1, MotionEvent x2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // Here we doing nothing.
    }

    // Methods from OnScaleGestureListener

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (detector == null) return false;

        loadCurrentValues();
        float targetSpanScale = detector.getScaleFactor();
        float targetXScale = getScaleX();
        float maxScale = getMaxAllowedScale();
        float minScale = getMinAllowedScale();

        // Already at the maximum and still zooming in, so ignore the event.
        if (targetXScale >= maxScale && targetSpanScale > 1f) {
            return true;
        }

        // clamp spanScale to minimum and maximum allowed scale while pinch out or in gesture.
        float spanScale;
        // Example: scale 2, maximum 5, factor 3 would give 6, so the factor becomes 2.5 and the
        // result lands exactly on 5.
        if (targetXScale * targetSpanScale > maxScale) {
            spanScale = maxScale / targetXScale;
        } else if (targetXScale * targetSpanScale < minScale) {
            spanScale = minScale / targetXScale;
        } else {
            spanScale = targetSpanScale;
        }
        // apply scale
        if (spanScale == 0f) return true;

        currentMatrix.postScale(spanScale, spanScale, focusX, focusY);
        imageView.setImageMatrix(currentMatrix);
        listener.onMatrixChanged(currentMatrix);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        // add all touch events to gesture detector in order to trigger
        // start/scroll/end event.
        gestureDetector.onTouchEvent(event);

        // Masking strips the pointer index, so ACTION_POINTER_DOWN compares equal for any finger.
        int actionCode = event.getAction() & MotionEvent.ACTION_MASK;
        // Flow: IDLE goes to WAITING_SECOND_TOUCH on one finger. From there, a second finger
        // within the timeout goes to SCALE_PROGRESS, and the runnable firing goes to SINGLE_TOUCH.
        // Lifting the finger returns to IDLE.
        switch (state) {
            /*
             *  This state is only reached when the user touches the screen for the first time.
             */
            case IDLE:
                if (actionCode == MotionEvent.ACTION_DOWN) {
                    if (event.getPointerCount() > 1) {
                        setState(TouchState.SCALE_PROGRESS);
                    } else {
                        setState(TouchState.WAITING_SECOND_TOUCH);
                        touchDownTime = event.getEventTime();
                        longPressPending.set(true);

                        longPressRunnable = new LongPressRunnable(event.getX(), event.getY());
                        imageView.getHandler().postDelayed(longPressRunnable, LONG_PRESS_TIMEOUT);
                    }
                }
                break;

            /*
             * This 'pseudo' state is reached when the user started single touching the screen and waiting for the next second event fired whether the user started pinching :D .
             */
            case WAITING_SECOND_TOUCH:
                switch (actionCode) {
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        // Event times are compared too, because a late second finger can arrive
                        // before the delayed runnable has run.
                        boolean longPressTimedOut = event.getEventTime() - touchDownTime > LONG_PRESS_TIMEOUT;

                        if (event.getPointerCount() > 1 && !longPressTimedOut) {
                            if (longPressPending.getAndSet(false)) {
                                imageView.getHandler().removeCallbacks(longPressRunnable);
                            }
                            setState(TouchState.SCALE_PROGRESS);
                            listener.onPinchStart();
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {

                        // Lifted before the timeout. The interface promises a long press even for
                        // a short tap, so the order is onLongPress2 at the down point, then onDrag
                        // with the last move if any, then onTapUp.
                        if (longPressPending.getAndSet(false)) {
                            imageView.getHandler().removeCallbacks(longPressRunnable);

                            LongPressRunnable runnable = longPressRunnable;
                            if (runnable == null) {
                                listener.onTapUp(event.getX(), event.getY());

                                setState(TouchState.IDLE);
                                return false;
                            }

                            listener.onLongPress2(runnable.getDownX(), runnable.getDownY());

                            Pair<Float, Float> undeliveredSecondEvent = runnable.getPendingPoints();
                            if (undeliveredSecondEvent == null) {
                                listener.onTapUp(event.getX(), event.getY());

                                setState(TouchState.IDLE);
                                return false;
                            }

                            listener.onDrag(undeliveredSecondEvent.getFirst(), undeliveredSecondEvent.getSecond());
                        }

                        listener.onTapUp(event.getX(), event.getY());

                        setState(TouchState.IDLE);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:
                        // Moves before the timeout are only recorded. The last one is replayed as
                        // a single onDrag on lift.
                        if (longPressRunnable != null) {
                            longPressRunnable.processMove(event.getX(), event.getY());
                        }
                        break;
                    default:
                        return false;
                }
                break;

            /*
             * Only pinching and scaling image is allowed in this state.
             */
            case SCALE_PROGRESS:
                // The scale detector only receives events while in this state.
                scaleDetector.onTouchEvent(event);

                // The pinch ends when the last finger lifts, not when one of two fingers lifts.
                if (actionCode == MotionEvent.ACTION_UP || actionCode == MotionEvent.ACTION_CANCEL) {
                    listener.onPinchEnd();
                    setState(TouchState.IDLE);
                }
                break;

            // Reached only when the long-press runnable fires. From then on, moves are reported
            // directly.
            case SINGLE_TOUCH:
                switch (actionCode) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        listener.onTapUp(event.getX(), event.getY());

                        setState(TouchState.IDLE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        listener.onDrag(event.getX(), event.getY());
                        break;

                    default:
                        return false;
                }
                break;

            default:
                return false;
        }

        // Events are never consumed here, so the view's own handling still runs.
        return false;
    }

    public final void reset() {
        // currentMatrix becomes identity here, but the next onDown copies the displayed matrix
        // back into it.
        currentMatrix.set(new Matrix());
        Matrix matrix = baseMatrix;
        if (matrix != null) {
            imageView.setImageMatrix(matrix);
            listener.onMatrixChanged(matrix);
        }
    }

    /**
     * A function mapping the screen coordinates to relative image coordinates.
     *
     * @param x the x position
     * @param y the y position
     *
     * @return null if coordinates outside the image.
     */
    public final Coordinate mapToBitmapCoordinate(float x, float y) {

        Matrix inverted = new Matrix();
        // If the image matrix cannot be inverted, inverted stays identity and the point is used
        // unmapped.
        imageView.getImageMatrix().invert(inverted);

        float[] pts = {x, y};
        inverted.mapPoints(pts);
        // Casting truncates toward zero. A point at -0.5 maps to 0, so points up to one pixel left
        // of or above the image still count as inside.
        int iX = (int) pts[0];
        int iY = (int) pts[1];

        Bitmap bitmap = d1_2.p(imageView.getDrawable());
        // no bitmap or coordinates outside the image
        if (bitmap == null || iX < 0 || iX >= bitmap.getWidth() || iY < 0 || iY >= bitmap.getHeight()) {
            return null;
        }
        return new Coordinate(iX, iY);
    }

    /**
     * Posted LONG_PRESS_TIMEOUT after a single-finger down. It holds the down point and the latest
     * move seen before it fires.
     */
    private final class LongPressRunnable implements Runnable {

        private Pair<Float, Float> pendingPoints;
        private final float downX;
        private final float downY;

        LongPressRunnable(float downX, float downY) {
            this.downX = downX;
            this.downY = downY;
        }

        Pair<Float, Float> getPendingPoints() {
            return pendingPoints;
        }

        float getDownX() {
            return downX;
        }

        float getDownY() {
            return downY;
        }

        void processMove(float x, float y) {
            pendingPoints = new Pair<>(x, y);
        }

        @Override
        public void run() {
            // Cleared first so that a later lift does not report the long press a second time.
            longPressPending.set(false);

            listener.onLongPress2(downX, downY);
            // After this, moves go straight to onDrag.
            setState(TouchState.SINGLE_TOUCH);
        }
    }

}

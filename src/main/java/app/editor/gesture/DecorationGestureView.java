/*
 * Routes touch events over a decoration list to a replaceable TouchHandler, and decides for each
 * touch whether it is a one-finger or a two-finger gesture. onTouch moves touchState through
 * ReadyToCount, then TouchedOneFinger or TouchedTwoFinger, then TouchedUp. Each setTouchState call
 * asks gestureFactory for a fresh handler for the new state. The onDown, onScale and onScroll
 * callbacks forward to whichever handler is current. A settled one-finger press that lands on a
 * decoration fires tapListener once, and the matching ACTION_UP fires releaseListener.
 */
package app.editor.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.doodle.DecorationModeFactory;
import app.doodle.TouchHandler;
import app.doodle.TouchState;
import app.function.Supplier;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import kotlin.Unit;

public final class DecorationGestureView extends DecorationGestureListener {

    /**
     * When null, setTouchState leaves gestureHandler null, so every forwarded callback returns
     * false and no event reaches a handler.
     */
    public DecorationModeFactory gestureFactory;
    public TouchHandler gestureHandler;

    public Supplier<Unit> tapListener;
    public Supplier<Unit> releaseListener;

    public TouchState touchState;
    /**
     * Event time of the last ACTION_DOWN, on the same millisecond clock as
     * MotionEvent.getEventTime, used for the 75 ms counting window.
     */
    public long touchDownTime;

    /**
     * True between the tap callback and the ACTION_UP that fires releaseListener, so each touch
     * sequence calls tapListener at most once.
     */
    public boolean tapConsumed;

    @Nullable
    @Override
    public MediaDecoration getFlingTarget() {
        return null;
    }

    @Nullable
    @Override
    public MediaDecoration getDoubleTapTarget() {
        return null;
    }

    @Override
    public boolean isGestureEnabled() {
        return false;
    }

    public void setTouchState(TouchState touchState) {
        this.touchState = touchState;
        // Rebuilt on every call, even when the state is unchanged, so no handler outlives a state
        // change; decorationList comes from the base class.
        gestureHandler = gestureFactory != null ? gestureFactory.createHandler(touchState, decorationList) : null;
    }

    @Override
    public boolean onDown(@NonNull MotionEvent e) {
        return gestureHandler != null && gestureHandler.onDown(e);
    }

    @Override
    public boolean onScale(@NonNull ScaleGestureDetector detector) {
        // Only the scale factor reaches the handler, not the detector's focus point.
        return gestureHandler != null && gestureHandler.onScale(detector.getScaleFactor());
    }

    @Override
    public boolean onScroll(@NonNull MotionEvent e1, @NonNull MotionEvent e2, float distanceX, float distanceY) {
        return gestureHandler != null && gestureHandler.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        super.onTouch(v, event);

        final int actionMasked = event.getActionMasked();
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            setTouchState(TouchState.ReadyToCount);
            touchDownTime = event.getEventTime();
        }

        final boolean isTwoFingers = event.getPointerCount() > 1;
        final boolean isOneFinger = !isTwoFingers;

        if (touchState == TouchState.ReadyToCount) {
            // Becomes true once more than 75 ms have passed since the press, or when the finger
            // lifts. For example, a press at 1000 followed by a move at 1080 (80 ms) settles as
            // one finger, while a move at 1050 keeps waiting.
            final boolean shouldCountAsTwoFingers = (event.getEventTime() - touchDownTime > 75) || (actionMasked == MotionEvent.ACTION_UP);
            if (isTwoFingers) {
                setTouchState(TouchState.TouchedTwoFinger);
            }
            else if (shouldCountAsTwoFingers) {
                setTouchState(TouchState.TouchedOneFinger);
            }

            // Only a settled single-pointer event checks for a tap. On a quick tap the ACTION_UP
            // itself settles the count and fires the tap, and the block below then fires release
            // within the same call.
            if (shouldCountAsTwoFingers && isOneFinger) {
                // 뷰 터치시 탭 상태.
                final float fX = event.getX();
                final float fY = event.getY();
                if (decorationList.containsPoint(fX, fY)) {
                    if (!tapConsumed) {
                        if (tapListener != null) {
                            tapListener.invoke();
                        }
                        tapConsumed = true;
                    }
                }
            }
        }
        else if (touchState == TouchState.TouchedTwoFinger) {
            // Once only one pointer remains, the gesture ends and the handler built for TouchedUp
            // receives the event.
            if (isOneFinger) {
                setTouchState(TouchState.TouchedUp);
                if (gestureHandler != null) {
                    gestureHandler.onTouch(event);
                }
            }
        }

        // An ACTION_UP that comes through the two-finger branch rebuilds the handler and hands it
        // the event a second time here.
        if (actionMasked == MotionEvent.ACTION_UP) {
            setTouchState(TouchState.TouchedUp);
            if (gestureHandler != null) {
                gestureHandler.onTouch(event);
            }

            if (tapConsumed) {
                if (releaseListener != null) {
                    releaseListener.invoke();
                }
                tapConsumed = false;
            }
        }

        // Always reports the event as not consumed.
        return false;
    }

    public DecorationGestureView(
            @NonNull Context context,
            @NonNull DecorationList decorationList
    ) {
        super(context, decorationList);
    }
}

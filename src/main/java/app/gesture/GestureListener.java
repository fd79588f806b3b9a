/*
 * Adapts touch gestures into effects through three TouchHandler variants sharing one abstract
 * base. One queues copies of down and scroll gestures for later replay, one ignores everything,
 * and one moves or scales the decoration list's base decoration. The decoration variant takes the
 * list's lock while it changes the decoration's transform, then reports the change through
 * optional callbacks, any of which may be null. Each handler returns true only when it acted on a
 * gesture, so a caller can tell consumed gestures from ignored ones.
 */
package app.gesture;

import android.view.MotionEvent;

import app.core.DispatchTask;
import app.doodle.TouchHandler;
import app.render.StickerRenderer;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class GestureListener implements TouchHandler {

    // Stores copies of incoming gestures as tasks instead of handling them directly.
    public static final class QueuingGestureListener extends GestureListener {

        /**
         * Tasks kept in arrival order: down gestures become DispatchTask entries tagged with the
         * code 12, and scrolls become ScrollEventRunnable entries, both holding event copies.
         */
        public final ArrayList pendingEvents = new ArrayList();
        /**
         * Handler that queued scrolls are forwarded to. ScrollEventRunnable reads it when it runs,
         * not when the task is queued, so it may be set after gestures were recorded.
         */
        public TouchHandler listener;

        @Override
        public final boolean onDown(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            // The copy is needed because the event passed in belongs to the caller and may be
            // recycled once this call returns, while the task reads it later.
            MotionEvent eventCopy = MotionEvent.obtain(e);
            ArrayList pendingEvents = this.pendingEvents;
            pendingEvents.add(new DispatchTask(this, 12, eventCopy));
            // Returns false even though the gesture was recorded, so the caller still treats it as
            // unhandled.
            return false;
        }

        @Override
        public final boolean onTouch(MotionEvent event) {
            Intrinsics.checkNotNullParameter(event, "e");
            // Plain touches are neither queued nor forwarded.
            return false;
        }

        @Override
        public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            Intrinsics.checkNotNullParameter(event1, "e1");
            Intrinsics.checkNotNullParameter(event2, "e2");
            MotionEvent eventCopy1 = MotionEvent.obtain(event1);
            MotionEvent eventCopy2 = MotionEvent.obtain(event2);
            // Both events are copied for the same reason as in onDown. The distances are
            // primitives and are stored as given.
            this.pendingEvents.add(new ScrollEventRunnable(this, eventCopy1, eventCopy2, distanceX, distanceY));
            return false;
        }

        @Override
        public final boolean onScale(float scale) {
            // Scale gestures are not recorded.
            return false;
        }
    }

    /**
     * Stateless handler that reports every gesture as unhandled. The shared INSTANCE serves all
     * callers.
     */
    public static final class NoOpGestureListener extends GestureListener {
        public static final NoOpGestureListener INSTANCE = new NoOpGestureListener();

        @Override
        public final boolean onTouch(MotionEvent event) {
            Intrinsics.checkNotNullParameter(event, "e");
            return false;
        }

        @Override
        public final boolean onScale(float size) {
            return false;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return false;
        }

        @Override
        public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            Intrinsics.checkNotNullParameter(event1, "e1");
            Intrinsics.checkNotNullParameter(event2, "e2");
            return false;
        }
    }

    /**
     * Moves and scales the decoration list's base decoration. The three callbacks are optional
     * observers that are told after each change.
     */
    public static final class DecorationGestureListener extends GestureListener {
        public final DecorationList decorationList;
        public final Function1<Float, Unit> scaleListener;
        public final Function2<Float, Float, Unit> translateListener;
        public final Function1<MinMax2DTransform, Unit> transformListener;

        /**
         * Only the list is checked for null. Any callback may be null and is then skipped.
         */
        public DecorationGestureListener(DecorationList decorationList, Function1<? super Float, Unit> scaleListener, Function2<? super Float, ? super Float, Unit> translateListener, Function1<? super MinMax2DTransform, Unit> transformListener) {
            Intrinsics.checkNotNullParameter(decorationList, "decorationList");
            this.decorationList = decorationList;
            this.scaleListener = (Function1<Float, Unit>) scaleListener;
            this.translateListener = (Function2<Float, Float, Unit>) translateListener;
            this.transformListener = (Function1<MinMax2DTransform, Unit>) transformListener;
        }

        @Override
        public final boolean onDown(MotionEvent e) {
            Intrinsics.checkNotNullParameter(e, "e");
            return false;
        }

        @Override
        public final boolean onTouch(MotionEvent event) {
            Intrinsics.checkNotNullParameter(event, "e");
            return false;
        }

        @Override
        public final boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
            Intrinsics.checkNotNullParameter(event1, "e1");
            Intrinsics.checkNotNullParameter(event2, "e2");
            DecorationList decorationList2 = this.decorationList;
            // The base decoration is read once, and the same object is used for the translate and
            // for both callbacks. With no base decoration the scroll is left unhandled.
            MediaDecoration baseDecoration = decorationList2.baseDecoration;
            if (baseDecoration == null) {
                return false;
            }
            // Locking on the list keeps the translate from interleaving with other code that locks
            // the same list, such as onScale.
            synchronized (decorationList2) {
                // The X distance is negated and Y is passed unchanged. For example, distanceX -10
                // and distanceY 4 give translate(10, 4), and the translate callback receives the
                // same 10 and 4.
                baseDecoration.translate(-distanceX, distanceY);
                Unit unit = Unit.INSTANCE;
            }
            // Unlike in onScale, these callbacks run after the lock is released.
            Function2<Float, Float, Unit> function2 = this.translateListener;
            if (function2 != null) {
                function2.invoke(-distanceX, distanceY);
            }
            Function1<MinMax2DTransform, Unit> function1 = this.transformListener;
            if (function1 != null) {
                // The callback receives the decoration's own transform object, in its state after
                // the translate.
                function1.invoke(baseDecoration.transform);
            }
            return true;
        }

        // Applies the scale to the selected decoration's transform.
        @Override
        public final boolean onScale(float size) {
            // Returns false when there is no base decoration. Otherwise it returns true after
            // handing the scale to StickerRenderer.clampTransform.
            DecorationList decorationList2 = this.decorationList;
            MediaDecoration baseDecoration = decorationList2.baseDecoration;
            if (baseDecoration == null) {
                return false;
            }
            // The transform update and both callbacks run while the list's lock is held.
            // StickerRenderer.clampTransform receives the transform, the requested size, the
            // list's visible render rectangle, its merge transform and the decoration's canvas
            // size. Callbacks must not wait for work that needs this same lock.
            synchronized (decorationList2) {
                MergeMinMax2DTransform decorationTransform = baseDecoration.transform;
                DecorationList decorationList3 = this.decorationList;
                StickerRenderer.clampTransform(decorationTransform, size, decorationList3.renderRect.visible, decorationList3.mergeTransform, baseDecoration.getCanvasWidth(), baseDecoration.getCanvasHeight());
                Function1<Float, Unit> function1 = this.scaleListener;
                if (function1 != null) {
                    // The scale callback gets the requested size exactly as passed in, not any
                    // value StickerRenderer.clampTransform may have settled on.
                    function1.invoke(size);
                }
                Function1<MinMax2DTransform, Unit> function12 = this.transformListener;
                if (function12 != null) {
                    function12.invoke(baseDecoration.transform);
                    Unit unit = Unit.INSTANCE;
                }
            }
            return true;
        }
    }
}

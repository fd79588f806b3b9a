/*
 * Builds the TouchHandler for each touch state and holds the drawing settings that new doodle
 * handlers are created with. The constructor subscribes five observers to the view model, and each
 * one overwrites a single setting field (brush type, shape type, color, brush size or pass-color
 * flag) as values arrive. Changes therefore apply only to handlers created after them.
 * createHandler swaps the current handler, hands runnables queued in pendingActions to a newly
 * installed doodle or decoration handler, and drops the queue whenever the no-op handler is
 * current.
 */
package app.doodle;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import app.brush.BrushType;
import app.brush.DoodleBrushSize;

import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;
import com.linecorp.lorlevik.R;

import app.gesture.GestureListener;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;

import ui.viewmodel.StateViewModel;

public final class DoodleModeController implements DecorationModeFactory {
    public final Context context;
    public final boolean isSingleMode;
    public final Function1<Float, Unit> onSizeChanged;
    public final Function2<Float, Float, Unit> onScaled;
    public final Function1<MinMax2DTransform, Unit> onTransformChanged;
    /**
     * Its pendingEvents runnables are replayed and cleared by createHandler once a doodle or
     * decoration handler becomes its listener. It is itself the handler returned for state ordinal
     * 0.
     */
    public final GestureListener.QueuingGestureListener pendingActions;
    /**
     * The last handler chosen by createHandler. It is null until the first call, and the ordinal-3
     * branch reads it back to decide whether to keep it.
     */
    public TouchHandler currentHandler;
    public BrushType brushType;
    public DrawingShapeType shapeType;
    public int color;
    /**
     * Copied into each new DoodleTouchHandler as its isFilled argument.
     */
    public boolean passColorEnabled;
    public DoodleBrushSize brushSize;

    public DoodleModeController(Context context, boolean isSingleMode,
                                StateViewModel doodleViewModel, LifecycleOwner lifecycleOwner,
                                Function1<? super Float, Unit> onSizeChanged,
                                Function2<? super Float, ? super Float, Unit> onScaled,
                                Function1<? super MinMax2DTransform, Unit> onTransformChanged) {
        Intrinsics.checkNotNullParameter(doodleViewModel, "doodleViewModel");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.context = context;
        this.isSingleMode = isSingleMode;
        this.onSizeChanged = (Function1<Float, Unit>) onSizeChanged;
        this.onScaled = (Function2<Float, Float, Unit>) onScaled;
        this.onTransformChanged = (Function1<MinMax2DTransform, Unit>) onTransformChanged;
        this.pendingActions = new GestureListener.QueuingGestureListener();
        this.brushType = BrushType.BASIC;
        this.shapeType = DrawingShapeType.DOODLE;
        // The starting color comes from a palette resource and is replaced when the progress
        // stream emits a color.
        this.color = ContextCompat.getColor(context, R.color.media_picker_edit_color_03);
        this.brushSize = new DoodleBrushSize(0);
        // Switch id 0 makes each of these five observers write into this controller's matching
        // setting field.
        doodleViewModel.event.observe(lifecycleOwner, new DoodleObserver(0, this));
        doodleViewModel.state.observe(lifecycleOwner, new CreateChatObserver(0, this));
        doodleViewModel.progress.observe(lifecycleOwner, new ProgressObserver(0, this));
        doodleViewModel.result.observe(lifecycleOwner, new WarningObserver(0, this));
        doodleViewModel.refreshing.observe(lifecycleOwner, new RoomIdObserver(0, this));
    }

    @Override
    public TouchHandler createHandler(TouchState touchState, DecorationList decorationList) {
        Intrinsics.checkNotNullParameter(decorationList, "decorationList");
        // Branches on the enum ordinal. 0 installs the queuing listener, 1 a fresh doodle handler,
        // 2 a decoration handler in single mode or the no-op listener otherwise, and 3 keeps the
        // current handler with the exceptions noted below. Any other ordinal throws
        // NoWhenBranchMatchedException.
        int ordinal = touchState.ordinal();
        TouchHandler next;
        TouchHandler decoHandler = GestureListener.NoOpGestureListener.INSTANCE;
        TouchHandler newHandler;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    next = this.currentHandler;

                    // Example: at ordinal 3, a current DecorationGestureListener or a null handler
                    // becomes the no-op listener, while a current DoodleTouchHandler or the
                    // queuing listener is kept as is.
                    if ((next instanceof GestureListener.DecorationGestureListener) || next == null) {
                        next = GestureListener.NoOpGestureListener.INSTANCE;
                    }
                    newHandler = next;
                } else if (isSingleMode) {
                    newHandler = new GestureListener.DecorationGestureListener(decorationList, this.onSizeChanged, this.onScaled, this.onTransformChanged);
                } else {
                    newHandler = GestureListener.NoOpGestureListener.INSTANCE;
                }
            } else {
                // Snapshots the current settings into a new handler. Arguments map by position, so
                // color fills the sizeIndex parameter and passColorEnabled fills isFilled.
                newHandler = new DoodleTouchHandler(this.context, decorationList, this.brushType, this.shapeType, this.color, this.passColorEnabled, this.brushSize);
            }
        }else{
            newHandler = this.pendingActions;
        }
        this.currentHandler = newHandler;
        // The listener is attached before the replay loop, so queued runnables already run with
        // the new handler in place.
        if ((newHandler instanceof DoodleTouchHandler) || (newHandler instanceof GestureListener.DecorationGestureListener)) {
            this.pendingActions.listener = newHandler;
            // Replay the actions queued while no handler was active
            Iterator<Runnable> it = ((ArrayList<Runnable>) this.pendingActions.pendingEvents).iterator();
            while (it.hasNext()) {

                it.next().run();
            }
            // Clearing after the loop, not inside it, keeps the list unchanged while its iterator
            // is in use.
            this.pendingActions.pendingEvents.clear();
        }
        // With the no-op handler current, anything still queued is discarded and never replayed
        // later.
        if (this.currentHandler instanceof GestureListener.NoOpGestureListener) {
            this.pendingActions.pendingEvents.clear();
        }
        TouchHandler touchHandler;
        TouchHandler touchHandler2 = this.currentHandler;
        // Falls back to the no-op listener when currentHandler is null, so the caller never
        // receives null.
        if (touchHandler2 != null) {
            touchHandler = touchHandler2;
        } else {
            touchHandler = decoHandler;
        }

        return touchHandler;
    }
}

/*
 * Picks the touch handler for the masking edit mode from a TouchState and keeps the handlers that
 * later states reuse. The queuing listener is the active handler until a masking or decoration
 * handler is created; then the queue is pointed at that handler and its stored events run in
 * order. Each new masking handler gets the current valraRelType, which starts as MOSAIC. State 3
 * depends on the handler the previous createHandler call installed, so the calls must follow the
 * state changes in order.
 */
package masking;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.linecorp.line.media.editor.decoration.list.DecorationList;

import app.doodle.DecorationModeFactory;
import app.doodle.DoodleObserver;
import app.doodle.TouchHandler;
import app.doodle.TouchState;

import com.linecorp.line.media.editor.decoration.EffectType2;

import exceptions.UnreachableBranchException;

import app.gesture.GestureListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.masking.MaskingViewModel;

public final class MaskingModeController implements DecorationModeFactory {

    public final Context context;

    /**
     * The handler returned by the latest createHandler call; it starts as the queuing listener so
     * early events are stored rather than lost.
     */
    public TouchHandler currentHandler;
    /**
     * Last masking handler created; null until state 1 has been handled once, and kept through
     * later states so state 3 can return to it.
     */
    public ValraRelGestureHandler gestureHandler;
    public final GestureListener.QueuingGestureListener pendingActions;
    public EffectType2 valraRelType;



    public MaskingModeController(Context context, MaskingViewModel valraRelViewModel, LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(valraRelViewModel, "valraRelViewModel");
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        this.context = context;
        this.pendingActions = new GestureListener.QueuingGestureListener();
        this.currentHandler = this.pendingActions;
        this.valraRelType = EffectType2.MOSAIC;
        // The observer is tied to lifecycleOwner, so LiveData stops delivering the view model's
        // updates to it once that owner is destroyed.
        DoodleObserver stateObserver = new DoodleObserver(1, this);
        valraRelViewModel.liveData.observe(lifecycleOwner, stateObserver);
    }

    @Override
    public TouchHandler createHandler(TouchState state, DecorationList decorationList) {
        Intrinsics.checkNotNullParameter(decorationList, "decorationList");

        TouchHandler handler;
        switch (state.ordinal()) {
            case 0:
                handler = this.pendingActions;
                break;
            case 1:
                handler = new ValraRelGestureHandler(this.context, decorationList, this.valraRelType);
                break;
            case 2:
                handler = new GestureListener.DecorationGestureListener(decorationList, null, null, null);
                break;
            case 3:
                // Tests the handler from the previous call before it is overwritten below; if no
                // masking handler was ever made, gestureHandler is null and the fallback below
                // substitutes the no-op listener.
                handler = this.currentHandler instanceof GestureListener.DecorationGestureListener ? GestureListener.NoOpGestureListener.INSTANCE : this.gestureHandler;
                break;
            default:
                throw new UnreachableBranchException();
        }

        TouchHandler newHandler = handler != null ? handler : GestureListener.NoOpGestureListener.INSTANCE;
        this.currentHandler = newHandler;
        if (newHandler instanceof ValraRelGestureHandler) {
            this.gestureHandler = (ValraRelGestureHandler) newHandler;
        }
        // Replay the events queued before a drawing handler was available.
        if (newHandler instanceof ValraRelGestureHandler || newHandler instanceof GestureListener.DecorationGestureListener) {
            // The queue's listener is switched before the replay, and the list is cleared
            // afterwards so no queued event runs twice.
            this.pendingActions.listener = newHandler;
            ArrayList<Runnable> pendingEvents = this.pendingActions.pendingEvents;
            for (Runnable runnable : pendingEvents) {
                runnable.run();
            }
            pendingEvents.clear();
        }
        return this.currentHandler;
    }
}

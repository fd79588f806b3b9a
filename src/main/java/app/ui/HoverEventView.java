package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** A view that holds back a hover exit until the next event shows it was not followed by a hover enter. */
public abstract class HoverEventView extends View {
    public boolean hoverExitPending;
    public MotionEvent lastHoverEvent;

    public HoverEventView(Context context) {
        super(context);
    }

    public abstract void dispatchHoverExit(MotionEvent event);
}

/*
 * Finish action for the accept swipe: hides both swipe buttons and the action group, shows the
 * close button, then calls the views' accept callback.
 */
package app.belberix;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideViewsAction extends Lambda implements Function0 {

    public final SwipeViews binding;

    public HideViewsAction(SwipeViews binding) {
        super(0);
        this.binding = binding;
    }

    @Override
    public final Object invoke() {
        SwipeViews swipeViews = binding;

        swipeViews.acceptSwipe.button.setVisibility(View.GONE);
        swipeViews.rejectSwipe.button.setVisibility(View.GONE);
        swipeViews.actionGroup.setVisibility(View.GONE);
        swipeViews.closeButton.setVisibility(View.VISIBLE);

        // Visibility changes come first, so the callback runs against the final layout.
        Function0<Unit> callback = swipeViews.onAcceptCallback;
        callback.invoke();

        return Unit.INSTANCE;
    }
}

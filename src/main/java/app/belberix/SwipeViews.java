/*
 * Wires the incoming-call swipe UI. It builds an accept SwipeController and a reject
 * SwipeController, each given its own button, the other button and the shared action group, and
 * hooks up the close button. Finishing the accept swipe runs HideViewsAction, which updates
 * visibility and then calls onAcceptCallback. Finishing the reject swipe calls the reject callback
 * directly. It also loads two animated hand images and starts them.
 */
package app.belberix;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import app.listener.AnimatedDrawable;
import app.media.avatar.ViewClickDispatcher;
import app.util4.ApngLoader;

import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.voip.call.incoming.IncomingCallActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeViews {

    public final View closeButton;

    public final View actionGroup;

    public final SwipeController acceptSwipe;

    public final Function0<Unit> onAcceptCallback;

    public final SwipeController rejectSwipe;

    public final Function0<Unit> onRejectCallback;

    public SwipeViews(IncomingCallActionButton acceptButton,
                      IncomingCallActionButton rejectButton,
                      ImageButton closeButton,
                      Group actionGroup,
                      ImageView handManGreen,
                      ImageView handManRed,
                      Function0<Unit> eosListener,
                      Function0<Unit> swipeCallback
    ) {
        this.closeButton = closeButton;
        this.actionGroup = actionGroup;

        onAcceptCallback = eosListener;
        onRejectCallback = swipeCallback;

        // HideViewsAction holds this and reads its fields only when invoked, not during
        // construction.
        acceptSwipe = new SwipeController(SwipeController.SwipeType.ACCEPT, acceptButton, rejectButton, actionGroup, new HideViewsAction(this));
        rejectSwipe = new SwipeController(SwipeController.SwipeType.REJECT, rejectButton, acceptButton, actionGroup, swipeCallback);

        closeButton.setOnClickListener(new ViewClickDispatcher(5, this));

        Resources resources = handManGreen.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");

        AnimatedDrawable drawable = ApngLoader.loadApng(resources, R.raw.call_swipe_green);
        // The images are set and started only when both APNG loads return non-null; if either load
        // fails, neither view changes.
        if (drawable != null) {
            Resources resources2 = handManRed.getResources();
            Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");

            AnimatedDrawable drawable2 = ApngLoader.loadApng(resources2, R.raw.call_swipe_red);
            if (drawable2 != null) {
                handManGreen.setImageDrawable(drawable);
                drawable.start();

                handManRed.setImageDrawable(drawable2);
                drawable2.start();
            }
        }
    }
}

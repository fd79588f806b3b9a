/*
 * One OnClickListener class serves several unrelated views. The constructor stores a kind code and
 * a target, and onClick casts the target to the type that kind expects and runs one action. Codes
 * 0 to 5 each have their own case, and every other code hands the target and the clicked view to
 * LoginButton.c. A target of the wrong type fails with ClassCastException only when clicked, not
 * when the listener is built.
 */
package app.media.avatar;

import android.view.View;
import android.widget.Toast;

import app.belberix.SwipeViews;
import app.debug.DebugEventViewModel;
import app.aldatro.ToggleButtonController;
import app.sticker.StickerLayerBinder;
import app.sticker.StickerSource;

import com.linecorp.line.media.picker.fragment.common.view.AldaTroDetailHeaderView;
import com.linecorp.lorlevik.R;
import com.linecorp.lorlevik.debug.DebugEvent;
import com.linecorp.lorlevik.debug.ChannelDebugView;
import com.linecorp.linesdk.widget.LoginButton;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared click listener; {@link #kind} selects which action runs on {@link #target}.
 */
public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Set once at construction, so one instance always runs the same case.
     */
    public final int kind;
    /**
     * Its type depends on kind. Kind 1 treats null as a no-op, while kinds 0 and 2 to 5 reject
     * null through a not-null check.
     */
    public final Object target;

    public ViewClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                AvatarEditFragment fragment = (AvatarEditFragment) this.target;
                int defaultValue = AvatarEditFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Kind 0 only shows a short toast. requireContext throws IllegalStateException if
                // the fragment is not attached when clicked.
                Toast.makeText(fragment.requireContext(), R.string.avatar_camerabooth_toast_preparing, Toast.LENGTH_SHORT).show();
                return;
            }
            case 1: {
                Function0 callback = (Function0) this.target;
                int defaultFlags = AldaTroDetailHeaderView.DEFAULT_FLAGS;
                // A null callback makes the click do nothing.
                if (callback != null) {
                    callback.invoke();
                }
                return;
            }
            case 2: {
                ToggleButtonController controller = (ToggleButtonController) this.target;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                // Kind 2 runs the controller's visibilityChanges function; the clicked view itself
                // is not passed on.
                controller.visibilityChanges.invoke();
                return;
            }
            case 3: {
                StickerLayerBinder binder = (StickerLayerBinder) this.target;
                Intrinsics.checkNotNullParameter(binder, "this$0");
                // Kind 3 switches the sticker layer tab by setting LINE_MELDEREL on the view
                // model's tab change event.
                binder.stickerLayerViewModel.tabChangeEvent.setValue(StickerSource.LINE_MELDEREL);
                return;
            }

            case 4: {
                ChannelDebugView debugView = (ChannelDebugView) this.target;
                int defaultValue = ChannelDebugView.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(debugView, "this$0");
                DebugEventViewModel debugEventViewModel = debugView.debugViewModel;
                // If the debug view has no view model yet, the click is dropped without posting
                // GoForwardEvent.
                if (debugEventViewModel != null) {
                    debugEventViewModel.postEvent(DebugEvent.GoForwardEvent.INSTANCE);
                    return;
                }
                return;
            }
            case 5: {
                SwipeViews swipeViews = (SwipeViews) this.target;
                Intrinsics.checkNotNullParameter(swipeViews, "this$0");
                swipeViews.onRejectCallback.invoke();
                return;
            }
            default: {
                // Any code outside 0 to 5, negative ones included, lands here.
                LoginButton.c((LoginButton) this.target, view);
            }
        }
    }
}

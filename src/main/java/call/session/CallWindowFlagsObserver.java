/*
 * Keeps a call activity's window lit and shown over the lock screen while the lifecycle it
 * observes is between create and destroy. The window always comes from the activity passed to the
 * constructor, not from the LifecycleOwner argument, so it should observe that same activity's
 * lifecycle.
 */
package call.session;

import android.app.Activity;
import android.view.Window;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.linecorp.lorlevik.voip.ui.call.CallActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lifecycle observer: onCreate adds the window flags and onDestroy clears the same set, so they are
 * removed when the owner is destroyed.
 */
public final class CallWindowFlagsObserver implements DefaultLifecycleObserver {
    // FLAG_KEEP_SCREEN_ON | FLAG_SHOW_WHEN_LOCKED | FLAG_TURN_SCREEN_ON
    private static final int KEEP_SCREEN_ON_WINDOW_FLAGS = 2621568;

    public final Activity activity;

    public static final Companion Companion = new Companion();

    @Override 
    public final void onCreate(LifecycleOwner owner) {
        Window window = activity.getWindow();
        // With no window attached nothing is set, and onDestroy likewise skips a null window.
        if (window != null) {
            window.addFlags(KEEP_SCREEN_ON_WINDOW_FLAGS);
        }
    }

    @Override 
    public final void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        Window window = activity.getWindow();
        if (window != null) {
            // Clears exactly these bits, including any of them that were set elsewhere.
            window.clearFlags(KEEP_SCREEN_ON_WINDOW_FLAGS);
        }
    }

    public CallWindowFlagsObserver(CallActivity callActivity) {
        Intrinsics.checkNotNullParameter(callActivity, "activity");
        this.activity = callActivity;
    }

    public static final class Companion {
    }
}

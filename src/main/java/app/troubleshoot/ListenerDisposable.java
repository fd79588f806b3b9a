/*
 * Undoes a new-intent listener registration when the DisposableEffect that created it leaves
 * composition, by removing that same adapter from the activity.
 */
package app.troubleshoot;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.core.util.Consumer;

public final class ListenerDisposable implements DisposableEffectResult {
    public final AppCompatActivity activity;
    public final Consumer listener;

    public ListenerDisposable(AppCompatActivity activity, ObserverAdapter observerAdapter) {
        this.activity = activity;
        this.listener = observerAdapter;
    }

    @Override
    public final void dispose() {
        Consumer resultCallback = this.listener;
        this.activity.getClass();
        Intrinsics.checkNotNullParameter(resultCallback, "listener");
        // The removal matches through ObserverAdapter equality, which compares the wrapped
        // functions.
        this.activity.removeOnNewIntentListener(resultCallback);
    }
}

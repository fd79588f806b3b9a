/*
 * Asks InAppReviewController for a review when the page sends "requestReview". The controller is
 * built on first use through a lazy holder backed by ReviewManagerProvider, and later requests
 * reuse it. handle calls the suspending requestReview directly with its own continuation, so the
 * call stays on the caller's dispatcher.
 */
package app.webview2;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.bridge.JsEventDispatcher;
import com.linecorp.lorlevik.webview.InAppReviewController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class RequestReviewEventHandler extends JsEventDispatcher.EventHandler {
    private static final String methodName = "requestReview";

    public final Activity activity;
    /**
     * Initialized lazily, so no controller exists until the first request arrives.
     */
    public final kotlin.Lazy<InAppReviewController> lazyManager;

    public RequestReviewEventHandler(@NotNull FragmentActivity activity) {
        this.activity = activity;
        lazyManager = kotlin.LazyKt.lazy(new ReviewManagerProvider(this));
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Nullable
    @Override
    public Object handle(@NotNull String callbackId, @NotNull JSONObject json, @NotNull Continuation<? super Unit> cont) {
        Object result = lazyManager.getValue().requestReview(cont);
        // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends until
        // requestReview resumes it; any immediate result is dropped and Unit is returned instead.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}

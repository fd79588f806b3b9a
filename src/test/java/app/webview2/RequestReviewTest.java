package app.webview2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.model.ReviewErrorCode;

import app.bridge.PageReplies;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestReviewTest {
    @Test
    public void requestReviewGoesToPlaysInAppReview() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RequestReviewEventHandler handler = new RequestReviewEventHandler(activity);
        assertEquals("requestReview", handler.getName());
        Deferred<Object> request = BuildersKt.async(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, cont) -> handler.handle("cb", new JSONObject(), cont));
        PageReplies.idleUntil(request::isCompleted);
        // The machine has no Play Store, and Play's review library says so.
        ReviewException failure = (ReviewException) request.getCompletionExceptionOrNull();
        assertEquals(ReviewErrorCode.PLAY_STORE_NOT_FOUND, failure.getErrorCode());
    }
}

package app.webview2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import app.bridge.JsEventDispatcher;
import app.bridge.PageReplies;
import auth.login.LineLoginContract;
import auth.login.LineLoginState;

import com.linecorp.linesdk.api.LineApiClient;
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** login: the SDK's sign-in intent, its result read through LineLoginContract. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginTest {
    private final List<Object> states = new ArrayList<>();

    private FragmentActivity activity;
    private ShadowActivity.IntentForResult signInRequest;

    private LineAuthenticationActivity startSignIn() throws Exception {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityResultLauncher<Intent> launcher = (ActivityResultLauncher) activity.getActivityResultRegistry()
                .register("login", new LineLoginContract(), states::add);
        JsEventDispatcher dispatcher = new JsEventDispatcher(Arrays.asList(new LineLoginEventHandler(activity, launcher)));

        dispatcher.dispatch("login", "cb", "{\"onlyWebLogin\":true}");

        PageReplies.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        signInRequest = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(LineAuthenticationActivity.class.getName(), signInRequest.intent.getComponent().getClassName());
        return Robolectric.buildActivity(LineAuthenticationActivity.class, signInRequest.intent).setup().get();
    }

    private void returnToApp(LineAuthenticationActivity signIn) {
        shadowOf(activity).receiveResult(signInRequest.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
    }

    @Test
    public void signingInGivesTheIssuedAccessToken() throws Exception {
        LineAuthenticationActivity signIn = startSignIn();
        signIn.findViewById(android.R.id.button1).performClick();
        returnToApp(signIn);

        String issued = LineApiClient.tokens(activity).getString("1000000001", null);
        assertNotNull(issued);
        assertEquals(new LineLoginState.Success(issued), states.get(0));
    }

    @Test
    public void cancellingGivesCancel() throws Exception {
        LineAuthenticationActivity signIn = startSignIn();
        signIn.findViewById(android.R.id.button2).performClick();
        returnToApp(signIn);

        assertEquals(LineLoginState.Cancel.INSTANCE, states.get(0));
    }
}

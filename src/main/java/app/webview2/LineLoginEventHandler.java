/*
 * Starts the SDK login flow when the page sends "login". handle reads one optional flag from the
 * request and moves to the main dispatcher. There, ProcessTask builds authentication params and
 * config from the activity's resources and launches the SDK's login intent through an
 * ActivityResultLauncher. Nothing is sent back through callbackId; the login outcome goes to
 * wherever the launcher was registered, not to this class.
 */
package app.webview2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import com.linecorp.lorlevik.R;
import com.linecorp.linesdk.auth.LineAuthenticationConfig;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;

import app.bridge.JsEventDispatcher;
import app.aldatro.MediaUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class LineLoginEventHandler extends JsEventDispatcher.EventHandler {
    private static final String methodName = "login";

    /**
     * Typed as Activity, although the constructor accepts only a FragmentActivity; it serves as
     * the Context for reading resources and building the intent.
     */
    public final Activity activity;
    /**
     * Must already be registered by its owner. launch only starts the activity, and the result
     * goes to the callback supplied at registration.
     */
    public final ActivityResultLauncher<Intent> loginLauncher;

    public LineLoginEventHandler(@NotNull FragmentActivity activity,
                                 @NotNull ActivityResultLauncher<Intent> loginLauncher) {
        this.activity = activity;
        this.loginLauncher = loginLauncher;
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Nullable
    @Override
    public Object handle(@NotNull String callbackId, @NotNull JSONObject json, @NotNull Continuation<? super Unit> cont) {
        // A missing key yields false, so by default builder.e is left untouched.
        final boolean onlyWebLogin = json.optBoolean("onlyWebLogin", false);
        // Login setup and launch run on the main dispatcher; handle suspends until launch returns,
        // not until login completes.
        return BuildersKt.withContext(MainDispatcherLoader.dispatcher, new ProcessTask(onlyWebLogin, null), cont);
    }

    /**
     * Carries only the flag; activity and loginLauncher are read from the enclosing handler, so
     * every copy made by create shares them.
     */
    @DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.LineLoginJavaScriptEventHandler$process$2", f = "LineLoginJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
    private final class ProcessTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        private final boolean onlyWebLogin;

        public ProcessTask(boolean onlyWebLogin, Continuation<? super ProcessTask> cont) {
            super(2, (Continuation) cont);
            this.onlyWebLogin = onlyWebLogin;
        }

        @Nullable
        @Override
        public Object invoke(CoroutineScope scope, @Nullable Continuation<? super Unit> cont) {
            return ((ProcessTask) (Object) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, @NotNull Continuation<?> cont) {
            return (Continuation) new ProcessTask(onlyWebLogin, (Continuation<? super ProcessTask>) cont);
        }

        @Nullable
        @Override
        public final Object invokeSuspend(@NotNull Object value) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

            ResultKt.throwOnFailure(value);

            Context context = activity;

            // The channel id comes from a string resource, so it is fixed by the app's resources
            // and never supplied by the page.
            String channelId = activity.getString(R.string.line_sdk_channel_id);

            LineAuthenticationParams.c_2 paramsBuilder = new LineAuthenticationParams.c_2();
            // The params builder gets a one-element list, and the params object in the next step
            // is built from this builder.
            paramsBuilder.a = MediaUtils.listOfSingle(com.linecorp.linesdk.o_2.c);
            LineAuthenticationParams params = new LineAuthenticationParams(paramsBuilder);

            // Create authentication configuration
            LineAuthenticationConfig.b_2 builder = new LineAuthenticationConfig.b_2(context, channelId);
            // Set only for web-only requests; otherwise the builder keeps its own default.
            if (onlyWebLogin) {
                builder.e = true;
            }
            LineAuthenticationConfig config = new LineAuthenticationConfig(builder);

            // Create a LINE Login intent
            Intent intent = LineLoginApi.getLoginIntent(context, config, params);

            try {
                // ActivityNotFoundException is caught and handed to sv.a_2.a.d with a message, so
                // a missing target activity still lets the handler return Unit; other exceptions
                // propagate.
                loginLauncher.launch(intent);
            } catch (ActivityNotFoundException err) {
                sv.a_2.a.d(err, "LATAND-358 Can't start login via LINE");
            }

            return Unit.INSTANCE;
        }
    }
}

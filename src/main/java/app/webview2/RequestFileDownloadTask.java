/*
 * Coroutine body for RequestFileDownloadEventHandler that turns the request JSON into a list of
 * URLs and passes it to the owner's callback. It first asks JsonUrlReader for a list. Only when
 * that yields null does it try a single "url" field and wrap it in a one-element list. invoke runs
 * a fresh copy made by create, which carries the same json and owner.
 */
package app.webview2;

import java.util.List;

import app.json.JsonUrlReader;
import app.aldatro.MediaUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

@DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.RequestFileDownloadJavaScriptEventHandler$process$2", f = "RequestFileDownloadJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
public final class RequestFileDownloadTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // The request body exactly as handed to handle, shared by every copy made through create.
    public final JSONObject json;
    public final RequestFileDownloadEventHandler owner;

    public RequestFileDownloadTask(JSONObject json, RequestFileDownloadEventHandler owner, Continuation<? super RequestFileDownloadTask> cont) {
        super(2, (Continuation) cont);
        this.json = json;
        this.owner = owner;
    }

    @Nullable
    @Override
    public Object invoke(CoroutineScope scope, @Nullable Continuation<? super Unit> cont) {
        return ((RequestFileDownloadTask) (Object) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> cont) {
        return (Continuation) new RequestFileDownloadTask(json, owner, (Continuation<? super RequestFileDownloadTask>) cont);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NotNull Object value) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(value);

        List<String> urlList = JsonUrlReader.readUrls(json);
        // Fall back to a single "url" entry
        if (urlList == null) {
            // A null from trimToNull means there is no usable single URL, which leaves urlList
            // null.
            String singleUrl = MediaUtils.trimToNull(androidx.appcompat.widget.j_2.m("url", json));
            if (singleUrl != null) {
                urlList = MediaUtils.listOfSingle(singleUrl);
            } else {
                urlList = null;
            }
        }

        // When neither source produces a list, the callback is not invoked at all.
        if (urlList != null) {
            owner.callback.invoke(urlList);
        } else {
            return null;
        }

        return Unit.INSTANCE;
    }
}

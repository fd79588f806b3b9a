/*
 * Forwards the page's "requestFileDownload" request to RequestFileDownloadTask on the main
 * dispatcher, which extracts the URL list and calls callback with it. handle suspends until that
 * task finishes, and no reply is sent through callbackId.
 */
package app.webview2;

import java.util.List;

import app.bridge.JsEventDispatcher;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class RequestFileDownloadEventHandler extends JsEventDispatcher.EventHandler {
    private static final String methodName = "requestFileDownload";

    /**
     * Read by RequestFileDownloadTask through its owner field, so it is invoked on the main
     * dispatcher.
     */
    public final Function1<List<String>, Unit> callback;

    public RequestFileDownloadEventHandler(Function1<List<String>, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Nullable
    @Override
    public Object handle(@NotNull String callbackId, @NotNull JSONObject json, @NotNull Continuation<? super Unit> cont) {
        return BuildersKt.withContext(MainDispatcherLoader.dispatcher, new RequestFileDownloadTask(json, this, null), cont);
    }
}

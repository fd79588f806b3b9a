package app.draganddrop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import app.bridge.JsEventDispatcher;
import app.core2.ApplicationComponent;
import app.core2.InjectingApplication;

import com.linecorp.lorlevik.webview.bridge.eventhandler.SendFilesEventHandler;
import com.linecorp.lorlevik.webview.bridge.eventhandler.SendFilesParameter;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Dropped files, once the page answers with sendFiles and the user confirms, reach the server. */
@RunWith(RobolectricTestRunner.class)
public class DragAndDropUploadTest {
    private HttpServer server;
    private final List<String> received = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            received.add(body);
            // The second file is refused, so only some of the dropped files are sent.
            int status = body.contains("second") ? 500 : 200;
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Uri file(Application app, String name, String text) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(file);
    }

    @Test
    public void uploadsConfirmedDropAndReportsSomeNotShared() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        // Built as the web app screen builds it, from the app component's upload client and store.
        ApplicationComponent component = (ApplicationComponent) ((InjectingApplication) app).componentManager.componentInstance();
        DragAndDropManager manager = new DragAndDropManager(app, CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                component.callAdapterHolder.get(), component.filePickerPreferences.get());

        // What the web view's drop listener does: a new request id and the dropped files.
        UUID id = UUID.randomUUID();
        manager.reset();
        manager.requestId = id;
        manager.pendingFiles.add(file(app, "first.txt", "first"));
        manager.pendingFiles.add(file(app, "second.txt", "second"));

        // The page answers the drop with sendFiles; the web app registers the handler with the
        // manager's updateWaitingForConfirmationProgress.
        JsEventDispatcher dispatcher = new JsEventDispatcher(Collections.singletonList(new SendFilesEventHandler(p -> {
            manager.updateWaitingForConfirmationProgress(p);
            return Unit.INSTANCE;
        })));
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/files";
        dispatcher.dispatch("sendFiles", "cb", "{\"id\":\"" + id + "\",\"isActionValid\":true,\"maxCount\":5,"
                + "\"concurrency\":false,\"requestInfo\":{\"url\":\"" + url + "\",\"method\":\"POST\",\"headers\":{},\"params\":{}}}");
        for (int i = 0; i < 50 && !(manager.getStateFlow().getValue() instanceof UploadState.WaitingForConfirmationState); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        UploadState waiting = manager.getStateFlow().getValue();
        assertTrue(String.valueOf(waiting), waiting instanceof UploadState.WaitingForConfirmationState);
        SendFilesParameter param = ((UploadState.WaitingForConfirmationState) waiting).sendFilesParameter;

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> manager.processSendFilesMessageResult(param, cont));

        assertEquals(2, received.size());
        UploadState state = manager.getStateFlow().getValue();
        assertTrue(String.valueOf(state), state instanceof UploadState.UploadFailure.UploadErrorFailure);
        assertEquals(app.getString(com.linecorp.lorlevik.R.string.oa_chat_popupdesc_failedsome),
                ((UploadState.UploadFailure) state).getMessage(app));
    }
}

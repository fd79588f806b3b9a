package app.fileupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.core2.ApplicationComponent;
import app.core2.InjectingApplication;
import app.filepicker.UploadEvent;
import app.filepicker.UploadEventSender;

import com.linecorp.lorlevik.webview.bridge.eventhandler.RequestInfo;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import localserver.LocalServer;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picked file is uploaded as multipart to the page's requestInfo.url and the page hears of it. */
@RunWith(RobolectricTestRunner.class)
public class PickerUploadTest {
    @Test
    public void uploadsMultipartAndSendsSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        File file = new File(app.getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "hello upload".getBytes(StandardCharsets.UTF_8));

        // The upload client and the event channel as the app's component provides them.
        ApplicationComponent component = (ApplicationComponent) ((InjectingApplication) app).componentManager.componentInstance();
        LorleVikFileUploader uploader = new LorleVikFileUploader(app, component.callAdapterHolder.get());
        UploadEventSender sender = component.uploadEventSender.get();
        // The app's server stand-in, shared by this JVM's tests: only what it receives from now counts.
        LocalServer server = LocalServer.start(LocalServer.DEFAULT_PORT, new File("stubs/data"));
        int before = server.posted("/upload").size();
        URL url = new URL("http://127.0.0.1:" + server.port() + "/upload");
        RequestInfo info = new RequestInfo(url, "POST", "{\"Content-Type\":\"multipart/form-data\"}", "{\"id\":\"{id}\",\"kind\":\"{type}\"}");

        FileUploadRequestData data = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> FileUploadRequestData.Companion.create(app, "cb1", info, Uri.fromFile(file), null, null, cont));
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> uploader.requestUploadFile(
                data, new UploadMode.Picker(sender, false, (event, sendId) -> Unit.INSTANCE), cont));

        List<LocalServer.Record> received = server.posted("/upload");
        assertEquals(before + 1, received.size());
        String body = received.get(before).bodyText();
        assertTrue(body, body.contains("filename*=\"UTF-8''notes.txt\""));
        assertTrue(body, body.contains("hello upload"));
        assertTrue(body, body.contains(data.getSendId()) && body.contains("text/plain"));
        List<UploadEvent> events = sender.channel.getReplayCache();
        UploadEvent last = events.get(events.size() - 1);
        assertTrue(last instanceof UploadEvent.Success);
        String message = last.toMessage();
        assertTrue(message, message.contains("\"type\":\"upload_data_success\"") && message.contains("\"callbackId\":\"cb1\""));
        assertEquals(12L, ((UploadEvent.Success) last).getSize());
    }
}

/*
 * Serves two unrelated callers through untyped fields, so the meaning of owner, item and items
 * depends on who built the object. As a step for DetailController, d processes one picker item on
 * the session's executor and reports through MediaFileCallback, which updates the item's file and
 * then emits the list. As a request builder, j reads owner as a client, item as an open chat id
 * and items as a display name, and builds a join request.
 */
package app.mediaedit;

import android.net.Uri;

import app.media.picker.MediaPickerController;
import app.media.picker.MediaTask;
import app.media.picker.PickerSession;

import com.linecorp.line.common.PickerMediaItem;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

public final class OpenChatJoinStep implements hr.j_2, oo.b_2.a_2 {
    public final Object owner;
    public final Object item;
    public final Object items;

    public OpenChatJoinStep(Object obj, Object obj2, Object obj3) {
        this.owner = obj;
        this.item = obj2;
        this.items = obj3;
    }

    @Override
    public final void d(qr.b_2.a_2 emitter) {
        // These casts hold only when the object was built with a controller, an item and a list,
        // as FilePreparer does.
        DetailController controller = (DetailController) this.owner;
        PickerMediaItem mediaItem = (PickerMediaItem) this.item;
        List list = (List) this.items;
        PickerSession session = controller.pickerSession;
        MediaPickerController processor = session.processor;
        processor.getClass();
        MediaTask task = new MediaTask(processor, controller.activity, mediaItem);
        new qr.b_2<>(task).k(session.executor).d(new MediaFileCallback(mediaItem, emitter, list));
    }

    @Override
    public final mo.b_2 j(qo.d_2 apiContext) {
        oo.b_2 client = (oo.b_2) this.owner;
        // The segments address openchats/<id>/join under openchat/v1, with the id used as given.
        String[] pathSegments = {"openchat/v1", "openchats", (String) this.item, "join"};
        String displayName = (String) this.items;
        ro.i_2 endpoint = client.c;
        Uri uri = wo.c_2.c(endpoint.a, pathSegments);
        LinkedHashMap headers = ro.i_2.a(apiContext);
        // The display name is quoted and escaped as a JSON string value
        String body = "{\"displayName\": " + JSONObject.quote(displayName) + " }";
        // Example: a display name of Ann gives the body {"displayName": "Ann" }, which is sent
        // with the headers built from apiContext.
        return endpoint.b.h(uri, headers, body, null);
    }
}

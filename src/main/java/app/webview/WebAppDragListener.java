/*
 * Handles drops on the web app view. A drop is taken only while uploads are idle and access to the
 * dropped items is granted. The handler then collects the item URIs, starts a new request in the
 * fragment's DragAndDropManager, and tells the page through a SendFiles event. A handled drop
 * returns true and so does ACTION_DRAG_STARTED; every other event returns false.
 */
package app.webview;

import android.view.DragEvent;
import android.view.View;

import app.bridge.JavaScriptEvent;
import app.draganddrop.DragAndDropManager;
import app.draganddrop.UploadState;
import androidx.fragment.app.FragmentActivity;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.UUID;

public final class WebAppDragListener implements View.OnDragListener {
    public final LorleVikWebAppFragment $fragment;

    public WebAppDragListener(LorleVikWebAppFragment lorleVikWebAppFragment) {
        this.$fragment = lorleVikWebAppFragment;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        try {
            LorleVikWebAppFragment.Companion companion = LorleVikWebAppFragment.Companion;
            LorleVikWebAppFragment lorleVikWebAppFragment = this.$fragment;
            Intrinsics.checkNotNullParameter(lorleVikWebAppFragment, "this$0");
            // Only ACTION_DROP is handled, and only while the upload state is idle. Other
            // drops fall through and return false.
            if (dragEvent.getAction() == DragEvent.ACTION_DROP && Intrinsics.areEqual(lorleVikWebAppFragment.getDragAndDropManager().state.getValue(), UploadState.IdleState.INSTANCE)) {
                // requireActivity throws if the fragment is detached. If the permission request
                // returns null, the drop falls through to the final return and yields false.
                FragmentActivity requireActivity = lorleVikWebAppFragment.requireActivity();
                // Goes on only when the activity is granted access to the dropped items.
                if (androidx.core.app.ActivityCompat.requestDragAndDropPermissions(requireActivity, dragEvent) != null) {
                    ArrayList arrayList = new ArrayList();
                    // Each ClipData item gives one Uri; an item without one adds null to the list.
                    int itemCount = dragEvent.getClipData().getItemCount();
                    for (int i2 = 0; i2 < itemCount; i2++) {
                        arrayList.add(dragEvent.getClipData().getItemAt(i2).getUri());
                    }
                    DragAndDropManager downloadHandler = lorleVikWebAppFragment.getDragAndDropManager();
                    downloadHandler.getClass();
                    // Each drop gets a fresh random id, so each drop starts its own request.
                    UUID uuid = UUID.randomUUID();
                    // reset runs before the new id and files are stored, so whatever it clears
                    // cannot wipe them.
                    downloadHandler.reset();
                    downloadHandler.requestId = uuid;
                    downloadHandler.pendingFiles.addAll(arrayList);
                    Intrinsics.checkNotNullExpressionValue(uuid, "also(...)");
                    WebViewController webViewController = lorleVikWebAppFragment.getWebViewController();
                    // With no controller, the request is still stored and true is returned, but no
                    // event reaches the page.
                    if (webViewController != null) {
                        JavaScriptEvent.SendFiles sendFiles = JavaScriptEvent.SendFiles.INSTANCE;
                        sendFiles.getClass();
                        JSONObject jSONObject = new JSONObject();
                        // The event data holds the new id as a string and the type "drop"; toJson
                        // wraps it under the SendFiles name.
                        jSONObject.put("id", uuid.toString());
                        jSONObject.put("type", "drop");
                        webViewController.sendEvent(JavaScriptEvent.toJson(sendFiles.name, null, jSONObject).toString());
                    }
                    return true;
                }
            }
            // Returning true for ACTION_DRAG_STARTED keeps this view receiving the later
            // events of the drag.
            return dragEvent.getAction() == DragEvent.ACTION_DRAG_STARTED;
        } catch (Throwable throwable) {
            // A failure is not turned into a false result; the throwable reaches the caller
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, including checked ones, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Mapping step for DetailController in which kind picks between two list handlers. Kind 0 logs the
 * number of files and wraps a MediaPickerCallback of kind 6 for the controller's activity. Any
 * other kind passes the list on unchanged. The exception is a story request whose type is not
 * SHARE: it first runs an OpenChatJoinStep on the first selected item, which points that item at a
 * processed file before emitting the same list.
 */
package app.mediaedit;

import app.diagnostics.Logger2;
import app.media.metrics.MediaPickerCallback;
import app.media.picker.PickerSession;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.param.MediaStoryData;

import java.util.ArrayList;
import java.util.List;

public final class FilePreparer implements kr.c_2 {
    public final int kind;
    public final DetailController owner;

    public FilePreparer(DetailController detailController, int i) {
        this.kind = i;
        this.owner = detailController;
    }

    @Override
    public final Object apply(Object obj) {
        int action = kind;
        DetailController controller = owner;
        switch (action) {
            case 0: {
                List list = (List) obj;
                controller.getClass();
                Logger2.log("MP_DetailController", "checkValidEditVideoFiles() List<File> files:" + list.size());
                MediaPickerCallback callback = new MediaPickerCallback(list, 6, controller.activity);
                return new qr.b_2<>(callback);
            }
            default: {
                List list = (List) obj;
                controller.getClass();
                Logger2.log("MP_DetailController", "fillImageBlankCandidates()");
                PickerSession session = controller.pickerSession;
                MediaStoryData storyData = session.requestParams.storyData;
                if (storyData != null) {
                    MediaStoryData.Type2 shareType = MediaStoryData.Type2.SHARE;
                    if (storyData.getType() != shareType) {
                        // get(0) needs at least one selected item, otherwise it throws
                        // IndexOutOfBoundsException; "first" follows the iteration order of
                        // selectedItems.
                        PickerMediaItem firstItem = new ArrayList<>(session.repository.selectedItems.values()).get(0);
                        OpenChatJoinStep step = new OpenChatJoinStep(controller, firstItem, list);
                        return new qr.b_2<>(step);
                    }
                }
                // Without story data, or with a SHARE story, the list goes on unchanged.
                return hr.h_2.f(list);
            }
        }
    }
}

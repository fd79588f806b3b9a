package app.media.graphics;

import app.diagnostics.Logger2;
import app.selection.SelectionCallback;

import image.metadata.MediaItemCursorLoader;
import image.metadata.VideoDataLoadCallable;

import java.util.List;

import reactive.SingleObservable;

import com.linecorp.line.media.picker.fragment.doodle.ColorSelectView;
import com.linecorp.line.media.picker.fragment.doodle.MediaDoodleBottomView;

/**
 * Shared callback object of the picker and the doodle bar; {@code kind} selects which handler a
 * call runs and {@code target} is the object that handler works on: 9 and 11 are error consumers
 * of the folder list's bucket load and of the picker's back step (they log the failure), 10 is
 * the doodle bar's palette listener, 7 loads the video data of the listed ids (MetadataLoadRequest),
 * 8 counts an item of MediaFileCreator done when its stream completes without a result.
 */
public final class ColorSelectListenerImpl implements ColorSelectView.ColorSelectListener, kr.b_2<Object>, kr.c_2<Object, Object>, kr.a_2 {
    public final int kind;
    public final Object target;

    public ColorSelectListenerImpl(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onColorSelected(int color) {
        MediaDoodleBottomView.onColorSelected((MediaDoodleBottomView) target, color);
    }

    @Override
    public final Object apply(Object value) {
        MediaItemCursorLoader loader = (MediaItemCursorLoader) target;
        VideoDataLoadCallable task = new VideoDataLoadCallable(loader, (List) value);
        return new SingleObservable<>(task).map(new SelectionCallback(20));
    }

    @Override
    public final void b(Object value) {
        Throwable error = (Throwable) value;
        switch (kind) {
            case 9:
                Logger2.error("MediaFolderAdapter", "failed to load the bucket's items", error);
                return;
            default:
                Logger2.error("MediaPickerFragment", "failed to deliver the items", error);
        }
    }

    @Override
    public final void run() {
        ((int[]) target)[0] += 1;
    }
}

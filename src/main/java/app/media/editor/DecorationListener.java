package app.media.editor;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

/** Told of an edited item's decorations (TaskRunner kind 12, from EditorController). */
public interface DecorationListener {
    void onDecorationsChanged(PickerMediaItem item, DecorationList decorations);
}

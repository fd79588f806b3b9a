/*
 * Pairs a picker media item with an index; the constructor takes the index first.
 */
package app.editor.params;

import com.linecorp.line.common.PickerMediaItem;

public final class MediaItemIndexParam {
    public final PickerMediaItem item;
    public final int index;

    public MediaItemIndexParam(int index, PickerMediaItem item) {
        this.item = item;
        this.index = index;
    }
}

/*
 * Wraps one picker media item; the only constructor sets flag to true.
 */
package app.editor.params;

import com.linecorp.line.common.PickerMediaItem;

public final class MediaItemParam {
    public final PickerMediaItem item;
    public final boolean flag;

    public MediaItemParam(PickerMediaItem item) {
        this.item = item;
        this.flag = true;
    }
}

/*
 * Bundles a picker media item with a boolean flag and an index, all stored as given with no
 * checks.
 */
package app.editor.params;

import com.linecorp.line.common.PickerMediaItem;

public final class MediaItemFlagParam {
    public final PickerMediaItem item;
    public final boolean flag;
    public final int index;

    public MediaItemFlagParam(PickerMediaItem item, boolean flag, int index) {
        this.item = item;
        this.flag = flag;
        this.index = index;
    }
}

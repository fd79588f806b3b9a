/*
 * Wraps a list of picker media items; the caller's ArrayList is stored by reference, so later
 * changes to it are seen here.
 */
package app.editor.params;

import com.linecorp.line.common.PickerMediaItem;

import java.util.ArrayList;
import java.util.List;

public final class MediaItemListParam {
    public final List<PickerMediaItem> items;

    public MediaItemListParam(ArrayList items) {
        this.items = items;
    }
}

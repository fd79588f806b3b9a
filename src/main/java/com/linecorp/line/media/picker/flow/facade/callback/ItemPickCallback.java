/*
 * Picker callback over BaseFacade with two more events: a single PickerMediaItem picked, or the
 * pick cancelled.
 */
package com.linecorp.line.media.picker.flow.facade.callback;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.flow.facade.BaseFacade;

public interface ItemPickCallback extends PickerCallback<BaseFacade> {
    void onItemPicked(PickerMediaItem item);
    void onCancelled();
}

/*
 * Picker callback over plain BaseFacade that is also told when the facade it works with changes.
 */
package com.linecorp.line.media.picker.flow.facade.callback;

import com.linecorp.line.media.picker.flow.facade.BaseFacade;

public interface AttachFacadeCallback extends PickerCallback<BaseFacade> {
    void onFacadeChanged(BaseFacade facade);
}

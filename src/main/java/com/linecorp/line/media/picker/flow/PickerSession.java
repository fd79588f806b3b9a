/*
 * Bundles the activity, the permission request mode and the picker callback that the picker flow
 * uses for one session, each kept in a public final field set once in the constructor.
 */
package com.linecorp.line.media.picker.flow;

import androidx.appcompat.app.AppCompatActivity;

import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.flow.facade.BaseFacade;
import com.linecorp.line.media.picker.flow.facade.callback.PickerCallback;
import com.linecorp.line.media.picker.permission.PermissionRequestMode;

public class PickerSession<T extends BaseFacade> {
    public final AppCompatActivity activity;
    public final PermissionRequestMode helper;
    /**
     * May be null; AttachPermissionHandler checks it before each use and then skips creating a
     * facade.
     */
    public final PickerCallback<T> callback;

    public PickerSession(
            MediaPickerHelper.MediaPickerParams params,
            AppCompatActivity activity,
            IdHolder ids,
            PermissionRequestMode helper,
            PickerCallback<T> callback
    ) {
        this.activity = activity;
        this.helper = helper;
        this.callback = callback;
    }
}

/*
 * Mutable picker options: three boolean flags that default to false and a sortOrder reference that
 * defaults to null.
 */
package com.linecorp.line.media.picker.subjects.param;

import com.linecorp.line.media.picker.flow.AnimationListenerHolder;

public class SubjectParams {

    public boolean multiSelect;
    public boolean showCamera;
    public boolean enabled;
    public AnimationListenerHolder sortOrder;
}

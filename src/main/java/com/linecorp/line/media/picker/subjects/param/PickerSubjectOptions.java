/*
 * Mutable bag of public display flags and an animation holder, without behavior.
 */
package com.linecorp.line.media.picker.subjects.param;

import app.media5.AnimationHolder;

public class PickerSubjectOptions {
    public boolean enabled;
    public AnimationHolder listener;
    public boolean visible;
    public boolean editable;
}

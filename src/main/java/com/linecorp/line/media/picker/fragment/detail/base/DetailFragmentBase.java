/*
 * Abstract media-picker fragment that requires each subclass to supply its PickerType
 * configuration and report whether trimming is enabled.
 */
package com.linecorp.line.media.picker.fragment.detail.base;

import com.linecorp.line.media.picker.fragment.main.MediaPickerBaseFragment;
import com.linecorp.line.media.picker.lifecycle.PickerType;

public abstract class DetailFragmentBase extends MediaPickerBaseFragment {
    public abstract PickerType getPickerConfig();

    public abstract boolean isTrimEnabled();
}

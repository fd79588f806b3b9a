package com.linecorp.line.media.picker.events;

import com.linecorp.line.media.picker.subjects.param.MediaPickerEvent;

/**
 * The picker's screens post their actions here: each action, with its payload, goes as one
 * MediaPickerEvent to the observers of bus.
 */
public class ParamEventBus {
    public final yr.b_2<MediaPickerEvent> bus = new yr.b_2<>();

    public final void post(MediaPickerEvent.MediaPickerAction action, Object data) {
        bus.a(new MediaPickerEvent(action, data));
    }
}

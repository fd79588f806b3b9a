/*
 * A Sticker subclass built by passing null to the Sticker constructor.
 */
package com.linecorp.line.debug;

import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;

public final class DebugAnimatedSticker extends Sticker {
    protected DebugAnimatedSticker() {
        super(null);
    }
}

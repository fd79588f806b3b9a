/*
 * Sticker with no data of its own, built by passing null to the base constructor.
 */
package com.linecorp.line.media.picker.fragment.sticker.model;

public final class EmptySticker extends Sticker {
    protected EmptySticker() {
        super(null);
    }
}

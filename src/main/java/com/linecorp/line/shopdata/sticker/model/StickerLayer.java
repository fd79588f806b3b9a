/*
 * Lists the two drawing layers of a sticker with fixed int codes, which StickerInfo writes when
 * parcelled. fromValue maps a code back to its constant through the static finder.
 */
package com.linecorp.line.shopdata.sticker.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum StickerLayer {
    FOREGROUND(0),
    BACKGROUND(1);
    /**
     * Declared after the constants, so it is initialized once they exist.
     */
    public static final StickerLayer.StickerLayerFinder finder = new StickerLayer.StickerLayerFinder((DefaultConstructorMarker)null);
    private final int value;

    public static final StickerLayer fromValue(int value) {
        return finder.findByValue(value);
    }

    private StickerLayer(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class StickerLayerFinder {
        private StickerLayerFinder() {
        }

        public StickerLayerFinder(DefaultConstructorMarker marker) {
            this();
        }

        // Returns null when no layer has the given value.
        public final StickerLayer findByValue(int value) {
            // Linear scan over values(), which returns a fresh array on each call. fromValue(1)
            // returns BACKGROUND on the second step, and fromValue(-1) scans both constants
            // without a match.
            StickerLayer[] layers = StickerLayer.values();
            int length = layers.length;

            for (int i = 0; i < length; i++) {
                StickerLayer layer = layers[i];
                if (layer.getValue() == value) {
                    return layer;
                }
            }

            return null;
        }
    }
}

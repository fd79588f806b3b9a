/*
 * Treats -1 as the no-index marker, so isValid returns true for every other int, including other
 * negatives.
 */
package com.linecorp.line.media.editor.decoration.effect.rect;

public final class ValidIndex {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final boolean isValid(int index) {
            return index != -1;
        }
    }
}

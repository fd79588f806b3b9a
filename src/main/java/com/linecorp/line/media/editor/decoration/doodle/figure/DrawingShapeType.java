/*
 * Lists the kinds of drawn shape and marks which are freehand.
 */
package com.linecorp.line.media.editor.decoration.doodle.figure;

public enum DrawingShapeType {
    DOODLE,
    RECTANGLE,
    OVAL,
    LINE,
    ARROW;

    /**
     * True only for DOODLE and ARROW.
     */
    public final boolean isFreeform() {
        if (this != DOODLE) {
            return this == ARROW;
        }
        return true;
    }
}

package com.linecorp.line.media.editor.decoration.doodle.brush;

/**
 * Names are written to parcels, so renaming a value breaks restoring saved doodles.
 */
public enum BrushType {
    BASIC,
    NEON,
    GUIDELINE
}

/*
 * Contract for a drawable figure: points are fed in while drawing, finishDrawing completes it, and
 * getPath returns what to stroke.
 */
package com.linecorp.line.media.editor.decoration.doodle.figure;

import android.graphics.Path;
import android.os.Parcelable;

import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;

public interface DrawingShape extends Parcelable {
    void addPoint(float x, float y);

    void finishDrawing();

    DrawingShapeType getShapeType();

    Path getPath();
}

/*
 * Abstract base for the editor's decorations. It holds a transform that is never replaced, the
 * renderer it is attached to, and the isDirty and isHidden flags. The position, rotation, scale
 * and translate setters change the transform and mark the decoration dirty. requestRender asks the
 * attached renderer for a frame and does nothing when detached. Only the transform and isDirty are
 * parcelled; the Parcel constructor falls back to a fresh transform when none can be read.
 */
package com.linecorp.line.media.editor.decoration.core;

import android.graphics.Canvas;
import android.opengl.GLException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;

import decoration.DecorationRenderer;

import app.glrender.FramebufferTarget;

import media.parcel.MinMaxTransformParcels;

public abstract class MediaDecoration implements Parcelable {
    public boolean isDirty;
    public boolean isHidden;
    public DecorationRenderer renderer;
    /**
     * Final: setTransform and the setters change this one object rather than replacing it.
     */
    public final MergeMinMax2DTransform transform;

    public void onRotationChanged(float degree) {
    }

    public abstract int getType();

    public abstract boolean shouldClip();

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getCanvasHeight() {
        DecorationRenderer decorationRenderer = this.renderer;
        // Returns 1, not 0, while detached; getCanvasWidth does the same.
        return decorationRenderer != null ? decorationRenderer.height : 1;
    }

    public final int getCanvasWidth() {
        DecorationRenderer decorationRenderer = this.renderer;
        return decorationRenderer != null ? decorationRenderer.width : 1;
    }

    public abstract boolean needsRender();

    public void attach(DecorationRenderer decorationRenderer) {
        this.renderer = decorationRenderer;
    }

    public abstract void onSurfaceChanged(int canvasWidth, int canvasHeight);

    public void detach(DecorationRenderer renderer) {
        this.renderer = null;
    }

    public abstract void release();

    public abstract boolean draw(Canvas canvas, FramebufferTarget renderTarget) throws GLException;

    public abstract void resize(int width, int height);

    public final void requestRender() {
        DecorationRenderer decorationRenderer = this.renderer;
        if (decorationRenderer != null) {
            // Asks for a single frame; the request is dropped while detached.
            decorationRenderer.requestFrames(1);
        }
    }

    /** Its transform was set from outside (a crop animation's end): it is drawn again. */
    public void onTransformChanged() {
        requestRender();
    }

    public void setTransform(MinMax2DTransform decoTransform) {
        this.transform.setTransform(decoTransform);
    }

    public final void setPosition(float x, float y) {
        this.transform.setPosition(x, y);
        this.isDirty = true;
    }

    public final void setRotation(float radians) {
        // Stored as given, in radians, with no normalisation.
        this.transform.rotationRadian = radians;
        this.isDirty = true;
    }

    public void setScale(float scaleX, float scaleY) {
        this.transform.setScale(scaleX, scaleY);
        this.isDirty = true;
    }

    public final void translate(float deltaX, float deltaY) {
        MergeMinMax2DTransform mergeMinMax2DTransform = this.transform;
        // Adds to the current position: for example, (10, 5) moved by (3, -2) becomes (13, 3).
        mergeMinMax2DTransform.setPosition(mergeMinMax2DTransform.x + deltaX, mergeMinMax2DTransform.y + deltaY);
        this.isDirty = true;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + " position[" + this.transform.x + ", " + this.transform.y + "], scale[" + this.transform.scaleX + ", " + this.transform.scaleY + "], rotation: " + this.transform.rotationRadian;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.transform, i);
        parcel.writeByte(this.isDirty ? (byte) 1 : (byte) 0);
    }

    public MediaDecoration() {
        this.transform = new MergeMinMax2DTransform();
    }

    public MediaDecoration(Parcel parcel) {
        MergeMinMax2DTransform mergeMinMax2DTransform;
        ClassLoader classLoader = getClass().getClassLoader();
        // From API 33, a helper reads the transform; older versions use the untyped read and keep
        // the result only if it has the expected type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Object readParcelable = MinMaxTransformParcels.readMergeMinMax2DTransform(parcel, classLoader);
            mergeMinMax2DTransform = (MergeMinMax2DTransform) readParcelable;
        } else {
            Parcelable readParcelable = parcel.readParcelable(classLoader);
            mergeMinMax2DTransform = (MergeMinMax2DTransform) (readParcelable instanceof MergeMinMax2DTransform ? readParcelable : null);
        }
        // A missing or wrongly typed transform becomes a new default one, so transform is never
        // null.
        this.transform = mergeMinMax2DTransform == null ? new MergeMinMax2DTransform() : mergeMinMax2DTransform;
        // A restored isDirty of true means that a DrawableDecoration's draw skips its first
        // updateTexture layout.
        this.isDirty = parcel.readByte() == 1;
    }
}

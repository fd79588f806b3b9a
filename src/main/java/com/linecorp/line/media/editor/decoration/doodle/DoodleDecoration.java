/*
 * Holds one drawing made in the media editor: a brush with its colour and size, and a shape that
 * collects the stroke or figure geometry. The main constructor picks the shape from the shape
 * type's ordinal and sets the content bounds. draw applies the transform to the canvas for the
 * bounds size, then strokes the shape's path with the brush. writeToParcel and the Parcel
 * constructor save and restore colour, enabled flag, stroke width, bounds size, brush type name
 * and shape, and both must keep the same field order.
 */
package com.linecorp.line.media.editor.decoration.doodle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.datastore.preferences.protobuf.v_2;

import app.brush.Brush;
import app.brush.BrushType;
import app.brush.DoodleBrushSize;
import app.glrender.FramebufferTarget;
import app.aldatro.MediaUtils;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.doodle.figure.Arrow;
import com.linecorp.line.media.editor.decoration.doodle.figure.Doodle;
import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShape;
import com.linecorp.line.media.editor.decoration.doodle.figure.Figure;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;

import focus.ImpressionLock;
import aldatro.ParcelListCompat;
import com.linecorp.line.media.editor.decoration.doodle.figure.DrawingShapeType;

/**
 * 드로잉 데코레이션 클래스
 */
public class DoodleDecoration extends MediaDecoration {

    public static final DoodleDecorationCreator CREATOR = new DoodleDecorationCreator();
    public final Brush brush;
    public final DrawingShape shape;
    /**
     * Only width and height matter: the origin stays at (0, 0), and draw passes that size to the
     * transform.
     */
    public final Rect bounds = new Rect();
    public final boolean enabled;

    public DoodleDecoration(Context context, BrushType brushType, DrawingShapeType drawingShapeType, int color, boolean enabled, DoodleBrushSize brushSize, int width, int height, MergeMinMax2DTransform transform) {
        super();
        this.brush = ImpressionLock.createBrush(context, brushType);
        this.brush.apply(color, brushSize.sizePercent);
        int brushThicknessRange = brushSize.brushThicknessRange;
        DrawingShape shape;
        // Ordinals 1 to 4 pick rectangle, oval, line and arrow; any other value, including 0,
        // gives a freehand Doodle.
        switch (drawingShapeType.ordinal()) {
            case 1:
                shape = new Figure.Rectangle();
                break;
            case 2:
                shape = new Figure.Oval();
                break;
            case 3:
                shape = new Figure.Line();
                break;
            case 4:
                // Arrow head size in dp depends on the brush thickness
                int thickness = v_2.a(brushThicknessRange);
                // A v_2.a result of 0 gives a 45 dp head, 2 gives 18 dp, and anything else gives
                // 30 dp; the dp value is converted to pixels for the Arrow.
                float headSizeDp = thickness != 0 ? thickness != 2 ? 30.0F : 18.0F : 45.0F;
                shape = new Arrow(MediaUtils.dpToPx(context, headSizeDp));
                break;
            default:
                shape = new Doodle();
                break;
        }
        this.shape = shape;
        this.bounds.set(0, 0, width, height);
        // A null transform leaves the inherited transform as it is.
        if (transform != null) {
            this.setTransform(transform);
        }
        this.enabled = enabled;
    }

    public DoodleDecoration(Parcel in) {
        super(in);
        int color = in.readInt();
        this.enabled = in.readInt() == 1;
        float strokeWidth = in.readFloat();
        this.bounds.set(0, 0, in.readInt(), in.readInt());
        String brushTypeName = in.readString();
        // No Context is passed when restoring. A missing type name falls back to BASIC, while a
        // name that matches no BrushType constant makes valueOf throw IllegalArgumentException.
        this.brush = ImpressionLock.createBrush(null, BrushType.valueOf(brushTypeName == null ? "BASIC" : brushTypeName));
        this.brush.apply(color, strokeWidth);
        ClassLoader classLoader = getClass().getClassLoader();
        DrawingShape shape;
        // Below API 33 the untyped readParcelable is used, and a result that is not a DrawingShape
        // is dropped; from API 33 ParcelListCompat.readDrawingShape reads it with the same class
        // loader.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Parcelable parcelable = in.readParcelable(classLoader);
            shape = parcelable instanceof DrawingShape ? (DrawingShape) parcelable : null;
        } else {
            shape = (DrawingShape) ParcelListCompat.readDrawingShape(in, classLoader);
        }
        // A shape that could not be restored becomes an empty Doodle, so shape is never null.
        this.shape = shape == null ? new Doodle() : shape;
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public final boolean shouldClip() {
        return false;
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        // Only the first call made while isDirty is false rescales the transform; later calls,
        // from here or from resize, are ignored until isDirty is reset.
        if (!isDirty) {
            transform.setScale(width, height);
            isDirty = true;
        }
    }

    @Override
    public final void resize(int newWidth, int newHeight) {
        if (!isDirty) {
            transform.setScale(newWidth, newHeight);
            isDirty = true;
        }
    }

    @Override
    public final boolean draw(Canvas canvas, FramebufferTarget framebufferTarget) {
        // Without a renderer nothing is drawn and false is returned.
        if (renderer == null) {
            return false;
        } else {
            float contentWidth = this.bounds.width();
            float contentHeight = this.bounds.height();
            transform.applyToCanvas(canvas, contentWidth, contentHeight);
            Path shapePath = this.shape.getPath();
            this.brush.draw(canvas, shapePath);
            return true;
        }
    }

    @Override
    public final boolean needsRender() {
        return false;
    }

    @Override
    public final void release() {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first, then these fields in exactly the order the Parcel
        // constructor reads them; changing one side alone breaks restoring.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.brush.getColor());
        dest.writeInt(this.enabled ? 1 : 0);
        dest.writeFloat(this.brush.getStrokeWidth());
        dest.writeInt(this.bounds.width());
        dest.writeInt(this.bounds.height());
        dest.writeString(this.brush.getType().name());
        dest.writeParcelable(this.shape, flags);
    }

    public static final class DoodleDecorationCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new DoodleDecoration(parcel);
        }

        @Override
        public final Object[] newArray(int size) {
            return new DoodleDecoration[size];
        }
    }
}

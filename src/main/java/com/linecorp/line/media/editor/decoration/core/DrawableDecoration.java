/*
 * A decoration that draws an Android Drawable. When d1_2.K accepts the drawable and its GL type,
 * it is drawn as a GL texture through a shader program; otherwise it is drawn directly on a
 * Canvas. updateTexture works out the bitmap's GL type once, builds the program and texture, and
 * then lays the decoration out once against the renderer's size, marking it dirty. draw keeps
 * calling updateTexture until that has happened, rethrows any GLException stored during it, and
 * then draws. attach, detach and setDrawable point the drawable's callback at the current
 * renderer.
 */
package com.linecorp.line.media.editor.decoration.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.opengl.GLException;
import android.opengl.GLUtils;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.s_2;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.story.StoryDecoration;

import decoration.DecorationRenderer;

import app.diagnostics.Logger2;

import app.drawable.DrawableCallback;

import app.glrender.FramebufferTarget;
import app.glrender.Texture;

import java.util.Objects;

import matrix.Matrix4;

import mesh.Mesh;

import programs.ProgramHolder;

import scaling.ScaleMode;

import com.linecorp.line.media.editor.decoration.EffectType2;

import app.core.DeferredTask;

import textures.TextureLoader;

public class DrawableDecoration extends MediaDecoration {
    public static final DrawableDecorationCreator CREATOR = new DrawableDecorationCreator();
    public Drawable drawable;
    public GLException glError;
    public ProgramHolder maskTexture;
    public Texture texture;
    /**
     * A single callback object reused across attaches; only its renderer field changes.
     */
    public final DrawableCallback drawableCallback = new DrawableCallback();
    public int glType = Integer.MAX_VALUE;

    @Override
    public boolean shouldClip() {
        // Every subclass clips except StoryDecoration and its subclasses.
        return !(this instanceof StoryDecoration);
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public final boolean needsRender() {
        return true;
    }

    public DrawableDecoration(Drawable drawable) {
        // The renderer is still null during construction, so no callback is set and no task is
        // posted here.
        setDrawable(drawable);
    }

    @Override
    public final void attach(DecorationRenderer decorationRenderer) {
        super.attach(decorationRenderer);
        Drawable drawable = this.drawable;
        // Without a drawable there is nothing to wire; a drawable set later through setDrawable is
        // wired there.
        if (drawable != null) {
            DrawableCallback drawableCallback = this.drawableCallback;
            drawableCallback.renderer = decorationRenderer;
            drawable.setCallback(drawableCallback);
        }
    }

    @Override
    public final void onSurfaceChanged(int i, int i2) {
        updateTexture(i, i2);
    }

    @Override
    public final void detach(DecorationRenderer decorationRenderer) {
        super.detach(decorationRenderer);
        Drawable drawable = this.drawable;
        if (drawable != null) {
            DrawableCallback drawableCallback = this.drawableCallback;
            drawableCallback.renderer = null;
            drawable.setCallback(null);
        }
    }

    @Override
    public final void release() {
        // setDrawable(null) still posts a renderer task if the decoration is attached.
        setDrawable(null);
        Texture texture = this.texture;
        if (texture != null) {
            texture.delete();
        }
        this.texture = null;
        ProgramHolder programHolder = this.maskTexture;
        if (programHolder != null) {
            s_2 program = programHolder.program;
            if (program != null) {
                program.P0(false);
            }
            programHolder.program = null;
        }
        this.maskTexture = null;
    }

    @Override
    public boolean draw(Canvas canvas, FramebufferTarget framebufferTarget) throws GLException {
        // Returning false means nothing was drawn this frame.
        if (this.renderer == null || this.drawable == null) {
            return false;
        }
        if (d1_2.E(this.drawable)) {
            return false;
        }
        // isDirty is set by updateTexture once layout has run, and also by MediaDecoration's
        // transform setters. This call therefore happens only while it is false.
        if (!this.isDirty) {
            updateTexture(this.renderer.width, this.renderer.height);
        }
        // A GLException stored by updateTexture is thrown once from here and then cleared, so the
        // next draw can try again.
        if (this.glError != null) {
            GLException gLException = this.glError;
            this.glError = null;
            throw gLException;
        }
        Texture texture = this.texture;
        // The GL path needs both the texture and the program. Without either one, the drawable is
        // drawn on the canvas at its intrinsic size under the current transform.
        if (texture != null && this.maskTexture != null) {
            texture.bind();
            ProgramHolder programHolder = this.maskTexture;
            Matrix4 matrix = this.transform.commit();
            s_2 program = programHolder.program;
            if (program != null) {
                program.p1(matrix);
            }
            ProgramHolder programHolder2 = this.maskTexture;
            Texture texture2 = this.texture;
            int textureId = texture2.textureId;
            s_2 program2 = programHolder2.program;
            if (program2 != null) {
                program2.e1(null);
                program2.Q0(programHolder2.mesh, textureId);
            }
        } else {
            this.transform.applyToCanvas(canvas, this.drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
            this.drawable.draw(canvas);
        }
        return true;
    }

    @Override
    public final void resize(int i, int i2) {
        updateTexture(i, i2);
    }

    public void layout(float f, float f2, float f3, float f4, DecorationList decorationList) {
        // Fits the content into the given area with CENTER_INSIDE; BaseDecoration overrides this.
        this.transform.fit(f, f2, f3, f4, null, ScaleMode.CENTER_INSIDE);
    }

    public final void updateTexture(int i, int i2) {
        DecorationRenderer decorationRenderer = this.renderer;
        if (this.drawable == null || decorationRenderer == null || d1_2.E(this.drawable)) {
            return;
        }
        // Integer.MAX_VALUE means the GL type is not resolved yet; MAX_VALUE - 1 marks a bitmap GLUtils rejects.
        if (this.glType == Integer.MAX_VALUE) {
            // The type is checked only while unresolved. A drawable with no bitmap leaves glType
            // at MAX_VALUE, so it is checked again on the next call.
            Bitmap bitmap = d1_2.p(this.drawable);
            int i3 = Integer.MAX_VALUE;
            if (bitmap != null) {
                try {
                    i3 = GLUtils.getType(bitmap);
                } catch (IllegalArgumentException unused) {
                    i3 = 2147483646;
                }
            }
            this.glType = i3;
        }
        if (d1_2.K(this.drawable, this.glType)) {
            try {
                // The program is built and set up once at the first size; later calls reuse it and
                // pass it the current size.
                if (this.maskTexture == null) {
                    ProgramHolder programHolder = new ProgramHolder(EffectType2.Companion.createEffect(EffectType2.BASIC));
                    programHolder.setup(i, i2);
                    this.maskTexture = programHolder;
                }
                ProgramHolder programHolder2 = this.maskTexture;
                if (programHolder2 != null) {
                    s_2 program = programHolder2.program;
                    if (program != null) {
                        program.q1((float) i, (float) i2);
                    }
                }
                if (this.maskTexture == null) {
                    return;
                }
                // On this path the texture is rebuilt on every call, not only the first.
                // onTextureCreated is a hook for subclasses.
                if (createTexture()) {
                    onTextureCreated();
                }
            } catch (GLException e) {
                this.glError = e;
            }
        }
        int intrinsicWidth = this.drawable.getIntrinsicWidth();
        int intrinsicHeight = this.drawable.getIntrinsicHeight();
        // Layout runs only while isDirty is false, and afterwards sets it.
        if (this.isDirty) {
            return;
        }
        // Locked on the renderer's decoration list, so the list does not change during layout.
        synchronized (decorationRenderer.decorationList) {
            int i3 = decorationRenderer.lastWidth;
            // A negative last size means there is no earlier size, and the current one is used;
            // otherwise the smaller of the two is used. For example, width 1080 with lastWidth 720
            // gives 720, and lastWidth -1 gives 1080.
            float maxWidth = (i3 < 0 || decorationRenderer.width < i3) ? decorationRenderer.width : i3;
            int i4 = decorationRenderer.lastHeight;
            layout(intrinsicWidth, intrinsicHeight, maxWidth, (i4 < 0 || decorationRenderer.height < i4) ? decorationRenderer.height : i4, decorationRenderer.decorationList);
        }
        this.isDirty = true;
    }

    /**
     * Returns true whenever loading was attempted, even if it failed and texture ends up null;
     * draw then uses the canvas path.
     */
    public final boolean createTexture() {
        DecorationRenderer decorationRenderer = this.renderer;
        if (!d1_2.K(this.drawable, this.glType)) {
            return false;
        }
        Bitmap bitmap = d1_2.p(this.drawable);
        if (decorationRenderer == null || bitmap == null) {
            return false;
        }
        Texture texture = this.texture;
        // The old texture is deleted before the new one is loaded, so a failed load leaves no
        // texture at all.
        if (texture != null) {
            texture.delete();
        }
        Handler handler = decorationRenderer.renderHandler;
        handler.sendMessage(handler.obtainMessage(4, this));
        Texture texture2 = null;
        try {
            handler.sendMessage(handler.obtainMessage(5, this));
            texture2 = TextureLoader.load(bitmap);
        } catch (Exception e) {
            Logger2.error("DecorationRenderer", "failed to create texture. ", e);
            handler.sendMessage(handler.obtainMessage(7, this));
        }
        this.texture = texture2;
        return true;
    }

    public void onTextureCreated() {
    }

    public final void setDrawable(Drawable drawable) {
        Drawable drawable2 = this.drawable;
        // Skips the update only when the same drawable, or null again, is already bounded to its
        // intrinsic size. For example, null replaced by null compares a 0×0 rect with 0×0 and
        // returns early.
        if (Objects.equals(drawable, drawable2)) {
            Rect bounds = drawable2 != null ? drawable2.getBounds() : null;
            if (bounds == null) {
                bounds = new Rect();
            }
            int intrinsicWidth = drawable != null ? drawable.getIntrinsicWidth() : 0;
            int intrinsicHeight = drawable != null ? drawable.getIntrinsicHeight() : 0;
            if (bounds.width() == intrinsicWidth && bounds.height() == intrinsicHeight) {
                Logger2.debug("DrawableDecoration", "setDrawable: returned");
                return;
            }
        }
        this.drawable = drawable;
        if (drawable != null) {
            // Bounds start at the origin at the drawable's intrinsic size, the size that
            // updateTexture lays out.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        DecorationRenderer decorationRenderer = this.renderer;
        if (decorationRenderer != null) {
            if (drawable != null) {
                DrawableCallback drawableCallback = this.drawableCallback;
                drawableCallback.renderer = decorationRenderer;
                drawable.setCallback(drawableCallback);
            }
            decorationRenderer.post(new DeferredTask(13, this));
        }
    }

    public static final class DrawableDecorationCreator implements Parcelable.Creator<DrawableDecoration> {
        @Override
        public final DrawableDecoration createFromParcel(Parcel parcel) {
            return new DrawableDecoration(parcel);
        }

        @Override
        public final DrawableDecoration[] newArray(int i) {
            return new DrawableDecoration[i];
        }
    }

    public DrawableDecoration(Parcel parcel) {
        super(parcel);
    }
}

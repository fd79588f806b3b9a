/*
 * Drawable decoration that applies a history of masking effects to its GL texture. Edits flow
 * through three collections: undoStack holds the applied rects in order, redoStack the ones
 * undone, and displayRects the rects queued for the next draw. redo and restoreRects queue rects
 * and request a render; draw then chains each queued rect's effect program over the texture id and
 * swaps the result into the texture. Only the undo history and extraFloat survive parcelling, and
 * onTextureCreated requeues that history so a fresh texture gets every kept effect again.
 */
package com.linecorp.line.media.editor.decoration.valrarel;

import app.bundle.ParcelableReaders;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.opengl.GLException;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.s_2;

import app.core.TaskRunner;
import app.glrender.EglRenderer;
import app.glrender.FramebufferTarget;
import app.glrender.Texture;

import runtime.Checks;
import runtime.CollectionChecks;

import com.linecorp.line.media.editor.decoration.core.DrawableDecoration;
import com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect;

import programs.ProgramHolder;

import com.linecorp.line.media.editor.decoration.EffectType2;

import mesh.Mesh;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * Keeps an undo/redo history of masking rects. displayRects is the queue of rects still to be
 * applied to the texture; draw empties that queue and applies what it took.
 */
public class ValraRelDecoration extends DrawableDecoration {
    public static final com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration.ValraRelDecorationCreator CREATOR = new com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration.ValraRelDecorationCreator();
    public final PointF endPoint = new PointF();
    /**
     * Written to the parcel right after the undo history and read back from that same position.
     */
    public float extraFloat;
    public final List<EffectedMaskingRect> displayRects;
    public final Stack<EffectedMaskingRect> redoStack;
    public final PointF startPoint = new PointF();
    /**
     * Applied rects, oldest first; undo removes from the end and redo appends there.
     */
    public final LinkedList<EffectedMaskingRect> undoStack;

    public static final class ValraRelDecorationCreator implements Parcelable.Creator<com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration> {
        @Override
        public com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration createFromParcel(Parcel source) {
            Checks.checkParameterNotNull(source, "source");
            return new com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration(source);
        }

        @Override
        public com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration[] newArray(int i) {
            return new com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration[i];
        }
    }

    public ValraRelDecoration(Drawable drawable) {
        super(drawable);
        // A synchronized wrapper locks each single call such as add, clear or addAll. draw takes
        // and empties the queue under the same lock.
        List list = Collections.synchronizedList(new LinkedList());
        Checks.checkExpressionNotNull(list, "synchronizedList(LinkedList())");
        this.displayRects = list;
        this.undoStack = new LinkedList<>();
        this.redoStack = new Stack<>();
    }

    /**
     * Reads the parent's data first, then the undo list, then extraFloat, the order writeToParcel
     * uses. The redo stack starts empty, and nothing is queued until onTextureCreated or
     * restoreRects fills displayRects.
     */
    public ValraRelDecoration(Parcel parcel) {
        super(parcel);
        Checks.checkParameterNotNull(parcel, "parcel");
        List list = Collections.synchronizedList(new LinkedList());
        Checks.checkExpressionNotNull(list, "synchronizedList(LinkedList())");
        this.displayRects = list;
        this.undoStack = new LinkedList<>();
        this.redoStack = new Stack<>();
        CollectionChecks.checkMutable(this.undoStack);
        ClassLoader classLoader = getClass().getClassLoader();
        // On TIRAMISU and later the list is read through ParcelableReaders, on earlier releases
        // through Parcel.readList; both fill undoStack in place with the runtime class's loader.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            parcel.readList(this.undoStack, classLoader);
        } else {
            ParcelableReaders.readMaskingRects(parcel, this.undoStack, classLoader);
        }
        this.extraFloat = parcel.readFloat();
    }

    /** Whether any masking is shown. */
    public final boolean isActive() {
        return !this.displayRects.isEmpty();
    }

    public final boolean canUndo() {
        return !this.undoStack.isEmpty();
    }

    /**
     * Returns null when there is nothing to redo. Otherwise the popped rect goes back on the undo
     * history. Only that one rect is added to the queue, because draw applies queued rects on top of the
     * current texture.
     */
    public final EffectType2 redo() {
        if (this.redoStack.isEmpty()) {
            return null;
        }
        EffectedMaskingRect pop = this.redoStack.pop();
        this.undoStack.add(pop);
        this.displayRects.add(pop);
        requestRender();
        return pop.effectType;
    }

    /**
     * Replaces all history: the redo stack is cleared too, and every restored rect is both
     * recorded and queued, so the next draw applies all of them over the current texture in list
     * order.
     */
    public final void restoreRects(LinkedList<EffectedMaskingRect> restoredRects) {
        this.undoStack.clear();
        this.displayRects.clear();
        this.redoStack.clear();
        this.undoStack.addAll(restoredRects);
        this.displayRects.addAll(restoredRects);
        requestRender();
    }

    /**
     * Only the history changes here; displayRects is left as is, and any redraw comes from the
     * TaskRunner posted to the renderer, which is skipped when renderer is null. Returns null on
     * an empty history, otherwise the undone rect's type.
     */
    public final EffectType2 undo() {
        if (this.undoStack.isEmpty()) {
            return null;
        }
        EffectedMaskingRect removeLast = this.undoStack.removeLast();
        this.redoStack.push(removeLast);
        EglRenderer renderer = this.renderer;
        if (renderer != null) {
            renderer.post(new TaskRunner(13, this));
        }
        return removeLast.effectType;
    }

    @Override
    public boolean draw(Canvas canvas, FramebufferTarget output) {
        Texture texture = this.texture;
        if (texture == null) {
            return super.draw(canvas, output);
        }
        // With nothing queued the texture is left as it is and only the parent draws.
        if (this.displayRects.isEmpty()) {
            return super.draw(canvas, output);
        }
        int textureId = texture.textureId;
        List<EffectedMaskingRect> pendingRects;
        // Taken and emptied under the list's lock, so the next draw does not apply the same
        // effects again, and a rect queued while this draw runs waits for the next draw.
        synchronized (this.displayRects) {
            pendingRects = new ArrayList<>(this.displayRects);
            this.displayRects.clear();
        }
        // Rects chain: the id one pass returns is the input of the next. With texture id 5 and
        // queue [A, B], A's pass reads 5 and B's pass reads whatever A's pass returned.
        for (EffectedMaskingRect effectedMaskingRect : pendingRects) {
            s_2 createInstance = EffectType2.Companion.createEffect(effectedMaskingRect.effectType);
            ProgramHolder effectStage = this.maskTexture;
            // The previous stage's program gets P0(true) and is dropped before a new stage is
            // built for this rect's effect.
            if (effectStage != null) {
                s_2 instance = effectStage.program;
                if (instance != null) {
                    instance.P0(true);
                }
                effectStage.program = null;
            }
            try {
                ProgramHolder effectStage2 = new ProgramHolder(createInstance);
                effectStage2.setup(getCanvasWidth(), getCanvasHeight());
                s_2 instance2 = effectStage2.program;
                // A stage without a program, or a GLException, sets textureId to -1, which skips
                // the texture swap below; the error is kept in glError instead of thrown, so
                // drawing goes on.
                if (instance2 == null) {
                    textureId = -1;
                } else {
                    instance2.e1(effectedMaskingRect);
                    textureId = instance2.Q0(effectStage2.mesh, textureId);
                }
                try {
                    s_2 instance3 = effectStage2.program;
                    if (instance3 != null) {
                        instance3.P0(true);
                    }
                    effectStage2.program = null;
                    this.maskTexture = effectStage2;
                } catch (GLException e) {
                    this.glError = e;
                }
            } catch (GLException e) {
                textureId = -1;
                this.glError = e;
            }
            // A valid new id replaces the texture's id, deleting the old allocation first; if
            // texture became null meanwhile, the swap is skipped for this rect.
            if (textureId != -1) {
                Texture currentTexture = this.texture;
                if (currentTexture == null) {
                    continue;
                }
                if (currentTexture.allocated) {
                    currentTexture.delete();
                }
                // GL_TEXTURE_2D
                currentTexture.target = GLES20.GL_TEXTURE_2D;
                currentTexture.textureId = textureId;
            }
        }
        // After all rects, a BASIC stage is set up with the canvas size and kept as maskTexture
        // before output.apply and the parent's draw.
        s_2 createInstance2 = EffectType2.Companion.createEffect(EffectType2.BASIC);
        try {
            ProgramHolder effectStage3 = new ProgramHolder(createInstance2);
            effectStage3.setup(getCanvasWidth(), getCanvasHeight());
            float canvasWidth = (float) getCanvasWidth();
            float canvasHeight = (float) getCanvasHeight();
            s_2 instance4 = effectStage3.program;
            if (instance4 != null) {
                instance4.q1(canvasWidth, canvasHeight);
            }
            this.maskTexture = effectStage3;
            output.apply();
        } catch (GLException e) {
            this.glError = e;
        }
        return super.draw(canvas, output);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Checks.checkParameterNotNull(dest, "dest");
        super.writeToParcel(dest, flags);
        // Copies the history into an ArrayList for writeList; the redo stack and the pending queue
        // are not written.
        dest.writeList(new ArrayList(this.undoStack));
        dest.writeFloat(this.extraFloat);
    }

    @Override
    public final void onTextureCreated() {
        // Replaces whatever is queued with the full undo history, so the next draw applies every
        // kept effect, oldest first, to the new texture.
        LinkedList<EffectedMaskingRect> linkedList = this.undoStack;
        this.displayRects.clear();
        this.displayRects.addAll(linkedList);
    }
}

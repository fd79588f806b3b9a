/*
 * Holds an editor's decorations in draw-list order, with a single clipping base decoration kept at
 * index 0 and the rest sorted by ascending getType(). Every add goes through insertDecoration,
 * which picks the slot, records the base, hands the decoration to applyBaseTransform and the
 * tracker, and notifies the listener; removals notify the listener too. hideDecoration and
 * restoreDecoration move decorations through the removedDecorations stack, and any plain add
 * clears it. writeToParcel and the parcel constructor share one field order, and clone and copy
 * rebuild the list through a parcel before putting back the drawables and avatar buffers, which
 * are not parcelled.
 */
package com.linecorp.line.media.editor.decoration.list;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import app.listener.AnimatedDrawable;

import app.diagnostics.Logger2;
import com.linecorp.line.media.editor.action.RenderRect;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.EffectType2;
import com.linecorp.line.media.editor.decoration.core.DrawableDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import app.decoration.DecorationController;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.aldatro.MediaUtils;

import com.google.android.gms.internal.measurement.d1_2;

public class DecorationList implements Parcelable {

    /**
     * Used only by overlapsBase to fold a rotation into the range 0 to 90 degrees.
     */
    private static final double HALF_TURN_RADIANS = Math.toRadians(180);
    private static final double QUARTER_TURN_RADIANS = Math.toRadians(90);

    /**
     * Set by insertDecoration when a clipping decoration is added, and cleared by clearAll and
     * remove but not by removeAt.
     */
    public BaseDecoration baseDecoration;
    /**
     * Order is one clipping decoration first, then non-decreasing getType(), with ties kept in
     * insertion order.
     */
    public List<MediaDecoration> decorations;
    /**
     * A stack for hideDecoration that restoreDecoration reads newest first; any add made with
     * keepTransformation false empties it.
     */
    private List<MediaDecoration> removedDecorations;
    /** Doodles taken off by undo, newest last, for redo to put back; not kept with the list. */
    public final ArrayList<MediaDecoration> transientDecorations = new ArrayList<>();
    public MinMax2DTransform minMaxTransform;
    public MinMax2DTransform scaleAndCenter;
    public MergeMinMax2DTransform mergeTransform;
    public RenderRect renderRect;
    public boolean dirty;
    /** The display density the list's sizes are given at (pixels per dp). */
    public float density = 1.0f;
    /**
     * Receives the base decoration, and each non-clipping decoration that arrives without a base
     * transform while the base is not dirty.
     */
    private DecorationController tracker;
    /**
     * May be null, in which case adds and removals happen with no callbacks.
     */
    private DecorationListener listener;
    private boolean locked;

    public DecorationList() {
        this.decorations = new ArrayList<>();
        this.removedDecorations = new ArrayList<>();
        this.mergeTransform = new MergeMinMax2DTransform();
        this.renderRect = new RenderRect(0, 0, 1, 1);
        this.tracker = new DecorationController();
        this.locked = false;
    }

    /**
     * Reads fields in the order writeToParcel wrote them and re-adds the decorations one by one,
     * so the slot choice, base detection and transform handling run again. No listener is set yet,
     * so no callbacks fire.
     */
    private DecorationList(Parcel in) {
        this();
        List<MediaDecoration> decorations = new LinkedList<>();
        in.readList(decorations, getClass().getClassLoader());
        addAll(decorations);
        minMaxTransform = in.readParcelable(getClass().getClassLoader());
        mergeTransform = in.readParcelable(getClass().getClassLoader());
        renderRect = in.readParcelable(getClass().getClassLoader());
    }

    public boolean isLocked() {
        return locked;
    }

    public void setListener(DecorationListener listener) {
        this.listener = listener;
    }

    /**
     * Searches from the last index, so the highest-placed match is hidden. It is pushed onto
     * removedDecorations before removeAt runs, so restoreDecoration can find it. Returns null when
     * nothing matches.
     */
    public <T extends MediaDecoration> MediaDecoration hideDecoration(Class<T> clazz) {
        for (int i = size() - 1; i >= 0; i--) {
            MediaDecoration decoration = get(i);
            if (clazz.isInstance(decoration)) {
                removedDecorations.add(decoration);
                return removeAt(i);
            }
        }

        return null;
    }

    /**
     * Re-inserts with keepTransformation true, so other hidden decorations stay restorable. The
     * slot is chosen again by type rather than by the index the decoration had when it was hidden.
     */
    public <T extends MediaDecoration> MediaDecoration restoreDecoration(Class<T> clazz) {
        for (int i = removedDecorations.size() - 1; i >= 0; i--) {
            MediaDecoration decoration = removedDecorations.get(i);
            if (clazz.isInstance(decoration)) {
                removedDecorations.remove(decoration);
                insertDecoration(decoration, true);
                return decoration;
            }
        }

        return null;
    }

    /**
     * A story decoration found by MediaUtils is undone in preference to the base decoration; the
     * result is null when neither exists.
     */
    public EffectType2 getUndoEffectType() {
        synchronized (this) {
            ValraRelDecoration decoration = MediaUtils.findStoryDecoration(this);
            if (decoration != null) {
                return decoration.undo();
            }

            if (baseDecoration != null) {
                return baseDecoration.undo();
            }

            return null;
        }
    }

    /**
     * Calls redo, with the same priority as getUndoEffectType: the story decoration first, then
     * the base.
     */
    public EffectType2 getEffectType() {
        synchronized (this) {
            ValraRelDecoration decoration = MediaUtils.findStoryDecoration(this);
            if (decoration != null) {
                return decoration.redo();
            }

            if (baseDecoration != null) {
                return baseDecoration.redo();
            }

            return null;
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * The listener hears about each decoration before the list empties. removedDecorations and
     * transientDecorations are left as they are, and baseDecoration is cleared after the lock is
     * released.
     */
    public void clearAll() {
        synchronized (this) {
            if (listener != null) {
                for (MediaDecoration decoration : decorations) {
                    listener.onDecorationRemoved(decoration);
                }
            }

            decorations.clear();
        }
        baseDecoration = null;
    }

    /**
     * Puts the render rect and both transforms back to the values the constructor gives them.
     */
    public void reset() {
        clearAll();
        setRenderRect(new RenderRect(0, 0, 1, 1));
        setMinMaxTransform(null);
        setMergeTransform(new MergeMinMax2DTransform());
    }

    public void setMinMaxTransform(MinMax2DTransform minMaxTransform) {
        this.minMaxTransform = minMaxTransform;
    }

    public void add(MediaDecoration decoration) {
        insertDecoration(decoration, false);
    }

    public void addAll(List<MediaDecoration> decorations) {
        for (MediaDecoration decoration : decorations) {
            add(decoration);
        }
    }

    /**
     * A clipping decoration stays at index 0. Any other decoration is taken out and added again,
     * which places it after the last decoration of equal or lower type, at the top of its group.
     * The listener then sees an add with no matching removal, and removedDecorations is cleared.
     */
    public synchronized void reposition(MediaDecoration decoration) {
        if (decoration.shouldClip()) {
            return;
        }

        if (decorations.remove(decoration)) {
            add(decoration);
        }
    }

    /**
     * The listener is told even when the decoration was not in the list.
     */
    public void remove(MediaDecoration decoration) {
        synchronized (this) {
            decorations.remove(decoration);
        }

        if (baseDecoration == decoration) {
            baseDecoration = null;
        }

        if (listener != null) {
            listener.onDecorationRemoved(decoration);
        }
    }

    /**
     * Unlike get, an index outside the list throws from List.remove. Unlike remove, baseDecoration
     * is left unchanged.
     */
    public MediaDecoration removeAt(int index) {
        MediaDecoration decoration;
        synchronized (this) {
            decoration = decorations.remove(index);
        }

        if (listener != null && decoration != null) {
            listener.onDecorationRemoved(decoration);
        }

        return decoration;
    }

    /**
     * On the first call, the new BaseDecoration is added as a local; requestRender then goes
     * through the field that insertDecoration sets when the added decoration clips.
     */
    public void setBaseDrawable(Drawable drawable) {
        if (baseDecoration == null) {
            BaseDecoration baseDecoration = new BaseDecoration(drawable);
            add(baseDecoration);
        } else {
            baseDecoration.setDrawable(drawable);
        }

        baseDecoration.requestRender();
    }

    public BaseDecoration getBaseDecoration() {
        return baseDecoration;
    }

    /**
     * Returns false and changes nothing when there is no base decoration or d1_2.D holds for its
     * drawable. If the base is mirrored, the rotation of every other decoration is negated first.
     * The mirror flag, extraFloat and minMaxTransform are then cleared, and the base is laid out
     * again at its drawable's intrinsic size.
     */
    public boolean resetBaseDecoration(float xRatio, float yRatio) {
        if (baseDecoration == null || d1_2.D(baseDecoration.drawable)) {
            return false;
        }

        if (baseDecoration.mirrored) {
            for (int i = size() - 1; i >= 0; i--) {
                MediaDecoration decoration = get(i);
                if (decoration != null && !(decoration instanceof BaseDecoration)) {
                    decoration.setRotation(-decoration.transform.rotationRadian);
                }
            }
        }

        baseDecoration.extraFloat = 0;
        baseDecoration.mirrored = false;
        setMinMaxTransform(null);

        baseDecoration.layout(baseDecoration.drawable.getIntrinsicWidth(),
                baseDecoration.drawable.getIntrinsicHeight(),
                xRatio, yRatio, this);
        return true;
    }

    public void insertDecoration(MediaDecoration decoration, boolean keepTransformation) {
        // A second clipping decoration is dropped with a debug log only; the listener is not
        // called.
        if (decoration.shouldClip() && baseDecoration != null) {
            Logger2.debug("DecorationList", "base decoration is added already");
            return;
        }

        synchronized (this) {
            if (!decoration.shouldClip()) {
                // The default slot skips a clipping decoration at index 0, so a decoration whose
                // type is lower than every other type still lands above the base.
                int index = !isEmpty() && get(0).shouldClip() ? 1 : 0;
                // Scanning from the end finds the last decoration of equal or lower type. For
                // types [0, 3, 3, 6], adding type 5 stops at i = 2 (5 >= 3), so the result is [0,
                // 3, 3, 5, 6].
                for (int i = size() - 1; i >= 0; i--) {
                    MediaDecoration current = get(i);
                    if (decoration.getType() >= current.getType()) {
                        index = i + 1;
                        break;
                    }
                }
                decorations.add(index, decoration);
            } else {
                decorations.add(0, decoration);
                baseDecoration = (BaseDecoration) decoration;
                tracker.attachBaseDecoration(baseDecoration);
            }
        }

        // Runs after the lock is released, so the transform copy and the tracker call happen
        // outside it.
        applyBaseTransform(decoration);

        // Only restoreDecoration passes true; a fresh add throws away the decorations it could
        // have brought back.
        if (!keepTransformation) {
            removedDecorations.clear();
        }

        if (listener != null) {
            listener.onDecorationAdded(decoration);
        }
    }

    /**
     * Copies the base decoration's transform while it is dirty; otherwise hands a decoration
     * without a merged transform to the tracker.
     */
    private void applyBaseTransform(MediaDecoration decoration) {
        if (baseDecoration == null) {
            return;
        }

        if (baseDecoration.isDirty) {
            if (decoration.shouldClip()) {
                for (MediaDecoration toClipped : decorations) {
                    if (toClipped.shouldClip()) {
                        continue;
                    }

                    toClipped.setTransform(baseDecoration.transform);
                }
            } else {
                decoration.setTransform(baseDecoration.transform);
            }
        } else if (!decoration.shouldClip() && decoration.transform.baseTransform == null) {
            tracker.addDecoration(decoration);
        }
    }

    /**
     * Returns null instead of throwing for an out-of-range index.
     */
    public MediaDecoration get(int index) {
        if (index < 0 || index >= decorations.size()) {
            return null;
        }

        return decorations.get(index);
    }

    /**
     * Returns the live list, so changes made through it skip the sorting, the lock and the
     * listener.
     */
    public List<MediaDecoration> getDecorations() {
        return decorations;
    }

    public List<MediaDecoration> getRemovedDecorations() {
        return removedDecorations;
    }

    public MinMax2DTransform getMinMaxTransform() {
        return minMaxTransform;
    }

    public RenderRect getRenderRect() {
        return renderRect;
    }

    public void setRenderRect(RenderRect renderRect) {
        this.renderRect = renderRect;
    }

    public int size() {
        return decorations.size();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the parcel constructor. Nothing else is written: not
        // removedDecorations, transientDecorations, density, the lock flag or the listener.
        dest.writeList(decorations);
        dest.writeParcelable(minMaxTransform, flags);
        dest.writeParcelable(mergeTransform, flags);
        dest.writeParcelable(renderRect, flags);
    }

    /**
     * The copy shares drawable instances and avatar buffer wrappers with this list. Pairing by
     * index assumes that re-inserting in the parcel constructor produced the same order as this
     * list.
     */
    public DecorationList clone() {
        DecorationList copy = copyViaParcel();

        for (int i = 0; i < decorations.size(); i++) {
            MediaDecoration decoration = decorations.get(i);
            if (decoration instanceof DrawableDecoration) {
                DrawableDecoration drawableDecoration = (DrawableDecoration) copy.decorations.get(i);
                drawableDecoration.setDrawable(((DrawableDecoration) decoration).drawable);
            } else if (decoration instanceof AvatarDecoration) {
                AvatarDecoration avatarDecoration = (AvatarDecoration) copy.decorations.get(i);
                avatarDecoration.bufferWrapper = ((AvatarDecoration) decoration).bufferWrapper;
            }
        }

        return copy;
    }

    /**
     * Unlike clone, each AnimatedDrawable is replaced by a new instance from its constant state,
     * stopped and sized 0 by 0, so the copy does not share animation state. Other drawables and
     * the avatar buffers are still shared.
     */
    public DecorationList copy() {
        DecorationList copy = copyViaParcel();

        for (int i = 0; i < decorations.size(); i++) {
            MediaDecoration decoration = decorations.get(i);
            if (decoration instanceof DrawableDecoration) {
                DrawableDecoration drawableDecoration = (DrawableDecoration) copy.decorations.get(i);
                Drawable drawable = ((DrawableDecoration) decoration).drawable;
                if (drawable instanceof AnimatedDrawable) {
                    drawable = drawable.getConstantState().newDrawable();
                    AnimatedDrawable animatedDrawable = (AnimatedDrawable) drawable;
                    animatedDrawable.stop();
                    animatedDrawable.setSize(0, 0);
                }

                drawableDecoration.setDrawable(drawable);
            } else if (decoration instanceof AvatarDecoration) {
                AvatarDecoration avatarDecoration = (AvatarDecoration) copy.decorations.get(i);
                avatarDecoration.bufferWrapper = ((AvatarDecoration) decoration).bufferWrapper;
            }
        }

        return copy;
    }

    private DecorationList copyViaParcel() {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        // The parcel has to be rewound to the start before it is read back.
        parcel.setDataPosition(0);
        return CREATOR.createFromParcel(parcel);
    }

    public boolean contains(MediaDecoration decoration) {
        if (decoration == null) {
            return false;
        }

        return indexOf(decoration) > -1;
    }

    public int indexOf(MediaDecoration decoration) {
        synchronized (this) {
            return decorations.indexOf(decoration);
        }
    }

    public MergeMinMax2DTransform getMergeTransform() {
        return mergeTransform;
    }

    public void setMergeTransform(MergeMinMax2DTransform mergeTransform) {
        this.mergeTransform = mergeTransform;
    }

    public boolean isEmpty() {
        return decorations.isEmpty();
    }

    /**
     * Two or more decorations always count as content. A single decoration counts only if it is a
     * BaseDecoration that can undo, if it is rotated, or if minMaxTransform is set. For example,
     * one unrotated base with no undo history and a null minMaxTransform gives false.
     */
    public boolean hasVisibleContent() {
        if (size() == 0) {
            return false;
        }

        if (size() > 1) {
            return true;
        }

        MediaDecoration baseDecoration = decorations.get(0);
        if (baseDecoration instanceof BaseDecoration && ((BaseDecoration) baseDecoration).canUndo()) {
            return true;
        }

        if (baseDecoration.transform.rotationRadian != 0) {
            return true;
        }

        return getMinMaxTransform() != null;
    }

    public static final Creator<DecorationList> CREATOR = new Creator<DecorationList>() {
        @Override
        public DecorationList createFromParcel(Parcel in) {
            return new DecorationList(in);
        }

        @Override
        public DecorationList[] newArray(int size) {
            return new DecorationList[size];
        }
    };


    /**
     * deltaX and deltaY are the margins left when the merged scale is centred on the canvas; when
     * renderRect.visible is set, scaleX and scaleY swap axes. For a canvas width of 1080 and a
     * scaleX of 800, deltaX is 140 and x must lie strictly between 140 and 940.
     */
    public boolean containsPoint(float x, float y) {
        if (baseDecoration == null) {
            return false;
        }

        float deltaX, deltaY;
        if (!renderRect.visible) {
            deltaX = (baseDecoration.getCanvasWidth() - mergeTransform.getScaleX()) / 2.0F;
            deltaY = (baseDecoration.getCanvasHeight() - mergeTransform.getScaleY()) / 2.0F;
        } else {
            deltaX = (baseDecoration.getCanvasWidth() - mergeTransform.getScaleY()) / 2.0F;
            deltaY = (baseDecoration.getCanvasHeight() - mergeTransform.getScaleX()) / 2.0F;
        }

        return deltaX < x && x < baseDecoration.getCanvasWidth() - deltaX
                && deltaY < y && y < baseDecoration.getCanvasHeight() - deltaY;
    }

    /**
     * Returns false when there is no base or no base renderer. The decoration's centre is moved
     * into canvas coordinates, with y flipped, and its half extents are tested against the same
     * inset box that containsPoint uses.
     */
    public boolean overlapsBase(MediaDecoration decoration) {
        if (baseDecoration == null || baseDecoration.renderer == null) {
            return false;
        }

        float deltaX, deltaY;
        if (!renderRect.visible) {
            deltaX = (baseDecoration.getCanvasWidth() - mergeTransform.getScaleX()) / 2.0F;
            deltaY = (baseDecoration.getCanvasHeight() - mergeTransform.getScaleY()) / 2.0F;
        } else {
            deltaX = (baseDecoration.getCanvasWidth() - mergeTransform.getScaleY()) / 2.0F;
            deltaY = (baseDecoration.getCanvasHeight() - mergeTransform.getScaleX()) / 2.0F;
        }

        MinMax2DTransform transform = decoration.transform.merge2();

        float x = baseDecoration.getCanvasWidth() / 2 + transform.x;
        float y = baseDecoration.getCanvasHeight() / 2 - transform.y;

        float w = Math.abs(transform.scaleX / 2.0F);
        float h = Math.abs(transform.scaleY / 2.0F);

        // Folds the angle into 0 to 90 degrees. For example, 120 degrees becomes 60, and 270
        // degrees becomes 90 because 270 mod 180 is 90.
        double r = Math.abs(transform.rotationRadian) % HALF_TURN_RADIANS;
        if (r > QUARTER_TURN_RADIANS) {
            r = HALF_TURN_RADIANS - r;
        }

        // At r = 0, vx equals the half height and vy the half width, so the test becomes an
        // axis-aligned box overlap.
        double vx = h * Math.cos(r) + w * Math.sin(r);
        double vy = w * Math.cos(r) - -h * Math.sin(r);

        return x + vy > deltaX
            && x - vy < baseDecoration.getCanvasWidth() - deltaX
            && y + vx > deltaY
            && y - vx < baseDecoration.getCanvasHeight() - deltaY;
    }

    /**
     * Removals through remove and removeAt, and every add, are reported outside the lock; clearAll
     * reports its removals while holding it.
     */
    public interface DecorationListener {
        void onDecorationAdded(MediaDecoration decoration);
        void onDecorationRemoved(MediaDecoration decoration);
    }
}

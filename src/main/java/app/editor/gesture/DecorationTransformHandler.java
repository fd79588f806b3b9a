/*
 * Extends the gesture base with direct changes to a decoration: moving it in screen space, scaling
 * it and rotating it. Moves and scales are applied under the decorationList lock and followed by
 * merge2. filterTranslation and filterRotation adjust proposed deltas so the decoration snaps to
 * the center or to zero rotation when close, then holds there until enough movement builds up. The
 * snap state lives in the lock flags and accumulators; resetGestureState clears it, and both
 * filters are bypassed while rotationEnabled is false. Fling and double-tap targets are null, so a
 * fling does nothing and a double tap falls back to onSingleTapConfirmed.
 */
package app.editor.gesture;

import android.content.Context;

import app.aldatro.MediaUtils;
import basetransform.CropRect;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public class DecorationTransformHandler extends DecorationGestureListener {
    public MediaDecoration selectedDecoration;

    /**
     * Per-axis snap state for filterTranslation: whether the axis is held at the center, and how
     * much delta has built up while it is held.
     */
    public boolean scaleLockedX;
    public boolean scaleLockedY;
    public float scaleAccumX;
    public float scaleAccumY;

    /**
     * The same snap state for filterRotation, in radians.
     */
    public boolean rotationLocked;
    public double rotationAccum;

    public final d1_2 stateLock = new d1_2(0);
    /**
     * While false, both filters return their input unchanged.
     */
    public boolean rotationEnabled = true;

    public final int snapThresholdPx;
    public final float rotationThreshold;

    public DecorationTransformHandler(Context context, DecorationList decorationList) {
        super(context, decorationList);
        Intrinsics.checkNotNullParameter(decorationList, "decorationList");
        // Translation snaps within 10 dp of the center, converted through MediaUtils.dpToPx.
        this.snapThresholdPx = MediaUtils.dpToPx(context, 10.0f);
        // Rotation snaps within 5 degrees, about 0.0873 radians.
        this.rotationThreshold = (float) Math.toRadians(5.0);
    }

    @Override
    public final MediaDecoration getCurrentDecoration() {
        return this.selectedDecoration;
    }

    @Override
    public final void onRotateDelta(float delta) {
        // Sends rotation deltas through onRotate, so any override of onRotate handles them too.
        onRotate(delta);
    }

    @Override
    public MediaDecoration getFlingTarget() {
        return null;
    }

    @Override
    public MediaDecoration getDoubleTapTarget() {
        return null;
    }

    public final void moveDecoration(MediaDecoration mediaDecoration, float dx, float dy) {
        MergeMinMax2DTransform mergeMinMax2DTransform = mediaDecoration.transform;
        // Rotate the screen delta back by the current rotation and undo the scale
        double angle = -(mergeMinMax2DTransform.transform != null && mergeMinMax2DTransform.baseTransform != null ? mergeMinMax2DTransform.deltaTransform.rotationRadian : 0.0f);
        float rotatedX = (float) Math.cos(angle) * dx - (float) Math.sin(angle) * dy;
        // For a 90 degree rotation the angle is -pi/2, so a screen delta of (10, 0) becomes (0,
        // -10); with delta scales of 2, the decoration translates by (0, -5).
        float rotatedY = dx * (float) Math.sin(angle) + dy * (float) Math.cos(angle);
        float translateX = rotatedX / mergeMinMax2DTransform.getDeltaScaleX();
        float translateY = rotatedY / mergeMinMax2DTransform.getDeltaScaleY();
        // Translating and merging under the list lock means other code that locks the list never
        // sees the decoration between the two steps.
        synchronized (this.decorationList) {
            mediaDecoration.translate(translateX, translateY);
            mediaDecoration.transform.merge2();
        }
    }

    public final double filterRotation(MediaDecoration mediaDecoration, double delta) {
        if (!this.rotationEnabled) {
            return delta;
        }
        // Snaps to zero rotation and holds there until the accumulated delta passes the threshold
        double rotationRadian = mediaDecoration.transform.getRotationRadian() % Math.toRadians(360.0);
        // Example with the 0.0873 threshold: at 0.05 radians, the first call locks and returns
        // -0.05 to snap to zero. Later deltas of 0.04 and 0.03 are held and return 0. A further
        // 0.03 brings the total to 0.10, which is returned and unlocks.
        if (Math.abs(rotationRadian) < rotationThreshold) {
            if (this.rotationLocked) {
                this.rotationAccum += delta;
                if (Math.abs(this.rotationAccum) > rotationThreshold) {
                    delta = this.rotationAccum;
                    this.rotationLocked = false;
                    this.rotationAccum = 0.0d;
                } else {
                    delta = 0.0d;
                }
            } else {
                this.rotationLocked = true;
                this.rotationAccum = 0.0d;
                delta = -rotationRadian;
            }
        } else {
            // Outside the zone the lock is dropped, so the next approach snaps again.
            this.rotationLocked = false;
            this.rotationAccum = 0.0d;
        }
        return delta;
    }

    public final Pair<Float, Float> filterTranslation(MediaDecoration mediaDecoration, float dx, float dy) {
        // rotationEnabled also switches translation snapping off.
        if (!this.rotationEnabled) {
            return new Pair<>(dx, dy);
        }
        // Snaps each axis to the center and holds there until the accumulated delta passes the threshold
        MergeMinMax2DTransform mergeMinMax2DTransform = mediaDecoration.transform;
        float x = mergeMinMax2DTransform.getX();
        float y = mergeMinMax2DTransform.getY();
        // Example with a 30 px threshold: at x = 12, the first call locks and returns dx = -12 to
        // center the decoration. Deltas of 10 and 15 are held and return 0. A further 10 brings
        // the total to 35, which is returned and unlocks.
        if (Math.abs(x) < ((float) this.snapThresholdPx)) {
            if (this.scaleLockedX) {
                this.scaleAccumX += dx;
                if (Math.abs(this.scaleAccumX) > ((float) this.snapThresholdPx)) {
                    dx = this.scaleAccumX;
                    this.scaleLockedX = false;
                    this.scaleAccumX = 0.0f;
                } else {
                    dx = 0.0f;
                }
            } else {
                this.scaleLockedX = true;
                this.scaleAccumX = 0.0f;
                dx = -x;
            }
        } else {
            this.scaleLockedX = false;
            this.scaleAccumX = 0.0f;
        }
        // The y axis is handled on its own, with a separate lock and accumulator.
        if (Math.abs(y) < ((float) this.snapThresholdPx)) {
            if (this.scaleLockedY) {
                this.scaleAccumY += dy;
                if (Math.abs(this.scaleAccumY) > ((float) this.snapThresholdPx)) {
                    dy = this.scaleAccumY;
                    this.scaleLockedY = false;
                    this.scaleAccumY = 0.0f;
                } else {
                    dy = 0.0f;
                }
            } else {
                this.scaleLockedY = true;
                this.scaleAccumY = 0.0f;
                dy = -y;
            }
        } else {
            this.scaleLockedY = false;
            this.scaleAccumY = 0.0f;
        }
        return new Pair<>(dx, dy);
    }

    /**
     * Walks from the last decoration to the first and returns the first one whose runtime class
     * exactly equals the argument's; subclasses do not match. It returns null for an empty list or
     * no match, and can return the argument itself if the argument is in the list.
     */
    public final MediaDecoration findDecorationOfSameType(MediaDecoration mediaDecoration) {
        synchronized (this.decorationList) {
            int size = this.decorationList.decorations.size() - 1;
            if (size < 0) {
                return null;
            }
            do {
                int index = size;
                size--;
                MediaDecoration candidate = this.decorationList.decorations.get(index);
                if (Intrinsics.areEqual(candidate.getClass(), mediaDecoration.getClass())) {
                    return candidate;
                }
            } while (size >= 0);
            return null;
        }
    }

    /**
     * Clears every snap lock and accumulator, so the next filter call starts fresh and can snap
     * again.
     */
    public final void resetGestureState() {
        this.scaleLockedX = false;
        this.scaleLockedY = false;
        this.rotationLocked = false;
        this.scaleAccumX = 0.0f;
        this.scaleAccumY = 0.0f;
        this.rotationAccum = 0.0d;
    }

    public final void scaleDecoration(MediaDecoration mediaDecoration, float factor) {
        synchronized (this.decorationList) {
            CropRect cropRect = mediaDecoration.transform;
            // Multiplies the current scale on each axis by factor in double, then narrows back to
            // float; for example, scaleX 2.0 with factor 1.1 becomes 2.2.
            mediaDecoration.setScale((float) (cropRect.scaleX * ((double) factor)), (float) (cropRect.scaleY * ((double) factor)));
            mediaDecoration.transform.merge2();
        }
    }

    public final void setRotationEnabled(boolean enabled) {
        // Disabling clears the snap state, so enabling again later does not resume a half-held
        // snap.
        if (!enabled) {
            resetGestureState();
        }
        this.rotationEnabled = enabled;
    }
}

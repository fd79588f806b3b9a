/*
 * Adjusts the single base decoration of a shared decoration list for a crop screen. It pans the
 * decoration, rotates it within plus or minus 45 degrees, reshapes the crop to a target aspect
 * ratio and applies a crop rectangle, while keeping the decoration covering the masking rectangle
 * held in the list's mergeTransform. The mutating methods lock decorationList, write the list's
 * minMaxTransform and renderRect, then call the decoration's layout with the view's restricted
 * size. The scale field carries the extra zoom that rotateBy adds between resets.
 * computeTransforms feeds the is...Changed queries, which compare this list with an optional
 * reference list and fall back to the drawable's own size when none is given.
 */
package app.media.editor;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.diagnostics.Logger2;
import app.editor.gesture.DecorationGestureListener2;
import app.render.StickerRenderer;
import app.render2.BitmapRenderer;
import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.DecorationView;
import com.linecorp.line.media.editor.action.RenderRect;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.DrawableDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;
import com.linecorp.line.media.editor.transform.MergeMinMax2DTransform;
import com.linecorp.line.media.editor.transform.MinMax2DTransform;
import com.linecorp.line.media.picker.fragment.crop.MediaCropView;
import decoration.DecorationRenderer;
import basetransform.CropRect;

public final class CropDecorationController extends BaseDecorationController {

    /**
     * A quarter turn in radians. It is the unit for counting quarter turns and the shift applied
     * to negative angles in moveBy.
     */
    public static final float RIGHT_ANGLE_RADIANS = (float)Math.toRadians(90.0);

    public static final String TAG = CropDecorationController.class.getSimpleName();

    /**
     * Optional and may be null; createRenderer passes it to the renderer wrapped in a
     * WeakCropCallback.
     */
    public final MediaCropView cropCallback;

    /**
     * Cumulative zoom that rotateBy has multiplied onto the decoration since the last reset. When
     * the rotation returns to zero, rotateBy divides it back out. For example, factors 1.2 and
     * then 1.1 leave 1.32, and the return to zero multiplies by 1/1.32. moveBy, fitInside,
     * fitToSize and crop2 set it back to 1.
     */
    public float scale = 1.0f;

    public CropDecorationController(@NonNull DecorationView decorationView, @Nullable LifecycleOwner lifecycleOwner) {
        // Delegates with a null crop callback.
        this(decorationView, lifecycleOwner, null);
    }

    public CropDecorationController(@NonNull DecorationView decorationView, @Nullable LifecycleOwner lifecycleOwner,
                                    @Nullable MediaCropView cropCallback) {
        super(decorationView, lifecycleOwner);
        this.cropCallback = cropCallback;
    }

    /**
     * Takes the y-intercept of a line with the given slope through each point and returns the
     * second intercept divided by the first. Scaling about the origin scales the intercept by the
     * same factor, so the ratio is the scale that carries the line through sideStart onto sideEnd.
     * For example, slope 1, sideStart (1, 3) gives intercept 2 and sideEnd (2, 6) gives intercept
     * 4, so the result is 2. A zero first intercept yields an infinity or NaN from float division
     * rather than an exception.
     */
    public static float intersectionRatio(float slope, @NonNull PointF sideStart, @NonNull PointF sideEnd) {
        float valraRelIntercept = sideStart.y - slope * sideStart.x;
        float stickerIntercept = sideEnd.y - slope * sideEnd.x;
        return (stickerIntercept / valraRelIntercept);
    }

    /**
     * Reports whether the decoration's position differs from the reference list, or from the
     * untransformed drawable when the reference is null. Both merged transforms come from
     * computeTransforms, and each is unrotated by its own angle so the positions are compared in
     * the same frame. It returns false for an empty list or when the base decoration or its
     * drawable is missing.
     */
    public final boolean isPositionChanged(@Nullable DecorationList fitToBoundsDecorationList) {
        if (decorationList.decorations.isEmpty()) {
            return false;
        }
        if (decorationList.baseDecoration == null) {
            return false;
        }
        BaseDecoration drawableDecoration = decorationList.baseDecoration;
        if (drawableDecoration.drawable == null) {
            return false;
        }

        MergeMinMax2DTransform tmpMerge = new MergeMinMax2DTransform();
        MergeMinMax2DTransform tmpMergeTransform = new MergeMinMax2DTransform();
        computeTransforms(fitToBoundsDecorationList, tmpMerge, tmpMergeTransform);

        double angle1 = -(double)tmpMerge.rotationRadian;
        // Rotating by the negated angle uses x' = cos·x − sin·y and y' = sin·x + cos·y. Math.rint
        // then the int cast round to whole units, so differences under half a unit count as
        // unchanged; for example, x 10.4 at angle 0 becomes 10.
        int x1 = (int)Math.rint(Math.cos(angle1) * tmpMerge.x - Math.sin(angle1) * tmpMerge.y);
        int y1 = (int)Math.rint(Math.sin(angle1) * tmpMerge.x + Math.cos(angle1) * tmpMerge.y);

        double angle2 = -(double)tmpMergeTransform.rotationRadian;
        int x2 = (int)Math.rint(Math.cos(angle2) * tmpMergeTransform.x - Math.sin(angle2) * tmpMergeTransform.y);
        int y2 = (int)Math.rint(Math.sin(angle2) * tmpMergeTransform.x + Math.cos(angle2) * tmpMergeTransform.y);
        // Mirroring negates x, so flipping x back keeps a pure mirror from being reported as a
        // move.
        if (isMirrorChanged(fitToBoundsDecorationList)) {
            x2 = -x2;
        }

        return (x1 != x2 || y1 != y2);
    }

    @Nullable
    public final DecorationList moveBy(float dx, float dy) {
        synchronized (decorationList) {
            BaseDecoration decoration = decorationList.baseDecoration;
            if (decoration == null || d1_2.D(decoration.drawable)) {
                return null;
            }
            // Panning ends any rotation zoom bookkeeping, so a later rotateBy starts measuring
            // from 1.
            scale = 1.0f;

            // Maps the unit square's corners through the decoration's scale, rotation and
            // translation, in that order, to get the sticker's corners in the same space as the
            // masking rectangle.
            Matrix m0 = new Matrix();
            m0.reset();
            m0.postScale(decoration.transform.scaleX, decoration.transform.scaleY);
            m0.postRotate((float)Math.toDegrees(decoration.transform.rotationRadian));
            m0.postTranslate(decoration.transform.x, decoration.transform.y);
            float[] stickerPoints = {-0.5f, 0.5f, 0.5f, 0.5f, -0.5f, -0.5f, 0.5f, -0.5f};
            m0.mapPoints(stickerPoints);

            // The masking rectangle is only scaled and rotated, with no translation, so its
            // corners are centred on the origin.
            CropRect maskingTransform = decorationList.mergeTransform;
            Matrix m1 = new Matrix();
            m1.reset();
            m1.postScale(maskingTransform.scaleX, maskingTransform.scaleY);
            m1.postRotate((float)Math.toDegrees(maskingTransform.rotationRadian));
            float[] valraRelPoints = {-0.5f, 0.5f, 0.5f, 0.5f, -0.5f, -0.5f, 0.5f, -0.5f};
            m1.mapPoints(valraRelPoints);

            // Part of the move that would uncover the masking effect rectangle and is therefore taken back.
            float offsetX;
            float offsetY;
            // extraFloat holds the fine rotation in degrees, as rotateBy stores it. At zero the
            // sticker is axis-aligned, so comparing bounding boxes is enough.
            if (decoration.extraFloat == 0) {
                float stickerLeft = Float.MAX_VALUE;
                float stickerTop = Float.MAX_VALUE;
                float stickerRight = -Float.MAX_VALUE;
                float stickerBottom = -Float.MAX_VALUE;
                float valraRelLeft = Float.MAX_VALUE;
                float valraRelTop = Float.MAX_VALUE;
                float valraRelRight = -Float.MAX_VALUE;
                float valraRelBottom = -Float.MAX_VALUE;
                for (int i = 0; i < 4; ++i) {
                    stickerLeft = Math.min(stickerPoints[i * 2 + 0], stickerLeft);
                    stickerTop = Math.min(stickerPoints[i * 2 + 1], stickerTop);
                    stickerRight = Math.max(stickerPoints[i * 2 + 0], stickerRight);
                    stickerBottom = Math.max(stickerPoints[i * 2 + 1], stickerBottom);
                    valraRelLeft = Math.min(valraRelPoints[i * 2 + 0], valraRelLeft);
                    valraRelTop = Math.min(valraRelPoints[i * 2 + 1], valraRelTop);
                    valraRelRight = Math.max(valraRelPoints[i * 2 + 0], valraRelRight);
                    valraRelBottom = Math.max(valraRelPoints[i * 2 + 1], valraRelBottom);
                }

                // Each gap is the signed distance from a moved sticker edge to the matching
                // masking edge; a non-zero correction is taken only from the side that would open.
                float leftGap = stickerLeft + dx - valraRelLeft;
                float topGap = stickerTop + dy - valraRelTop;
                float rightGap = stickerRight + dx - valraRelRight;
                // The right edge is checked first, so a sticker narrower than the masking effect
                // is pulled back to its right edge. For example, with stickerRight 110, dx -30 and
                // valraRelRight 100, rightGap is -20. The applied move is then -10, and the
                // right edge stops at exactly 100.
                offsetX = rightGap < 0 ? rightGap : (leftGap > 0 ? leftGap : 0);
                float bottomGap = stickerBottom + dy - valraRelBottom;
                // Vertical counterpart of offsetX, with the bottom edge checked first in the same
                // way.
                offsetY = bottomGap < 0 ? bottomGap : (topGap > 0 ? topGap : 0);
            } else {
                // Mirroring negates the angle. For a positive angle, edgeSlope is its tangent and
                // crossSlope is the perpendicular slope. For a negative angle the roles swap and
                // the angle is shifted by a quarter turn, so the sin and cos below always see an
                // angle in (0, 90] degrees. For example, -30 degrees gives crossSlope about
                // -0.577, edgeSlope about 1.732 and a working angle of 60 degrees. extraFloat is
                // non-zero here, so neither tangent is zero.
                float angle = (float)Math.toRadians(decoration.extraFloat);
                if (decoration.mirrored) {
                    angle = -angle;
                }
                float edgeSlope;
                float crossSlope;
                if (angle > 0) {
                    edgeSlope = (float)Math.tan(angle);
                    crossSlope = -(1 / edgeSlope);
                } else {
                    crossSlope = (float)Math.tan(angle);
                    edgeSlope = -(1 / crossSlope);
                    angle += RIGHT_ANGLE_RADIANS;
                }

                PointF stickerBottomMost = new PointF();
                PointF stickerTopMost = new PointF();
                float stickerBottomMostY = -Float.MAX_VALUE;
                float stickerTopMostY = Float.MAX_VALUE;
                float valraRelLeft = Float.MAX_VALUE;
                float valraRelTop = Float.MAX_VALUE;
                float valraRelRight = -Float.MAX_VALUE;
                float valraRelBottom = -Float.MAX_VALUE;
                for (int i = 0; i < 4; ++i) {
                    // The >= and <= comparisons mean a tie between corners picks the later one.
                    if (stickerTopMostY >= stickerPoints[i * 2 + 1]) {
                        stickerTopMost.set(stickerPoints[i * 2 + 0], stickerPoints[i * 2 + 1]);
                        stickerTopMostY = stickerPoints[i * 2 + 1];
                    }

                    if (stickerBottomMostY <= stickerPoints[i * 2 + 1]) {
                        stickerBottomMost.set(stickerPoints[i * 2 + 0], stickerPoints[i * 2 + 1]);
                        stickerBottomMostY = stickerPoints[i * 2 + 1];
                    }

                    valraRelLeft = Math.min(valraRelPoints[i * 2 + 0], valraRelLeft);
                    valraRelTop = Math.min(valraRelPoints[i * 2 + 1], valraRelTop);
                    valraRelRight = Math.max(valraRelPoints[i * 2 + 0], valraRelRight);
                    valraRelBottom = Math.max(valraRelPoints[i * 2 + 1], valraRelBottom);
                }

                // Only these two extreme corners are shifted by the proposed move; the four edge
                // lines below pass through them.
                stickerBottomMost.set(stickerBottomMost.x + dx, stickerBottomMost.y + dy);
                stickerTopMost.set(stickerTopMost.x + dx, stickerTopMost.y + dy);

                // A vertical gap g to a line of slope m is a perpendicular distance of g / sqrt(m²
                // + 1). These lengths make that conversion.
                float edgeLength = (float)Math.sqrt(edgeSlope * edgeSlope + 1);
                float crossLength = (float)Math.sqrt(crossSlope * crossSlope + 1);

                offsetX = 0;
                offsetY = 0;

                // Distance of each masking effect corner beyond the nearest sticker edge.
                float gap1 = valraRelBottom - stickerBottomMost.y - (valraRelLeft - stickerBottomMost.x) * edgeSlope;
                // A positive gap means this masking corner lies past the edge line through the
                // moved bottom-most corner. The perpendicular distance is split into x and y along
                // that edge's normal with sin and cos. The four tests add into the same offsets,
                // so pushes from two edges combine.
                if (gap1 > 0) {
                    double distance = Math.abs(gap1) / edgeLength;
                    offsetX += (float)(distance * Math.sin(angle));
                    offsetY -= (float)(distance * Math.cos(angle));
                }

                float gap2 = valraRelBottom - stickerBottomMost.y - (valraRelRight - stickerBottomMost.x) * crossSlope;
                if (gap2 > 0) {
                    double distance = Math.abs(gap2) / crossLength;
                    offsetX -= (float)(distance * Math.cos(angle));
                    offsetY -= (float)(distance * Math.sin(angle));
                }

                // The top-side edges use the opposite sign, because there the masking corner must
                // lie on the other side of the line through the top-most corner.
                float gap3 = valraRelTop - stickerTopMost.y - (valraRelLeft - stickerTopMost.x) * crossSlope;
                if (gap3 < 0) {
                    double distance = Math.abs(gap3) / crossLength;
                    offsetX += (float)(Math.cos(angle) * distance);
                    offsetY += (float)(distance * Math.sin(angle));
                }

                float gap4 = valraRelTop - stickerTopMost.y - (valraRelRight - stickerTopMost.x) * edgeSlope;
                if (gap4 < 0) {
                    double distance = Math.abs(gap4) / edgeLength;
                    offsetX -= (float)(Math.sin(angle) * distance);
                    offsetY += (float)(distance * Math.cos(angle));
                }
            }

            // The applied move is the requested move minus the correction, so with the earlier
            // example dx -30 and offsetX -20 move x by -10. The result is stored as the list's
            // minMaxTransform, and decoration.transform is not assigned here.
            MinMax2DTransform movedTransform = decoration.transform.copy();
            movedTransform.reset();
            movedTransform.setPosition(movedTransform.x + (dx - offsetX), movedTransform.y + (dy - offsetY));
            decorationList.minMaxTransform = movedTransform;
            // The render rect is copied, fitted with scaleCenterInside to the restricted view
            // size, and assigned back as a new object.
            RenderRect tmpRenderRect = new RenderRect(decorationList.renderRect);
            BitmapRenderer.scaleCenterInside(tmpRenderRect, decorationView.getRestrictedWidth(), decorationView.getRestrictedHeight());
            decorationList.renderRect = tmpRenderRect;

            Drawable drawable = decoration.drawable;
            if (drawable != null) {
                decoration.layout(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        decorationView.getRestrictedWidth(), decorationView.getRestrictedHeight(), decorationList);
            }

            return decorationList;
        }
    }

    /**
     * Asks the renderer for one more frame and leaves the list unchanged.
     */
    public final void resetView() {
        renderer.requestFrames(1);
    }

    @Nullable
    public final DecorationList fitInside() {
        synchronized (decorationList) {
            if (decorationList.baseDecoration == null || d1_2.D(decorationList.baseDecoration.drawable)) {
                return null;
            }

            final DecorationList old = decorationList;
            BaseDecoration decoration = old.baseDecoration;
            if (decoration.drawable != null) {
                scale = 1.0f;
                old.resetBaseDecoration(decorationView.getRestrictedWidth(), decorationView.getRestrictedHeight());
            }

            return decorationList;
        }
    }

    @NonNull
    @Override
    public final DecorationRenderer createRenderer() {
        // A new WeakCropCallback wraps the callback on each call, which may be null. The renderer
        // gets the live list, not a copy.
        WeakCropCallback mediaDetailFragment = new WeakCropCallback(cropCallback);
        final DecorationList old = decorationList;
        return new DecorationRenderer(old, mediaDetailFragment);
    }

    @Nullable
    @Override
    public final DecorationGestureListener2 createGestureListener() {
        // This controller installs no gesture listener.
        return null;
    }

    @Nullable
    public final DecorationList rotateBy(float rotation) {
        synchronized (decorationList) {
            if (decorationList.baseDecoration == null || d1_2.D(decorationList.baseDecoration.drawable)) {
                return null;
            }
            final DecorationList old = decorationList;
            BaseDecoration decoration = old.baseDecoration;

            float degrees = decoration.extraFloat + rotation;
            float radian = (float)Math.toRadians(rotation);

            // Totals that round to zero snap to exactly zero, and the increment becomes the
            // negated old angle so the decoration lands exactly unrotated. For example, extraFloat
            // 10.3 and rotation -10.0 give 0.3, which rounds to 0, so the increment becomes -10.3
            // degrees.
            if (Math.rint(degrees) == 0) {
                degrees = 0;
                radian = (float)Math.toRadians(-decoration.extraFloat);
            }

            float absRotation = (float)Math.toRadians(degrees);
            // The limit is tested after snapping and before any field is written, so a rejected
            // call leaves the decoration as it was.
            if (Math.abs(degrees) > 45) {
                return null;
            }

            float preRotation = radian;
            float absPreRotation = absRotation;
            // A mirrored decoration turns the opposite way, so both the increment and the total
            // angle are negated.
            if (decoration.mirrored) {
                preRotation = -preRotation;
                absPreRotation = -absPreRotation;
            }
            decoration.transform.reset();
            // Standard 2D rotation of the position about the origin by the increment.
            float x = (float)(decoration.transform.x * Math.cos(preRotation) - decoration.transform.y * Math.sin(preRotation));
            float y = (float)(decoration.transform.x * Math.sin(preRotation) + decoration.transform.y * Math.cos(preRotation));

            float currentScale;
            if (degrees != 0) {
                // Calculate a minimum scale so that the image can always be filled regardless of its rotation.
                Matrix m0 = new Matrix();
                m0.reset();
                m0.postScale(decoration.transform.scaleX, decoration.transform.scaleY);
                m0.postRotate((float)Math.toDegrees(decoration.transform.rotationRadian));
                m0.postTranslate(decoration.transform.x, decoration.transform.y);
                // The extra rotation gives the corners as they will be after this step, before any
                // added scaling.
                m0.postRotate((float)Math.toDegrees(preRotation));
                float[] stickerPoints = new float[8];
                stickerPoints[0] = -0.5f;
                stickerPoints[1] = 0.5f;
                stickerPoints[2] = 0.5f;
                stickerPoints[3] = 0.5f;
                stickerPoints[4] = -0.5f;
                stickerPoints[5] = -0.5f;
                stickerPoints[6] = 0.5f;
                stickerPoints[7] = -0.5f;
                m0.mapPoints(stickerPoints);

                Matrix m1 = new Matrix();
                CropRect maskingTransform = old.mergeTransform;
                m1.reset();
                m1.postScale(maskingTransform.scaleX, maskingTransform.scaleY);
                m1.postRotate((float)Math.toDegrees(maskingTransform.rotationRadian));
                float[] valraRelPoints = new float[8];
                valraRelPoints[0] = -0.5f;
                valraRelPoints[1] = 0.5f;
                valraRelPoints[2] = 0.5f;
                valraRelPoints[3] = 0.5f;
                valraRelPoints[4] = -0.5f;
                valraRelPoints[5] = -0.5f;
                valraRelPoints[6] = 0.5f;
                valraRelPoints[7] = -0.5f;
                m1.mapPoints(valraRelPoints);

                PointF stickerBottomMost = new PointF();
                PointF stickerTopMost = new PointF();
                float valraRelBottom = -Float.MAX_VALUE;
                float valraRelRight = -Float.MAX_VALUE;
                float valraRelTop = Float.MAX_VALUE;
                float valraRelLeft = Float.MAX_VALUE;
                float stickerTopMostY = Float.MAX_VALUE;
                float stickerBottomMostY = -Float.MAX_VALUE;
                for (int i = 0; i < 4; ++i) {
                    if (stickerTopMostY >= stickerPoints[i * 2 + 1]) {
                        stickerTopMost.set(stickerPoints[i * 2 + 0], stickerPoints[i * 2 + 1]);
                        stickerTopMostY = stickerPoints[i * 2 + 1];
                    }

                    if (stickerBottomMostY <= stickerPoints[i * 2 + 1]) {
                        stickerBottomMost.set(stickerPoints[i * 2 + 0], stickerPoints[i * 2 + 1]);
                        stickerBottomMostY = stickerPoints[i * 2 + 1];
                    }

                    valraRelLeft = Math.min(valraRelPoints[i * 2 + 0], valraRelLeft);
                    valraRelTop = Math.min(valraRelPoints[i * 2 + 1], valraRelTop);
                    valraRelRight = Math.max(valraRelPoints[i * 2 + 0], valraRelRight);
                    valraRelBottom = Math.max(valraRelPoints[i * 2 + 1], valraRelBottom);
                }

                float edgeSlope;
                float crossSlope;
                // These slopes use the total angle, not the increment, so they match the sticker's
                // edges after rotation. Here the total is non-zero, so neither tangent is zero.
                if (absPreRotation > 0) {
                    edgeSlope = (float)Math.tan(absPreRotation);
                    crossSlope = -(1 / edgeSlope);
                } else {
                    crossSlope = (float)Math.tan(absPreRotation);
                    edgeSlope = -(1 / crossSlope);
                }

                // Calculate a minimum scale from information of where the intersections of
                // the sticker's four edges and the masking effect rectangle are.
                float ratio0 = intersectionRatio(edgeSlope, stickerBottomMost, new PointF(valraRelLeft, valraRelBottom));
                float ratio1 = intersectionRatio(crossSlope, stickerBottomMost, new PointF(valraRelRight, valraRelBottom));
                float ratio2 = intersectionRatio(crossSlope, stickerTopMost, new PointF(valraRelLeft, valraRelTop));
                float ratio3 = intersectionRatio(edgeSlope, stickerTopMost, new PointF(valraRelRight, valraRelTop));
                // The largest ratio is the growth needed for every masking corner to stay covered.
                // For example, ratios 0.9, 1.05, 1.1 and 0.8 give 1.1.
                currentScale = Math.max(Math.max(Math.max(ratio0, ratio1), ratio2), ratio3);

                // Shrinking is only allowed while earlier rotations have zoomed above 1, so the
                // decoration never drops below its unrotated size. For example, scale 1.0 and 0.95
                // clamp to 1.0, while scale 1.2 and 0.9 keep 0.9 and leave scale at 1.08.
                if (currentScale < 1.0f && scale <= 1.0f) {
                    currentScale = 1.0f;
                }
                scale = scale * currentScale;
            } else {
                // At zero rotation, all zoom from earlier rotations is removed at once; for
                // example, scale 1.32 gives a factor of about 0.758.
                currentScale = 1.0f / scale;
                scale = 1.0f;
            }
            decoration.extraFloat = degrees;
            // Scale and position are multiplied by the same factor, so the growth is about the
            // origin.
            decoration.transform.multiplyScale(currentScale, currentScale);
            decoration.isDirty = true;
            decoration.setPosition(x * currentScale, y * currentScale);
            decoration.transform.rotationRadian += preRotation;
            decoration.isDirty = true;

            // A copy goes into the list, so later edits to the decoration's transform do not
            // change the stored snapshot.
            decorationList.minMaxTransform = decoration.transform.copy();
            RenderRect tmpRenderRect = new RenderRect(decorationList.renderRect);
            BitmapRenderer.scaleCenterInside(tmpRenderRect, decorationView.getRestrictedWidth(), decorationView.getRestrictedHeight());
            old.renderRect = tmpRenderRect;

            Drawable drawable = decoration.drawable;
            if (drawable != null) {
                decoration.layout(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        decorationView.getRestrictedWidth(), decorationView.getRestrictedHeight(), decorationList);
            }

            return decorationList;
        }
    }

    /**
     * Fills two merged transforms through StickerRenderer.applyRenderTransform, both with the
     * drawable's intrinsic size and the same fixed 10000 by 10000 target so the results are
     * comparable. The first comes from the reference list's render rect, minMaxTransform and
     * angle, or from angle 0, an empty RenderRect and a null transform when the reference or its
     * base decoration is absent. The second comes from this list. If there is no base decoration
     * or drawable, it returns early and leaves both outputs untouched.
     */
    public final void computeTransforms(@Nullable DecorationList fitToBoundsDecorationList,
                                        MergeMinMax2DTransform outValraRelDecorationMergeTransform,
                                        MergeMinMax2DTransform outStickerDecorationMergeTransform) {
        BaseDecoration drawableDecoration = decorationList.baseDecoration;
        if (drawableDecoration == null) {
            return;
        }
        Drawable drawable = drawableDecoration.drawable;
        if (drawable == null) {
            return;
        }

        if (fitToBoundsDecorationList != null) {
            final ValraRelDecoration drawableDecoration2 = fitToBoundsDecorationList.baseDecoration;
            if (drawableDecoration2 != null) {
                float preRotation = (float)Math.toRadians(drawableDecoration2.extraFloat);
                if (fitToBoundsDecorationList.baseDecoration.mirrored) {
                    preRotation = -preRotation;
                }
                StickerRenderer.applyRenderTransform(
                        outValraRelDecorationMergeTransform, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        10000, 10000, preRotation, new RenderRect(fitToBoundsDecorationList.renderRect),
                        fitToBoundsDecorationList.minMaxTransform, new MergeMinMax2DTransform());
            } else {
                StickerRenderer.applyRenderTransform(
                        outValraRelDecorationMergeTransform, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        10000, 10000, 0, new RenderRect(), null, new MergeMinMax2DTransform());
            }
        } else {
            StickerRenderer.applyRenderTransform(
                    outValraRelDecorationMergeTransform, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    10000, 10000, 0, new RenderRect(), null, new MergeMinMax2DTransform());
        }

        // A mirrored decoration's angle is negated, as in moveBy and rotateBy.
        float angle = (float)Math.toRadians(drawableDecoration.extraFloat);
        if (drawableDecoration.mirrored) {
            angle = -angle;
        }
        StickerRenderer.applyRenderTransform(
                outStickerDecorationMergeTransform, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                10000, 10000, angle, new RenderRect(decorationList.renderRect),
                decorationList.minMaxTransform, new MergeMinMax2DTransform());
    }

    @Nullable
    public final DecorationList fitToSize(int width, int height, boolean useSourceSize) {
        synchronized (decorationList) {
            if (decorationList.baseDecoration == null || d1_2.D(decorationList.baseDecoration.drawable)) {
                return null;
            }

            final DecorationList old = decorationList;
            BaseDecoration decoration = old.baseDecoration;

            int fitToWidth = width;
            int fitToHeight = height;
            if (useSourceSize) {
                if (decoration.drawable == null) {
                    return null;
                }

                fitToWidth = decoration.drawable.getIntrinsicWidth();
                fitToHeight = decoration.drawable.getIntrinsicHeight();
            }

            // The angle is saved first, because rotateBy(-rotation) brings the total to exactly 0
            // and overwrites extraFloat. Its null result is not checked.
            final float rotation = decoration.extraFloat;
            scale = 1.0f;
            rotateBy(-rotation);

            RenderRect tmpRenderRect = new RenderRect(decorationList.renderRect);
            float aspect = (float)fitToHeight / (float)fitToWidth;

            float renderAspect = tmpRenderRect.height() / tmpRenderRect.width();
            // Only bottom is scaled, by target aspect over current aspect. When top is 0, the
            // height becomes width times aspect; for example, 200 by 100 with a target of 1 scales
            // bottom by 2, to 200.
            float renderAspectScale = aspect / renderAspect;
            tmpRenderRect.bottom *= renderAspectScale;

            float scaleWidth;
            float scaleHeight;
            // When the render rect's visible flag is set, the width and height limits take scaleY
            // and scaleX swapped.
            if (tmpRenderRect.visible) {
                scaleWidth = Math.abs(decoration.transform.scaleY);
                scaleHeight = Math.abs(decoration.transform.scaleX);
            } else {
                scaleWidth = Math.abs(decoration.transform.scaleX);
                scaleHeight = Math.abs(decoration.transform.scaleY);
            }

            // A rect taller than the decoration is shrunk into the decoration's scaled size; a
            // shorter one is left as is.
            if (tmpRenderRect.height() > scaleHeight) {
                BitmapRenderer.scaleCenterInside(tmpRenderRect, scaleWidth, scaleHeight);
            }

            // Compares the crop's half-height edges with the decoration's extents at its current
            // y. The shift brings the nearer decoration edge to the crop edge. For example, crop
            // height 100, scaleHeight 120 and y -20 give top 50 and deltaTop 40, so deltaY is 10.
            float top = tmpRenderRect.height() / 2;
            float bottom = - (tmpRenderRect.height() / 2);
            float deltaTop = scaleHeight / 2 + decoration.transform.y;
            float deltaBottom = - scaleHeight / 2 + decoration.transform.y;

            float deltaY = 0;
            if (top > deltaTop) {
                deltaY = top - deltaTop;
            } else if (bottom < deltaBottom) {
                deltaY = bottom - deltaBottom;
            }
            decoration.translate(0, deltaY);

            // The shift is kept so it can be replayed after the rotation is restored, when the
            // unrotated frame no longer applies.
            float crop_top = deltaY;

            float curAspect = (float) decorationView.getRestrictedHeight()
                    /  (float)decorationView.getRestrictedWidth();

            float resultAspect;
            // Converts the shift from render-rect units to restricted-view pixels, using the
            // dimension that limits the fit. A target taller than the view uses the height ratio;
            // otherwise the width ratio is used.
            if (aspect > curAspect) {
                resultAspect = (float) decorationView.getRestrictedHeight()
                        / tmpRenderRect.height();
            } else {
                resultAspect = (float) decorationView.getRestrictedWidth()
                    / tmpRenderRect.width();
            }

            crop_top *= resultAspect;
            decorationList.minMaxTransform = decoration.transform.copy();

            old.renderRect = tmpRenderRect;

            Drawable drawable = decoration.drawable;
            if (drawable != null) {
                decoration.layout(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                        decorationView.getRestrictedWidth(), decorationView.getRestrictedHeight(), decorationList);
            }

            // Scale is reset so rotateBy works out the cover scale again for the reshaped crop.
            this.scale = 1.0f;
            this.rotateBy(rotation);

            // Maps the saved vertical shift into the rotated frame, scaled by the zoom that
            // rotateBy just applied, with the angle negated when mirrored. mapVectors ignores
            // translation, and moveBy then clamps the move so the mask stays covered.
            Matrix invert = new Matrix();
            invert.reset();
            invert.postScale(scale, scale);
            if (decoration.mirrored) {
                invert.postRotate(-rotation);
            } else {
                invert.postRotate(rotation);
            }

            float[] offset = new float[] { 0, crop_top };
            invert.mapVectors(offset);

            this.moveBy(-offset[0], -offset[1]);
            this.scale = 1.0f;

            return decorationList;
        }
    }

    /**
     * Applies the pair's fitTransform to a copy of the decoration's transform and stores the
     * result as the list's minMaxTransform. The render rect becomes the frame size fitted within
     * the image rect's size. It returns false without a base decoration or drawable, and otherwise
     * the fitsWithin result. The log call runs before the lock is taken.
     */
    public final boolean crop2(@NonNull FitRectPair fitRectPair) {
        Logger2.log(TAG,
                "crop() called with: cropRect = [" + fitRectPair + "]");
        synchronized (decorationList) {
            if (decorationList.baseDecoration == null) {
                return false;
            }
            BaseDecoration drawableDecoration = decorationList.baseDecoration;
            Drawable drawable = drawableDecoration.drawable;
            if (drawable == null) {
                return false;
            }

            scale = 1.0f;

            MinMax2DTransform croppedTransform = drawableDecoration.transform.copy();

            croppedTransform.reset();

            CropRect fitCrop = fitRectPair.fitTransform();
            // Scale is multiplied, and then position is scaled and offset, giving x' = x·sx + tx;
            // for example, x 10, sx 2 and tx 5 give 25. Rotation is added.
            croppedTransform.setScale(croppedTransform.scaleX * fitCrop.scaleX, croppedTransform.scaleY * fitCrop.scaleY);
            croppedTransform.setPosition(croppedTransform.x * fitCrop.scaleX + fitCrop.x,
                    croppedTransform.y * fitCrop.scaleY + fitCrop.y);
            croppedTransform.rotationRadian += fitCrop.rotationRadian;

            decorationList.minMaxTransform = croppedTransform;
            Logger2.log(TAG, "crop() : croppedTransform = " + croppedTransform);
            RectF cropRect = fitRectPair.imageRect;
            RectF viewRect = fitRectPair.frameRect;

            // Unlike moveBy, this writes into the existing renderRect object with set instead of
            // replacing it.
            RectF newRenderRect = new RectF(0, 0, viewRect.width(), viewRect.height());
            BitmapRenderer.scaleCenterInside(newRenderRect, cropRect.width(), cropRect.height());
            decorationList.renderRect.set(newRenderRect);

            return fitsWithin(drawableDecoration, drawable);
        }
    }

    @Nullable
    public final Pair<MinMax2DTransform, MinMax2DTransform> getCropTransforms(
            @Nullable FitRectPair fitRect) {
        if (decorationList.baseDecoration == null
                || d1_2.D(decorationList.baseDecoration.drawable)) {
            return null;
        }
        MinMax2DTransform newDecorationMergeTransform = decorationList.baseDecoration.transform.copy();
        MinMax2DTransform newValraRelMergeTransform = decorationList.mergeTransform.copy();
        if (fitRect != null) {
            RectF frameRect = fitRect.frameRect;
            RectF viewRect = fitRect.imageRect;
            float scaleX = frameRect.width() / viewRect.width();
            float scaleY = frameRect.height() / viewRect.height();
            float transX = frameRect.centerX() - viewRect.centerX();
            float transY = -(frameRect.centerY() - viewRect.centerY());
            newValraRelMergeTransform.multiplyScale(scaleX, scaleY);
            newValraRelMergeTransform.setPosition(transX, transY);
        } else {
            // Without a fit rect, only the position is zeroed and the scale is kept.
            newValraRelMergeTransform.setPosition(0.0f, 0.0f);
        }
        return new Pair<>(newDecorationMergeTransform, newValraRelMergeTransform);
    }

    @Nullable
    public final Pair<MinMax2DTransform, MinMax2DTransform> getTransforms() {
        if (decorationList.baseDecoration == null
                || d1_2.D(decorationList.baseDecoration.drawable)) {
            return null;
        }
        MinMax2DTransform newDecorationMergeTransform = decorationList.baseDecoration.transform.copy();
        MinMax2DTransform newValraRelMergeTransform = decorationList.mergeTransform.copy();
        return new Pair<>(newDecorationMergeTransform, newValraRelMergeTransform);
    }

    /**
     * Compares the mirrored flag with the reference list's. Without a reference, the flag itself
     * is the answer, so any mirroring counts as a change from the original.
     */
    public final boolean isMirrorChanged(@Nullable DecorationList fitToBoundsDecorationList) {
        if (decorationList.decorations.isEmpty()) {
            return false;
        }
        if (decorationList.baseDecoration == null) {
            return false;
        }
        BaseDecoration decoration = decorationList.baseDecoration;
        if (fitToBoundsDecorationList != null && fitToBoundsDecorationList.baseDecoration != null) {
            return (fitToBoundsDecorationList.baseDecoration.mirrored != decoration.mirrored);
        } else {
            return decoration.mirrored;
        }
    }

    /**
     * Every check runs against a null reference, which means the drawable's original state, and
     * evaluation stops at the first one that reports a change.
     */
    public final boolean isUnchanged() {
        return (!isMirrorChanged(null) && !isRotatedByQuarterTurns(null) && !isRotationChanged(null) &&
                !isAspectRatioChanged(null) && !isSizeChanged(null));
    }

    /**
     * Compares aspect ratios by cross-multiplying and rounding, which avoids dividing by a zero
     * dimension. For example, 4000 by 3000 against 400 by 300 gives 1,200,000 on both sides. A
     * null reference, or a null minMaxTransform on this list, falls back to the drawable's
     * intrinsic size, and the visible flag swaps width and height.
     */
    public final boolean isAspectRatioChanged(@Nullable DecorationList fitToBoundsDecorationList) {
        if (decorationList.decorations.isEmpty()) {
            return false;
        }
        BaseDecoration drawableDecoration = decorationList.baseDecoration;
        if (drawableDecoration == null) {
            return false;
        }
        Drawable drawable = drawableDecoration.drawable;
        if (drawable == null) {
            return false;
        }
        float aspectWidth;
        float aspectHeight;
        if (fitToBoundsDecorationList == null) {
            aspectWidth = drawable.getIntrinsicWidth();
            aspectHeight = drawable.getIntrinsicHeight();
        } else if (fitToBoundsDecorationList.renderRect.visible) {
            aspectWidth = fitToBoundsDecorationList.renderRect.height();
            aspectHeight = fitToBoundsDecorationList.renderRect.width();
        } else {
            aspectWidth = fitToBoundsDecorationList.renderRect.width();
            aspectHeight = fitToBoundsDecorationList.renderRect.height();
        }
        float curWidth;
        float curHeight;
        if (decorationList.minMaxTransform == null) {
            curWidth = drawable.getIntrinsicWidth();
            curHeight = drawable.getIntrinsicHeight();
        } else if (decorationList.renderRect.visible) {
            curWidth = decorationList.renderRect.height();
            curHeight = decorationList.renderRect.width();
        } else {
            curWidth = decorationList.renderRect.width();
            curHeight = decorationList.renderRect.height();
        }
        return (Math.rint(aspectWidth * curHeight) != Math.rint(aspectHeight * curWidth));
    }

    /**
     * Removes each merged transform's fine rotation (extraFloat) so only the coarse part remains,
     * then counts the difference in rounded quarter turns modulo 4. For example, π gives 2, so the
     * result is true, while 2π gives 4 % 4 = 0, which is false. A mirror change flips the sign
     * first.
     */
    public final boolean isRotatedByQuarterTurns(@Nullable DecorationList fitToBoundsDecorationList) {
        if (decorationList.decorations.isEmpty()) {
            return false;
        }
        MergeMinMax2DTransform tmpValraRelMergeTransform = new MergeMinMax2DTransform();
        MergeMinMax2DTransform tmpStickerMergeTransform = new MergeMinMax2DTransform();
        computeTransforms(fitToBoundsDecorationList, tmpValraRelMergeTransform, tmpStickerMergeTransform);

        float radian = 0;
        if (fitToBoundsDecorationList != null && fitToBoundsDecorationList.baseDecoration != null) {
            float rotation = (float)Math.toRadians(fitToBoundsDecorationList.baseDecoration.extraFloat);
            if (fitToBoundsDecorationList.baseDecoration.mirrored) {
                rotation = -rotation;
            }
            radian = tmpValraRelMergeTransform.rotationRadian - rotation;
        }

        float degree = 0.0f;
        if (decorationList.baseDecoration != null) {
            float rotation = (float)Math.toRadians(decorationList.baseDecoration.extraFloat);
            if (decorationList.baseDecoration.mirrored) {
                rotation = -rotation;
            }
            degree = tmpStickerMergeTransform.rotationRadian - rotation;
            if (isMirrorChanged(fitToBoundsDecorationList)) {
                degree = -degree;
            }
            degree -= radian;
        }

        float count = (float)Math.rint(Math.abs(degree) / RIGHT_ANGLE_RADIANS) % 4;
        return (count > 0);
    }

    /**
     * Exact float comparison of the fine angles in degrees, with the reference angle taken as 0
     * when it is absent.
     */
    public final boolean isRotationChanged(@Nullable DecorationList fitToBoundsDecorationList) {
        if (decorationList.decorations.isEmpty()) {
            return false;
        }
        float valraRelRotation = 0.0f;
        if (fitToBoundsDecorationList != null && fitToBoundsDecorationList.baseDecoration != null) {
            valraRelRotation = fitToBoundsDecorationList.baseDecoration.extraFloat;
        }
        float stickerRotation = 0.0f;
        if (decorationList.baseDecoration != null) {
            stickerRotation = decorationList.baseDecoration.extraFloat - valraRelRotation;
        }
        return (stickerRotation != 0);
    }

    /**
     * Compares the two merged transforms' scales after rounding to whole numbers and dropping the
     * sign, so mirroring alone does not count as a size change.
     */
    public final boolean isSizeChanged(@Nullable DecorationList fitToBoundsDecorationList) {
        if (decorationList.decorations.isEmpty()) {
            return false;
        }
        final BaseDecoration drawableDecoration = decorationList.baseDecoration;
        if (drawableDecoration == null) {
            return false;
        }
        Drawable drawable = drawableDecoration.drawable;
        if (drawable == null) {
            return false;
        }

        MergeMinMax2DTransform tmpValraRelMergeTransform = new MergeMinMax2DTransform();
        MergeMinMax2DTransform tmpStickerMergeTransform = new MergeMinMax2DTransform();
        computeTransforms(fitToBoundsDecorationList, tmpValraRelMergeTransform, tmpStickerMergeTransform);

        float baseScaleX = Math.abs((float)Math.rint(tmpValraRelMergeTransform.scaleX));
        float baseScaleY = Math.abs((float)Math.rint(tmpValraRelMergeTransform.scaleY));
        float scaleX = Math.abs((float)Math.rint(tmpStickerMergeTransform.scaleX));
        float scaleY = Math.abs((float)Math.rint(tmpStickerMergeTransform.scaleY));
        return (baseScaleX != scaleX || baseScaleY != scaleY);
    }

    /**
     * Runs layout first so the transform reflects the current list, then divides the decoration's
     * scale by the masking scale on each axis. Each ratio must not exceed the drawable's intrinsic
     * size on that axis; for example, 5000 / 2 = 2500 passes against a width of 4000. crop2 calls
     * this with the lock already held, which the reentrant monitor allows.
     */
    public final boolean fitsWithin(@NonNull BaseDecoration baseDecoration,
                                    @NonNull Drawable drawable) {
        synchronized (decorationList) {
            float drawableWidth = drawable.getIntrinsicWidth();
            float drawableHeight = drawable.getIntrinsicHeight();
            baseDecoration.layout(drawableWidth, drawableHeight,
                    decorationView.getRestrictedWidth(), decorationView.getRestrictedHeight(), decorationList);
            CropRect tmpValraRelMergeTransform = decorationList.mergeTransform;
            CropRect tmpStickerMergeTransform = baseDecoration.transform;
            float newScaleX = tmpStickerMergeTransform.scaleX / tmpValraRelMergeTransform.scaleX;
            float newScaleY = tmpStickerMergeTransform.scaleY / tmpValraRelMergeTransform.scaleY;
            return ((newScaleX <= drawableWidth && newScaleY <= drawableHeight));
        }
    }

}

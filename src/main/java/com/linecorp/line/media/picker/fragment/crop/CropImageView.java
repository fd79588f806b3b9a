/*
 * setupLayout centres and scales the image into imageRect, and fitFrame places frameRect on it,
 * either over the whole image or at the ratio's largest centred size. On a touch, edgesAt sorts
 * the grab into edges to resize or an image move. resizeFrame then clamps the frame to imageRect
 * and a minimum size and reapplies the ratio. A changed frame on release is posted with a 300 ms
 * delay, and the next touch cancels a post still waiting. onDraw shades everything outside the
 * frame, rotated by canvasRotateDegree.
 */
package com.linecorp.line.media.picker.fragment.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.core.ActionTask;
import app.media.editor.FitRectPair;

/**
 * The crop frame over the edited image (the image itself is drawn by the DecorationView below):
 * imageRect is where the image lies in the view, frameRect the crop frame inside it. Dragging a
 * frame edge or corner resizes the frame (keeping the ratio unless free); on release the new frame
 * is handed to the crop screen (ActionTask kind 16) through pendingCropRect. Dragging inside the
 * frame moves the image (OnCropListener.onImageMoved).
 */
public class CropImageView extends View {

    public enum CropMode {
        RATIO_FREE,
        RATIO_FIT_IMAGE,
        RATIO_CUSTOM
    }

    public interface OnCropListener {
        void onImageMoved(float dx, float dy);
    }

    /**
     * Edge bits combine, so a corner uses two bits (left plus top is 3). MOVE_IMAGE is never
     * combined with them, and 0 means no drag.
     */
    private static final int EDGE_LEFT = 1;
    private static final int EDGE_TOP = 2;
    private static final int EDGE_RIGHT = 4;
    private static final int EDGE_BOTTOM = 8;
    private static final int MOVE_IMAGE = 16;
    /**
     * A touch during this delay cancels the pending apply, so quick successive drags are applied
     * once.
     */
    private static final long APPLY_DELAY_MS = 300L;

    public final RectF imageRect = new RectF();
    public final RectF frameRect = new RectF();
    /**
     * This holds the frame as of the last layout or reset, and a release that leaves frameRect
     * equal to it posts nothing.
     */
    public final RectF currentCropRect = new RectF();
    public RectF pendingCropRect;
    public OnCropListener cropListener;
    public boolean isInitialized;
    public boolean showRatioGuide;
    public float imageWidth;
    public float imageHeight;
    public int viewWidth;
    public int viewHeight;

    public CropMode cropMode = CropMode.RATIO_FREE;
    public int ratioX = 1;
    public int ratioY = 1;
    public boolean circleMask;
    public float initialFrameScale = 1.0F;
    public float canvasRotateDegree;
    public Drawable handleDrawable;
    public float handleMargin;

    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    /**
     * touchSlop is both the grab distance around the frame and, doubled, the frame's minimum side.
     * For example, at density 3 it is 72 px, which makes the minimum 144 px.
     */
    private final float touchSlop;
    private int dragMode;
    private float lastX;
    private float lastY;
    private final ActionTask applyTask = new ActionTask(16, this);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(0xFFFFFFFF);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(density);
        guidePaint.setColor(0x80FFFFFF);
        overlayPaint.setColor(0xB2000000);
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public void setInitialFrameScale(float scale) {
        initialFrameScale = scale;
    }

    public void setOnCropListener(OnCropListener listener) {
        cropListener = listener;
    }

    public void setOverlayColor(int color) {
        overlayPaint.setColor(color);
        invalidate();
    }

    public void setFrameBackgroundColor(int color) {
        guidePaint.setColor(color);
        invalidate();
    }

    public void setHandleImageDrawable(int resId) {
        handleDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    /**
     * The margin is converted from dp to pixels here: at density 2.5 a margin of 4 gives 10 px.
     */
    public void setHandleImageMargin(float marginDp) {
        handleMargin = marginDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        // Only RATIO_FIT_IMAGE refits at once, and only after the image has been laid out; other
        // modes keep the frame until the next fitFrame.
        if (mode == CropMode.RATIO_FIT_IMAGE && imageRect.width() > 0 && imageRect.height() > 0) {
            fitFrame();
        }
    }

    /**
     * A fixed width:height for the frame; the frame is fitted into the image at once.
     */
    public void setRatio(int ratioX, int ratioY, boolean circleMask, boolean fitNow) {
        cropMode = CropMode.RATIO_CUSTOM;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        this.circleMask = circleMask;
        // Before setupLayout, imageRect is empty, so the fitting waits for the layout to call
        // fitFrame.
        if (imageRect.width() > 0 && imageRect.height() > 0) {
            fitFrame();
        }
    }

    public void setFixedRatio(int ratioX, int ratioY, boolean circleMask, boolean fitNow) {
        setRatio(ratioX, ratioY, circleMask, fitNow);
    }

    public void setCanvasRotateDegree(float degree) {
        canvasRotateDegree = degree;
        invalidate();
    }

    /** The image rect as an animation step gives it; the frame follows it. */
    public void setImageRectDirect(RectF rect) {
        // The ratio is not reapplied here, and currentCropRect keeps its old value for the next
        // release to compare against.
        imageRect.set(rect);
        frameRect.set(rect);
        invalidate();
    }

    /**
     * Both rects are copies, so the caller may hold on to them while the view's own rects keep
     * changing.
     */
    public FitRectPair getCropRect() {
        return new FitRectPair(new RectF(imageRect), new RectF(frameRect));
    }

    /** The frame back on the whole image (or its ratio's largest rect), as the current crop. */
    public void reset() {
        fitFrame();
        canvasRotateDegree = 0.0F;
        currentCropRect.set(frameRect);
        pendingCropRect = null;
        invalidate();
    }

    /**
     * Lays the image (imageWidth x imageHeight) centred inside the view's padded area, scaled by
     * the initial frame scale, and the frame on it.
     */
    public void setupLayout(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // This return comes before isInitialized is set, so until both sizes are known onDraw
        // draws nothing and touches are refused.
        if (width <= 0 || height <= 0 || imageWidth <= 0 || imageHeight <= 0) {
            return;
        }
        // Example: a 1000x500 area with a 4000x3000 image and scale 1 gives min(0.25, 0.1667) =
        // 0.1667. The image becomes 666.7x500, placed 166.7 px in from the left padding and 0 from
        // the top. A scale below 1 leaves a margin on every side.
        float scale = Math.min(width / imageWidth, height / imageHeight) * initialFrameScale;
        float w = imageWidth * scale;
        float h = imageHeight * scale;
        float left = getPaddingLeft() + (width - w) / 2f;
        float top = getPaddingTop() + (height - h) / 2f;
        imageRect.set(left, top, left + w, top + h);
        fitFrame();
        // This copy is taken after fitting, so a release that leaves the frame untouched posts
        // nothing.
        currentCropRect.set(frameRect);
        isInitialized = true;
        invalidate();
    }

    private void fitFrame() {
        frameRect.set(imageRect);
        // Free mode, fit-image mode and any non-positive ratio all keep the frame equal to the
        // whole image.
        if (cropMode != CropMode.RATIO_CUSTOM || ratioX <= 0 || ratioY <= 0) {
            return;
        }
        // Example: 16:9 on an 800x800 image gives ratio 0.5625 and h = 450, so the frame is
        // 800x450 with its top at 175. With 9:16, h = 1422 exceeds 800, so h becomes 800 and w
        // becomes 450.
        float ratio = (float) ratioY / ratioX;
        float w = imageRect.width();
        float h = w * ratio;
        if (h > imageRect.height()) {
            h = imageRect.height();
            w = h / ratio;
        }
        float cx = imageRect.centerX();
        float cy = imageRect.centerY();
        frameRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The padded content size is passed here, and setupLayout adds the left and top padding
        // back when placing the image.
        setupLayout(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInitialized) {
            return;
        }
        canvas.save();
        // The rotation is about the frame's centre and turns the overlay, the guides and the
        // handle together.
        canvas.rotate(canvasRotateDegree, frameRect.centerX(), frameRect.centerY());
        overlayPath.reset();
        // The view rect is added clockwise and the frame counter-clockwise, so under the default
        // winding fill the frame becomes a hole and only the area outside it is shaded.
        overlayPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleMask) {
            overlayPath.addOval(frameRect, Path.Direction.CCW);
        } else {
            overlayPath.addRect(frameRect, Path.Direction.CCW);
        }
        canvas.drawPath(overlayPath, overlayPaint);
        // The thirds guides show only during a drag; release sets dragMode to 0, which hides them.
        if (showRatioGuide && dragMode != 0) {
            float thirdW = frameRect.width() / 3f;
            float thirdH = frameRect.height() / 3f;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(frameRect.left + thirdW * i, frameRect.top, frameRect.left + thirdW * i, frameRect.bottom, guidePaint);
                canvas.drawLine(frameRect.left, frameRect.top + thirdH * i, frameRect.right, frameRect.top + thirdH * i, guidePaint);
            }
        }
        if (handleDrawable != null) {
            // The handle drawable replaces the plain stroke and is stretched over the frame, grown
            // by handleMargin on each side.
            handleDrawable.setBounds(Math.round(frameRect.left - handleMargin), Math.round(frameRect.top - handleMargin),
                    Math.round(frameRect.right + handleMargin), Math.round(frameRect.bottom + handleMargin));
            handleDrawable.draw(canvas);
        } else {
            canvas.drawRect(frameRect, framePaint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isInitialized || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(applyTask);
                dragMode = edgesAt(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                // Because DOWN is consumed only on or near the frame, touches elsewhere bring no
                // MOVE or UP to this view.
                return dragMode != 0;
            case MotionEvent.ACTION_MOVE:
                // Deltas are taken from the previous event, not from the DOWN point, so each move
                // adds only its own step.
                float dx = x - lastX;
                float dy = y - lastY;
                lastX = x;
                lastY = y;
                if (dragMode == MOVE_IMAGE) {
                    if (cropListener != null) {
                        cropListener.onImageMoved(dx, dy);
                    }
                } else if (dragMode != 0) {
                    resizeFrame(dx, dy);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a resize that changed the frame is handed off; an image move posts nothing,
                // and CANCEL is treated like UP.
                if (dragMode != 0 && dragMode != MOVE_IMAGE && !frameRect.equals(currentCropRect)) {
                    // This is a copy, so later drags do not alter the rect that the task reads.
                    pendingCropRect = new RectF(frameRect);
                    postDelayed(applyTask, APPLY_DELAY_MS);
                }
                dragMode = 0;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private int edgesAt(float x, float y) {
        RectF outer = new RectF(frameRect);
        outer.inset(-touchSlop, -touchSlop);
        // Example: with a frame of 100..500 on both axes and touchSlop 72, (120,300) gives
        // EDGE_LEFT, (120,110) gives left plus top = 3, (300,300) gives MOVE_IMAGE, and x = 10
        // lies outside the grown rect and gives 0.
        if (!outer.contains(x, y)) {
            return 0;
        }
        int edges = 0;
        // Left is tested before right and top before bottom, so a touch within reach of both edges
        // picks left or top.
        if (Math.abs(x - frameRect.left) < touchSlop) {
            edges |= EDGE_LEFT;
        } else if (Math.abs(x - frameRect.right) < touchSlop) {
            edges |= EDGE_RIGHT;
        }
        if (Math.abs(y - frameRect.top) < touchSlop) {
            edges |= EDGE_TOP;
        } else if (Math.abs(y - frameRect.bottom) < touchSlop) {
            edges |= EDGE_BOTTOM;
        }
        return edges != 0 ? edges : MOVE_IMAGE;
    }

    /** Moves the dragged edges, keeps the ratio in custom mode and the frame inside the image. */
    private void resizeFrame(float dx, float dy) {
        // Each edge is clamped first to imageRect and then away from the opposite edge, so the
        // minimum size wins when the two conflict.
        float min = touchSlop * 2;
        RectF next = new RectF(frameRect);
        if ((dragMode & EDGE_LEFT) != 0) next.left = Math.min(Math.max(next.left + dx, imageRect.left), next.right - min);
        if ((dragMode & EDGE_RIGHT) != 0) next.right = Math.max(Math.min(next.right + dx, imageRect.right), next.left + min);
        if ((dragMode & EDGE_TOP) != 0) next.top = Math.min(Math.max(next.top + dy, imageRect.top), next.bottom - min);
        if ((dragMode & EDGE_BOTTOM) != 0) next.bottom = Math.max(Math.min(next.bottom + dy, imageRect.bottom), next.top + min);
        if (cropMode == CropMode.RATIO_CUSTOM && ratioX > 0 && ratioY > 0) {
            float ratio = (float) ratioY / ratioX;
            boolean horizontal = (dragMode & (EDGE_LEFT | EDGE_RIGHT)) != 0;
            // A drag that includes left or right sets the width from the new width; a pure top or
            // bottom drag derives the width from the new height.
            float w = horizontal ? next.width() : next.height() / ratio;
            float h = w * ratio;
            // maxH and maxW are the room from the fixed edges to the image's far sides. Example:
            // at 1:1, a right drag to 600 wide with only 400 of room below gives h = 400 and then
            // w = 400.
            float maxH = (dragMode & EDGE_TOP) != 0 ? next.bottom - imageRect.top : imageRect.bottom - next.top;
            float maxW = (dragMode & EDGE_LEFT) != 0 ? next.right - imageRect.left : imageRect.right - next.left;
            if (h > maxH) {
                h = maxH;
                w = h / ratio;
            }
            if (w > maxW) {
                w = maxW;
                h = w * ratio;
            }
            // The dragged sides move while the opposite edges stay put. A pure horizontal drag
            // recomputes the bottom, and a pure vertical drag recomputes the right.
            if ((dragMode & EDGE_LEFT) != 0) next.left = next.right - w; else next.right = next.left + w;
            if ((dragMode & EDGE_TOP) != 0) next.top = next.bottom - h; else next.bottom = next.top + h;
        }
        frameRect.set(next);
    }
}

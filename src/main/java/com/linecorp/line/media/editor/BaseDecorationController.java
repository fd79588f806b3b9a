/*
 * Holds a shared DecorationList that a DecorationView displays and edits. Touches go through a
 * TouchDispatcher to a subclass-supplied gesture listener. A DecorationRenderer is attached as the
 * texture surface listener and draws the list. The list itself is the lock: every method that
 * reads or changes it synchronizes on it, because it is used from more than one thread. Size
 * changes on the view re-fit the base decoration into the view's restricted size. Consumed touches
 * and position resets call releaseResources on the renderer.
 */
package com.linecorp.line.media.editor;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import com.linecorp.line.debug.DebugLog;
import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.gesture.TouchDispatcher;
import com.linecorp.line.media.editor.gesture.handler.TouchGestureListener;
import com.linecorp.line.media.editor.render.DecorationRenderer;

public abstract class BaseDecorationController implements DecorationRenderer.DecorationCallback {

    protected final DecorationView decorationView;

    protected final DecorationList decorations;

    protected final DecorationRenderer decorationPresenter;

    private final TouchDispatcher gestureHandler;

    /**
     * Volatile so that a value written by setGestureEnabled on one thread is seen by TouchListener
     * on the UI thread without locking.
     */
    private volatile boolean gestureEnabled = true;

    /* package */ BaseDecorationController(DecorationView decorationView) {
        this.decorationView = decorationView;

        // The list must exist before createPresenter and createEditListener run, because both
        // receive it, and subclass overrides read it.
        this.decorations = new DecorationList();
        this.decorationPresenter = createPresenter();
        this.gestureHandler = new TouchDispatcher(decorationView.getContext());
        // createEditListener is abstract and is called during construction. Subclass fields set in
        // their own constructors are still unset here, so overrides may rely only on fields
        // assigned above this line.
        this.gestureHandler.setListener(createEditListener());

        // The renderer is wrapped and attached to the texture view, so it is notified of surface
        // events.
        this.decorationView.getTextureView().setSurfaceTextureListener(new f.d.g.d(decorationPresenter));
        this.decorationView.setOnTouchListener(new TouchListener());
        this.decorationView.setOnSizeChangedListener(new SizeChangeListener());
    }

    @Override
    public void onDecorationLoaded(MediaDecoration decoration) {
        DebugLog.debug("DecorationController", "loading decoration - complete : " + decoration);
    }

    @Override
    public void onDecorationCreated(MediaDecoration decoration) {
        DebugLog.debug("DecorationController", "loading decoration - progress : " + decoration);
    }

    @Override
    public void onDecorationFailed(MediaDecoration decoration, Throwable error) {
        DebugLog.debug("DecorationController", "loading decoration - fail");
    }

    public void addDecoration(MediaDecoration decoration) {
        synchronized (decorations) {
            decorations.addDecoration(decoration);
        }
    }

    /**
     * The list is cloned under the lock so callers get a consistent snapshot that later edits
     * cannot change.
     */
    public DecorationList getDecorationsCopy() {
        synchronized (decorations) {
            return decorations.clone();
        }
    }

    protected DecorationRenderer createPresenter() {
        return new DecorationRenderer(decorations, null);
    }

    /**
     * Returns the live list without locking. Callers that read or change it must synchronize on it
     * themselves.
     */
    public DecorationList getDecorations() {
        return decorations;
    }

    public MediaDecoration getDecoration(int zOrder) {
        synchronized (decorations) {
            // Any index at or past the current size returns null instead of throwing.
            return decorations.size() <= zOrder ? null : decorations.getDecorationAt(zOrder);
        }
    }

    public boolean isPortrait() {
        synchronized (decorations) {
            final RectF renderRect = decorations.getRenderRect();
            boolean decorationPortrait = true;
            // A render rect no larger than 1x1 counts as unset. The orientation then comes from
            // the base drawable's intrinsic size, and with no base drawable the result is
            // landscape (false).
            if (renderRect.width() <= 1f && renderRect.height() <= 1f) {
                // 디코레이션 정보가 없는 경우 baseDecoration을 기준으로 비율을 계산
                if (decorations.getBaseDecoration() != null && decorations.getBaseDecoration().getDrawable() != null) {
                    Drawable drawable = decorations.getBaseDecoration().getDrawable();
                    decorationPortrait  = drawable.getIntrinsicWidth() < drawable.getIntrinsicHeight();
                } else {
                    decorationPortrait = false;
                }
            } else {
                // Sizes are rounded first: 1080.4 x 1920.6 becomes 1080 < 1921, so portrait. A
                // square rect gives false.
                decorationPortrait = Math.round(renderRect.width()) < Math.round(renderRect.height());
            }
            return decorationPortrait;
        }
    }

    public boolean canScrollLeft() {
        MediaDecoration base = null;
        synchronized (decorations) {
            // Only the lookup is locked. The reads of scale and position below run outside the
            // lock on the fetched object.
            base = decorations.getBaseDecoration();
        }

        // Scrolling is allowed when there is no base, when |scaleX| fits within the view width, or
        // when the base already sits at its minimum X bound. canScrollRight mirrors this with the
        // maximum bound.
        return  base == null
                || Math.abs(base.getScaleX()) <= decorationView.getWidth()
                || base.getPositionX() == base.getBoundsMinX();
    }

    public boolean canScrollRight() {
        MediaDecoration base = null;
        synchronized (decorations) {
            base = decorations.getBaseDecoration();
        }

        return  base == null
                || Math.abs(base.getScaleX()) <= decorationView.getWidth()
                || base.getPositionX() == base.getBoundsMaxX();
    }

    protected abstract TouchGestureListener createEditListener();

    public void removeDecoration(MediaDecoration decoration) {
        synchronized (decorations) {
            decorations.removeDecoration(decoration);
        }
    }

    public void setZoom(float scale) {
        decorationPresenter.setScale(scale);
    }

    public void restoreState(Parcelable state) {
        // A null state clears the list and frees the renderer's resources.
        if (state == null) {
            synchronized (decorations) {
                decorations.reset();
            }

            decorationPresenter.releaseResources();
            return;
        }

        // Any state that is not a DecorationList is ignored and leaves the current list untouched.
        if (!(state instanceof DecorationList)) {
            return;
        }

        synchronized (decorations) {
            decorations.removeAllDecorations();
            decorations.setMinMax2DTransform(null);

            // The incoming state is cloned so the restored list shares no decoration objects with
            // the parcelled one.
            DecorationList copy = ((DecorationList) state).clone();

            for (int i = 0; i < copy.size(); i++) {
                // addDecoration locks the same monitor again. Java monitors are reentrant, so this
                // nested lock does not deadlock.
                addDecoration(copy.getDecorationAt(i));
            }

            // Render rect and transforms are copied only after all decorations are added. Before
            // the loop, the min-max transform is set to null.
            decorations.setRenderRect(copy.getRenderRect());
            decorations.setMinMax2DTransform(copy.getMinMax2DTransform());
            decorations.setMergeTransform(copy.getMergeTransform());
        }
    }

    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    public void setMediaDrawable(Drawable drawable, boolean invokeResize) {
        synchronized (decorations) {
            decorations.setBaseDrawable(drawable);
        }

        // The resize uses the view's restricted size, which is capped by any maximum set on the
        // view.
        if (invokeResize) {
            resizeDecoration(decorationView.getRestrictedWidth(), decorationView.getRestrictedHeight());
        }
    }

    public void resizeDecoration(float width, float height) {
        synchronized (decorations) {
            BaseDecoration decoration = decorations.getBaseDecoration();

            // Fitting happens only when the base decoration exists, has a drawable and reports a
            // dirty transform. Otherwise the call does nothing.
            if (decoration == null || !decoration.isTransformDirty() || decoration.getDrawable() == null) {
                return;
            }

            decoration.fitCenterInside(
                    decoration.getDrawable().getIntrinsicWidth(),
                    decoration.getDrawable().getIntrinsicHeight(),
                    width,
                    height,
                    decorations
            );
        }
    }

    public void resetDecorationPosition(float width, float height) {
        synchronized (decorations) {
            BaseDecoration decoration = decorations.getBaseDecoration();

            if (decoration == null || !decoration.isTransformDirty() || decoration.getDrawable() == null) {
                return;
            }

            decoration.fitCenterInside(
                    decoration.getDrawable().getIntrinsicWidth(),
                    decoration.getDrawable().getIntrinsicHeight(),
                    width,
                    height,
                    decorations
            );

            // Unlike resizeDecoration, this method also calls resize(0, 0) and releases the
            // renderer's resources after fitting.
            decoration.resize(0f, 0f);
            decorationPresenter.releaseResources();
        }
    }

    private class TouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false while disabled lets the view treat the touch as unhandled.
            if (!gestureEnabled) {
                return false;
            }

            final boolean eventConsumed = gestureHandler.onTouch(v, event);

            if (eventConsumed) {
                // Only touches that the dispatcher consumed call releaseResources on the renderer.
                decorationPresenter.releaseResources();
            }

            return eventConsumed;
        }
    }

    private class SizeChangeListener implements DecorationView.OnSizeChangedListener {

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The raw w and h are ignored. The restricted size is used so any configured maximum
            // still applies.
            resizeDecoration(decorationView.getRestrictedWidth(), decorationView.getRestrictedHeight());
        }

        @Override
        public void onRestrictedSizeChanged(int maxWidth, int maxHeight) {
            decorationPresenter.setMaxSize(maxWidth, maxHeight);
        }
    }
}

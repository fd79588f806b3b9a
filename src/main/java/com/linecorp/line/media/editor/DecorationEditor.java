/*
 * Keeps a list of media decorations, draws them through a renderer on the view's texture surface,
 * and routes touches on the view to a gesture router. The constructor builds the list first, then
 * the renderer over it, optionally installs an avatar effect, and finally wires the surface, touch
 * and size listeners into the view. The decoration list is the shared state and also the lock:
 * most reads and changes here run inside synchronized on it, and renders are requested after
 * changes. Subclasses supply the gesture listener and may replace the renderer.
 */
package com.linecorp.line.media.editor;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.r_2;

import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

import app.render.DecorationRenderer;
import app.render.DecorationRendererAdapter;

import app.stub.MediaPickerHolder;
import app.stub.AvatarPickerHolder;

import app.helper.ContextChecks;

import avatar.picker.YukiAvatarManager;

import app.gesture2.GestureListener;

import app.media.decoration.DrawableUtils;

import app.gesture.DecorationGestureRouter;

import video.render.SurfaceTextureHandler;

public abstract class DecorationEditor {

    protected final DecorationView decorationView;
    protected final DecorationList decorations;
    protected final DecorationRenderer renderer;
    private final DecorationGestureRouter touchHandler;
    /**
     * Volatile so a value written by setLocked is seen by onTouch on whichever thread it runs.
     * While it is true, touches are passed on unconsumed.
     */
    private volatile boolean locked;

    DecorationEditor(DecorationView decorationView, r_2 lifecycleOwner) {
        this.decorationView = decorationView;
        this.decorations = new DecorationList();
        // createRenderer runs after decorations is assigned, so an override may hand the list to
        // its renderer.
        this.renderer = createRenderer();

        Context context = decorationView.getContext();
        // The avatar effect is set only when there is a lifecycle owner and the context check
        // passes. A null avatar id is passed as an empty string.
        if (lifecycleOwner != null && ContextChecks.INSTANCE.isNotBlockedAndPermitted(context)) {
            YukiAvatarManager.AvatarMainInfo mainInfo = AvatarPickerHolder.INSTANCE.getComponent(context).getMainInfo(context);
            String avatarId = MediaPickerHolder.INSTANCE.getComponent(context).getAvatarId();
            renderer.setEffect(AvatarPickerHolder.INSTANCE.getComponent(context).createController(
                    context, lifecycleOwner, null, true, false,
                    mainInfo,
                    avatarId == null ? "" : avatarId));
        }


        touchHandler = new DecorationGestureRouter(decorationView.getContext());
        touchHandler.setListener(createGestureConfig());

        decorationView.getTextureView().setSurfaceTextureListener(new SurfaceTextureHandler(renderer));
        decorationView.setOnTouchListener(new TouchListener());
        decorationView.setOnSizeChangedListener(new SizeChangeListener());
    }

    protected DecorationRenderer createRenderer() {
        return new DecorationRenderer(decorations, null);
    }

    protected abstract GestureListener createGestureConfig();

    /*
     * add a decoration to be rendering
     */
    public void addDecoration(MediaDecoration d) {
        synchronized(decorations) {
            decorations.add(d);
        }
    }

    /*
     * returns a copy of the internal list of decorations
     */
    public DecorationList getDecorations() {
        synchronized(decorations) {
            return decorations.clone();
        }
    }

    /**
     * Returns the same list object the editor and renderer work on, without taking its lock or
     * copying it.
     */
    public DecorationList getDecorationList() {
        return decorations;
    }

    public MediaDecoration getDecoration(int i) {
        synchronized(decorations) {
            // An index at or past size returns null instead of throwing. For example, size 3 with
            // i of 3 gives null.
            return decorations.size() <= i ? null : decorations.get(i);
        }
    }

    public YukiAvatarManager getRenderState() {
        return renderer.getEffect();
    }

    public boolean isPortrait() {
        synchronized(decorations) {
            // A rect no larger than 1 by 1 counts as unset, so orientation falls back to the base
            // drawable's intrinsic size, or false if there is none. Otherwise rounded sizes are
            // compared: 1079.6 by 1920.3 gives 1080 < 1920, which is portrait, and a square gives
            // false.
            RectF renderRematrix = decorations.getRenderRect();
            if (renderRematrix.width() <= 1 && renderRematrix.height() <= 1) {
                if (decorations.getBaseDecoration() == null || decorations.getBaseDecoration().getDrawable() == null)
                    return false;
                Drawable drawable = decorations.getBaseDecoration().getDrawable();
                return drawable.getIntrinsicWidth() < drawable.getIntrinsicHeight();
            }
            return Math.round(renderRematrix.width()) < Math.round(renderRematrix.height());
        }
    }

    public boolean isAtStartEdge() {
        MediaDecoration d;
        synchronized(decorations) {
            d = decorations.getBaseDecoration();
        }
        // With no base decoration, or one whose absolute scaled width fits the view, both edge
        // checks return true. For example, 900 in a 1080 view returns true here. Content 2000 wide
        // is at the start edge only when its x equals its minimum x.
        if (d == null || Math.abs(d.getScaledWidth()) <= decorationView.getWidth())
            return true;
        return d.getPositionX() == d.getMinPositionX();
    }

    public boolean isAtEndEdge() {
        MediaDecoration d;
        synchronized(decorations) {
            d = decorations.getBaseDecoration();
        }
        if (d == null || Math.abs(d.getScaledWidth()) <= decorationView.getWidth())
            return true;
        return d.getPositionX() == d.getMaxPositionX();
    }


    public void removeDecoration(MediaDecoration d) {
        synchronized(decorations) {
            decorations.remove(d);
        }
    }

    public void setScale(float scale) {
        renderer.setScaleX(scale);
    }

    public void restoreState(Parcelable state) {
        if(state == null) {
            synchronized(decorations) {
                decorations.reset();
            }
            renderer.requestRender();
            return;
        }
        // Any non-null state of another type is ignored, leaving the current decorations as they
        // are.
        if(!(state instanceof DecorationList)) {
            return;
        }
        // The lock is held for the whole rebuild. addDecoration takes the same monitor again,
        // which Java allows for the thread that already holds it.
        synchronized(decorations) {
            decorations.clearAll();
            // The min-max transform is cleared before the items are re-added, and set from the
            // saved list only after the render rect.
            decorations.setMinMaxTransform(null);
            DecorationList l = ((DecorationList)state).clone();
            for(int i = 0; i < l.size(); i++) {
                addDecoration(l.get(i));
            }
            decorations.setRenderRect(l.getRenderRect());
            decorations.setMinMaxTransform(l.getMinMaxTransform());
            decorations.setMergeTransform(l.getMergeTransform());
        }
    }

    public void setListener(DecorationRendererAdapter listener) {
        renderer.setListener(listener);
    }

    public void setOpacity(float opacity) {
        decorationView.setAlpha(opacity);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setMaxDuration(long duration) {
        YukiAvatarManager animation = getRenderState();
        Context context = decorationView.getContext();
        if (animation == null || context == null) return;

        YukiAvatarManager.AvatarMainInfo animationMainInfoInSetting = AvatarPickerHolder.INSTANCE.getComponent(context).getMainInfo(context);
        YukiAvatarManager.AvatarMainInfo chosenMainInfo = animationMainInfoInSetting;
        // The result is the larger of the configured time and the argument. A configured 5000 with
        // a duration of 8000 gives a new info that keeps mid and the avatar flag but uses time
        // 8000. A duration of 3000 keeps the configured info.
        if (animationMainInfoInSetting.getTime() < duration) {
            chosenMainInfo = new YukiAvatarManager.AvatarMainInfo(animationMainInfoInSetting.getMid(), animationMainInfoInSetting.getHasAvatar(), duration);
        }
        animation.setMainInfo(chosenMainInfo);
    }

    public void setDrawable(Drawable drawable, boolean resize) {
        synchronized(decorations) {
            decorations.setBaseDrawable(drawable);
        }
        // Fitting runs after the lock is released. fitDecorationToBounds takes the lock itself and
        // requests the render.
        if (resize)
            fitDecorationToBounds(decorationView.getRestrictedWidth(), decorationView.getRestrictedHeight());
    }

    public void setResizedDrawable(Drawable drawable, int desiredWidth, int desiredHeight, boolean resize) {
        // A null drawable or a null scaling result leaves the current base drawable in place.
        if (drawable != null) {
            BitmapDrawable scaledDrawable = DrawableUtils.scaleToBitmapDrawable(drawable, desiredWidth, desiredHeight);
            if (scaledDrawable != null) {
                setDrawable(scaledDrawable, resize);
            }
        }
    }

    public void fitDecorationToBounds(float bW, float bH) {
        synchronized (decorations) {
            BaseDecoration baseDecoration = decorations.getBaseDecoration();
            // Fitting needs a base decoration that allows it and has a drawable. Otherwise nothing
            // changes and no render is requested.
            if (baseDecoration != null && baseDecoration.isFitEnabled() && baseDecoration.getDrawable() != null) {
                Drawable bitmap = baseDecoration.getDrawable();
                baseDecoration.fitToBounds(bitmap.getIntrinsicWidth(), bitmap.getIntrinsicHeight(), bW, bH, decorations);
                renderer.requestRender();
            }
        }
    }

    private class TouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            if (locked) {
                return false;
            }
            DecorationView dv = (DecorationView)v;
            boolean r = touchHandler.dispatchTouch(dv, ev);
            // A render is requested only when the router handled the event, and that same result
            // tells the view whether the touch was consumed.
            if(r) {
                renderer.requestRender();
            }
            return r;
        }
    }

    private class SizeChangeListener implements DecorationView.OnSizeChangedListener {
        @Override
        public void onSizeChanged2(int newWidth, int newHeight, int oldWidth, int oldHeight) {
            // Any change of view size refits the base decoration to the restricted area, not to
            // the new full width and height.
            fitDecorationToBounds(decorationView.getRestrictedWidth(), decorationView.getRestrictedHeight());
        }

        @Override
        public void onRestrictedSizeChanged(int w, int h) {
            // The restricted size becomes the renderer's maximum size, and no refit happens in
            // this callback.
            renderer.setMaxSize(w, h);
        }
    }
}

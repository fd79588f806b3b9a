/*
 * Controls a panel built on a ViewEventRelativeLayout. It finds its child views, keeps an expanded
 * state that rotates a toggle icon and notifies an ExpandPanelListener, and shows or hides the
 * root view with optional view animations. Two flags gate showing and hiding: canShow records
 * whether the panel counts as shown, and locked blocks both directions. Expanding and collapsing
 * do nothing until setExpandListener supplies a listener. When the root stops being visible while
 * expanded, the layout's visibility callback collapses the panel, and close-button clicks post a
 * cancel action to the event relay.
 */
package com.linecorp.line.media.picker.fragment.main;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import com.linecorp.line.media.picker.subjects.param.UiActionParam;

import app.media5.AnimationHolder;

import app.res.Layout2;
import app.res.ViewIds2;

import app.picker.events.PickerEventRelay;

import mediapicker2.PickerSession;

public class ExpandablePanel implements View.OnClickListener, ViewEventRelativeLayout.OnViewEventListener {

    protected final ViewEventRelativeLayout rootLayout;
    protected final ViewGroup contentLayout;
    protected PickerEventRelay actionListener;

    private final ImageButton closeButton;
    private final TextView titleText;
    private final View toggleIcon;

    private ObjectAnimator expandAnimator;
    private ObjectAnimator collapseAnimator;

    /**
     * Expand and collapse both return false while this is null, so it must be set before toggle
     * has any effect.
     */
    protected ExpandPanelListener listener;
    private boolean expanded = false;
    /**
     * Starts true, so the first hide can succeed and a show before any hide returns false.
     */
    private boolean canShow = true;
    /**
     * When true, both show and hide refuse and return false; expand and collapse ignore it.
     */
    private boolean locked;

    public interface ExpandPanelListener {
        void onExpand();

        void onCollapse();
    }

    public ExpandablePanel(PickerSession session, PickerEventRelay actionListener,
                           ViewEventRelativeLayout rootLayout) {
        this.actionListener = actionListener;
        this.rootLayout = rootLayout;

        // The constructor calls methods on all four views, so each id must resolve inside
        // rootLayout.
        contentLayout = rootLayout.findViewById(ViewIds2.p2);
        closeButton = rootLayout.findViewById(ViewIds2.n2);
        titleText = rootLayout.findViewById(ViewIds2.o2);
        toggleIcon = rootLayout.findViewById(ViewIds2.m2);
        rootLayout.setOnViewEventListener(this);
        titleText.setClickable(false);
        toggleIcon.setVisibility(View.VISIBLE);
        // Root, content and close button all route clicks here, but onClick acts only for the
        // close button.
        rootLayout.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Makes the root visible before starting the animation so the entry animation can be seen;
     * show reaches this through a posted runnable.
     */
    private void showAnimated(final AnimationHolder animation) {
        rootLayout.setVisibility(View.VISIBLE);
        rootLayout.startAnimation(animation.getAnimation());
    }

    /**
     * Returns false with no change when there is no listener or the panel is already expanded. The
     * animator is built once and reused, turning the icon from 0 to 180 degrees over 120 ms. The
     * listener is notified, then the description is refreshed for the new state.
     */
    private boolean expand() {
        if (null == listener || expanded) return false;

        expanded = true;
        if (null == expandAnimator) {
            expandAnimator = ObjectAnimator.ofFloat(toggleIcon, View.ROTATION, 0f, 180f);
            expandAnimator.setDuration(120);
            expandAnimator.setInterpolator(new DecelerateInterpolator(1.f));
        }

        expandAnimator.start();
        listener.onExpand();
        updateContentDescription();

        return true;
    }

    private void updateContentDescription() {
        // Joins the current title with one of two strings chosen by expanded, so it must run after
        // expanded or the title changes.
        final String description = titleText.getText().toString() + " " + rootLayout.getContext().getString(expanded ? Layout2.c : Layout2.T);
        contentLayout.setContentDescription(description);
    }

    @Override
    public void onViewVisibilityChanged(View view, int visibility) {
        // Collapses when the root is hidden while expanded, so the panel does not reappear
        // expanded; events for other views are ignored.
        if (view == rootLayout && expanded && visibility != View.VISIBLE) {
            collapse();
        }
    }

    /**
     * Mirror of expand: guarded by the listener and the expanded flag, it rotates the icon back
     * from 180 to 0 degrees.
     */
    public boolean collapse() {
        if (null == listener || !expanded) return false;

        expanded = false;
        if (null == collapseAnimator) {
            collapseAnimator = ObjectAnimator.ofFloat(toggleIcon, View.ROTATION, 180, 0);
            collapseAnimator.setDuration(120);
            collapseAnimator.setInterpolator(new DecelerateInterpolator(1.f));
        }

        collapseAnimator.start();
        listener.onCollapse();
        updateContentDescription();

        return true;
    }

    public boolean hide(final AnimationHolder animation) {
        // Refuses when already hidden or locked, so repeated hides return false.
        if (!canShow || locked) return false;

        canShow = false;
        // Cancels any running show animation before the hide begins.
        this.rootLayout.clearAnimation();
        if (null != animation) {
            // The root turns GONE only when this animation ends, through hideListener.
            animation.addListener(hideListener);
            this.rootLayout.startAnimation(animation.getAnimation());
        } else this.rootLayout.setVisibility(View.GONE);

        return true;
    }

    public void onAttach(PickerSession session) {

    }

    public void setExpandListener(final ExpandPanelListener listener) {
        this.listener = listener;
    }

    public void setTouchListener(View.OnTouchListener touchListener) {
        rootLayout.setOnTouchListener(touchListener);
    }

    public void setPanelBackground(int backgroundId) {
        rootLayout.setBackgroundResource(backgroundId);
    }

    public void setTitle(String title) {
        titleText.setText(title);
        updateContentDescription();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setActionListener(PickerEventRelay actionListener) {
        this.actionListener = actionListener;
    }

    public void setContentLocked(boolean locked) {
        toggleIcon.setVisibility(locked ? View.GONE : View.VISIBLE);
        contentLayout.setOnClickListener(locked ? null : this);
    }

    /**
     * A single listener instance is shared by every animated hide.
     */
    private final Animation.AnimationListener hideListener = new HideEndListener();

    private class HideEndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clears the finished animation before setting the view GONE.
            rootLayout.clearAnimation();
            rootLayout.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public boolean show(final AnimationHolder animation) {
        // Proceeds only after a hide (canShow false) and while unlocked. With an animation, the
        // work is posted to the root's queue so it runs on a later UI pass. Without one, only the
        // flag changes and visibility is left unchanged.
        if (canShow || locked) return false;
        canShow = true;
        rootLayout.clearAnimation();
        if (null != animation) rootLayout.post(() -> showAnimated(animation));
        return true;
    }

    @Override
    public void onClick(View view) {
        // The relay receives GRID_CLICK_CANCEL with a null payload.
        if (view == closeButton) actionListener.post(UiActionParam.UiActionType.GRID_CLICK_CANCEL, null);
    }

    /**
     * The results of expand and collapse are dropped, so with no listener this does nothing.
     */
    public void toggle() {
        if (expanded) collapse();
        else expand();
    }
}

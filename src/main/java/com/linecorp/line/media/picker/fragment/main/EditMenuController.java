/*
 * Drives a collapsible menu header. toggle flips an expanded flag, turns the arrow icon between 0
 * and 180 degrees and passes the change to an ExpandCollapseListener. show and hide fade the whole
 * layout in or out unless it is locked. Expanding and collapsing do nothing until setCallback has
 * supplied a listener. If the layout stops being visible while expanded, the menu is collapsed.
 * After each change, the container's accessibility description is rebuilt from the label text and
 * the expanded state.
 */
package com.linecorp.line.media.picker.fragment.main;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import com.linecorp.line.media.MediaIds;
import com.linecorp.line.media.StyleIds;
import com.linecorp.line.media.picker.events.ParamEventBus;
import com.linecorp.line.media.picker.flow.AnimationListenerHolder;
import com.linecorp.line.media.picker.lifecycle.PickerSession;
import com.linecorp.line.media.picker.subjects.param.MediaPickerEvent;

public class EditMenuController implements View.OnClickListener, ViewEventRelativeLayout.OnViewEventListener {

    protected final ViewGroup contentContainer;
    private final ImageButton toggleButton;
    private final TextView label;
    private final View arrowIcon;
    protected final ViewEventRelativeLayout layout;

    /**
     * Needed by expand and collapse; while it is null, toggle leaves the flag, the arrow and the
     * description untouched.
     */
    protected ExpandCollapseListener callback;
    /**
     * Both animators are created on first use and then reused, so every later toggle restarts the
     * same 120 ms rotation.
     */
    private ObjectAnimator expandAnimator;
    private ObjectAnimator collapseAnimator;

    private boolean expanded = false;
    private boolean visible;
    /**
     * While set, show and hide refuse to change visibility and return false; expand and collapse
     * do not check it.
     */
    private boolean locked;
    protected ParamEventBus pickerController;
    /**
     * Attached to the fade given to hide, so the layout becomes GONE only when the fade-out ends.
     */
    private final Animation.AnimationListener animationListener = new CollapseAnimationListener();

    public EditMenuController(PickerSession pickerState, ParamEventBus pickerController, ViewEventRelativeLayout layout) {
        this.pickerController = pickerController;

        this.layout = layout;

        contentContainer = layout.findViewById(MediaIds.menuContainer);
        toggleButton = layout.findViewById(MediaIds.menuButton);
        label = layout.findViewById(MediaIds.menuLabel);
        arrowIcon = layout.findViewById(MediaIds.menuArrow);

        layout.setOnViewEventListener(this);
        // The layout counts as visible from the start, so show returns false until hide has run
        // once.
        visible = true;
        label.setClickable(false);
        arrowIcon.setVisibility(View.VISIBLE);

        layout.setOnClickListener(this);
        contentContainer.setOnClickListener(this);
        toggleButton.setOnClickListener(this);
    }

    /**
     * Called through layout.post from show, so the visibility change and the fade run after work
     * already queued on the view.
     */
    private void showLayout(AnimationListenerHolder fadeAnimation) {
        layout.setVisibility(View.VISIBLE);
        layout.startAnimation(fadeAnimation.getAnimation());
    }

    /**
     * Returns false with no effect when there is no callback or the menu is already expanded.
     * Otherwise it sets the flag, starts the arrow rotation from 0 to 180, notifies the callback
     * and refreshes the description, in that order.
     */
    private boolean expand() {
        if (callback != null && !expanded) {
            expanded = true;

            if (expandAnimator == null) {
                expandAnimator = ObjectAnimator.ofFloat(arrowIcon, View.ROTATION, 0, 180);
                expandAnimator.setDuration(120);
                expandAnimator.setInterpolator(new DecelerateInterpolator(1.0f));
            }
            expandAnimator.start();

            callback.expand();
            updateContentDescription();
            return true;
        }
        return false;
    }

    /**
     * Example: a label of "Camera" while expanded gives "Camera " followed by the
     * expanded-description string. The text is set on the container, not on the label.
     */
    private void updateContentDescription() {
        StringBuilder sb = new StringBuilder();
        sb.append(label.getText().toString());
        sb.append(" ");
        sb.append(layout.getContext().getString(expanded ? StyleIds.expandedDescription : StyleIds.collapsedDescription));
        contentContainer.setContentDescription(sb.toString());
    }

    @Override
    public void onViewVisibilityChanged(View changedView, int visibility) {
        // Reacts only to this controller's own layout. Hiding it while expanded collapses the
        // menu, so the callback and the arrow are not left in the expanded state.
        if (changedView == layout && expanded && visibility != View.VISIBLE) {
            collapse();
        }
    }

    /**
     * Mirror of expand: it turns the arrow back from 180 to 0 and returns true only when a
     * callback is set and the menu was expanded.
     */
    public boolean collapse() {
        if (callback != null && expanded) {
            expanded = false;
            if (collapseAnimator == null) {
                collapseAnimator = ObjectAnimator.ofFloat(arrowIcon, View.ROTATION, 180, 0);
                collapseAnimator.setDuration(120);
                collapseAnimator.setInterpolator(new DecelerateInterpolator(1.0f));
            }
            collapseAnimator.start();

            callback.collapse();
            updateContentDescription();
            return true;
        }
        return false;
    }

    /**
     * The flag changes at once. Any running animation is cleared first, so an unfinished show fade
     * cannot replace this one. With a fade, the layout stays on screen until the listener hides
     * it. Without a fade, it goes GONE immediately.
     */
    public boolean hide(AnimationListenerHolder fadeAnimation) {
        if (visible && !locked) {
            visible = false;
            layout.clearAnimation();
            if (fadeAnimation != null) {
                fadeAnimation.addAnimationListener(animationListener);
                layout.startAnimation(fadeAnimation.getAnimation());
            } else {
                layout.setVisibility(View.GONE);
            }
            return true;
        }
        return false;
    }

    public void setBackgroundRes(int resId) {

        layout.setBackgroundResource(resId);
    }

    public void setPickerController(ParamEventBus pickerController) {
        this.pickerController = pickerController;
    }

    public void setArrowVisible(boolean visible) {
        arrowIcon.setVisibility(visible ? View.GONE : View.VISIBLE);
        contentContainer.setOnClickListener(visible ? null : this);
    }

    public void bindPickerState(PickerSession pickerState) {

    }

    public void setCallback(ExpandCollapseListener callback) {
        this.callback = callback;
    }

    public void setTouchListener(View.OnTouchListener listener) {
        layout.setOnTouchListener(listener);
    }

    public void setLabel(String name) {
        label.setText(name);
        updateContentDescription();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Marks the menu visible at once, but applies the fade through a posted runnable rather than
     * directly.
     */
    public boolean show(AnimationListenerHolder fadeAnimation) {
        if (!visible && !locked) {
            visible = true;
            layout.clearAnimation();
            if (fadeAnimation != null) {
                layout.post(() -> showLayout(fadeAnimation));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the toggle button posts an event. Clicks on the layout and on the container also
        // reach this method but do nothing.
        if (v == toggleButton) {
            pickerController.post(MediaPickerEvent.MediaPickerAction.GRID_CLICK_CANCEL, null);
        }
    }

    /**
     * One instance is shared by every hide call. When the fade ends, it clears the animation and
     * sets the layout GONE without checking the visible flag.
     */
    private class CollapseAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            layout.clearAnimation();
            layout.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Chooses by the current flag; both branches still need a callback, so with none set a toggle
     * does nothing.
     */
    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Called after the flag has been set and the arrow rotation has started, before the
     * description is refreshed.
     */
    public interface ExpandCollapseListener {
        void expand();

        void collapse();
    }
}

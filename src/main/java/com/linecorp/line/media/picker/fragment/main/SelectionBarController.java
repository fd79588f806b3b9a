/*
 * Drives the bottom selection bar. The constructor reads the PickerSession parameters once to
 * choose between a send icon and a text label. It then follows the item registry's selection map
 * and shows its size as a counter with a matching accessibility description. show and hide slide
 * the root view and switch the bar, both blocked while locked, and the tooltip on the icon is
 * shown and dismissed along with them. The selection subscription made in the constructor lasts
 * until dispose is called.
 */
package com.linecorp.line.media.picker.fragment.main;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linecorp.line.common.FeatureToggles;
import com.linecorp.line.media.ColorRes;
import com.linecorp.line.media.LayoutIds;
import com.linecorp.line.media.MediaIds;
import com.linecorp.line.media.StyleIds;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.events.ParamEventBus;
import com.linecorp.line.media.picker.flow.AnimationListenerHolder;
import com.linecorp.line.media.picker.lifecycle.PickerSession;
import com.linecorp.line.media.picker.tooltip.ChatroomSilentMessageTooltip;

import app.ui.util.TransitionAnimations;
import app.ui.util.UiContextKt;

import java.util.Map;

public class SelectionBarController implements View.OnClickListener, View.OnLongClickListener {

    protected final PickerSession pickerState;
    protected final ParamEventBus pickerController;

    protected final View rootView;
    protected final RelativeLayout selectionBar;
    protected final RelativeLayout iconContainer;
    protected final TextView countText;
    private final TextView countLabel;
    private final ImageView iconView;
    protected final ViewGroup clickTarget;
    private final ChatroomSilentMessageTooltip selectionAnimator;
    private AnimationListenerHolder fadeAnimation;

    /**
     * Starts from multiSelectable, so in single-select pickers the bar begins hidden and appears
     * only after show.
     */
    private boolean visible;
    private boolean locked;
    private final Animation.AnimationListener animationListener = new SelectionBarAnimationListener();
    private h.a.u.b disposable;

    @SuppressLint("DeprecatedRxJava2Usage")
    public SelectionBarController(PickerSession pickerState, ParamEventBus pickerController, View rootView) {
        this.pickerState = pickerState;
        this.pickerController = pickerController;
        this.rootView = rootView;
        selectionBar = rootView.findViewById(MediaIds.selectionBarLayout);
        FrameLayout selectionAnimatorContainer = rootView.findViewById(MediaIds.selectionBarContainer);
        iconContainer = rootView.findViewById(MediaIds.iconContainer);
        countText = rootView.findViewById(MediaIds.countText);
        countLabel = rootView.findViewById(MediaIds.countLabel);
        iconView = rootView.findViewById(MediaIds.selectionIcon);
        clickTarget = rootView.findViewById(MediaIds.selectionButton);
        // Tooltip anchored to the icon, with 3 dp converted to pixels; show and hide open and
        // dismiss it with the bar.
        selectionAnimator = new ChatroomSilentMessageTooltip(iconView, LayoutIds.tooltipLayout, UiContextKt.dpToPx(rootView.getContext(), 3.0f), pickerState.getParams().isEnabledRotate);
        clickTarget.setOnClickListener(this);
        clickTarget.setOnLongClickListener(this);
        MediaPickerHelper.MediaPickerParams params = pickerState.getParams();
        // Send-only mode shows the icon and hides the label; otherwise resolveLabelRes picks the
        // label text.
        if (isSendOnly(params)) {
            iconView.setVisibility(View.VISIBLE);
            countLabel.setVisibility(View.GONE);
        } else {
            countLabel.setText(resolveLabelRes(params));
        }
        visible = params.multiSelectable;
        setBarVisible(visible);
        // Each emitted selection map goes to onSelectionChanged; the returned handle is kept so
        // dispose can end the subscription.
        disposable = pickerState.getItemRegistry().getSelectionObservable().y(pos -> onSelectionChanged(pos));
    }

    /**
     * Single mode is checked before skip preview. A skip-preview picker opened from the album
     * therefore gets the single-mode label, not the skip-preview one.
     */
    private Integer resolveLabelRes(MediaPickerHelper.MediaPickerParams params) {
        if (isSingleMode(params)) {
            return StyleIds.singleModeLabel;
        } else if (params.enableSkipPreview) {
            return StyleIds.skipPreviewLabel;
        }

        return StyleIds.defaultSelectionLabel;
    }

    /**
     * Example: completeButtonType SEND with skip preview off gives true; the same type with skip
     * preview on gives false.
     */
    private boolean isSendOnly(MediaPickerHelper.MediaPickerParams params) {
        if (params.enableSkipPreview) {
            return false;
        }
        return params.completeButtonType == MediaPickerHelper.CompleteButtonType.SEND;
    }

    /**
     * Only the size of the map is used; its keys and values are ignored.
     */
    private void onSelectionChanged(Map pos) throws Exception {
        updateCount(pos.size());
    }

    private void setBarVisible(boolean visible) {
        selectionBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Unlike hide, the bar is made visible before the slide starts, so the animation plays on a
     * shown view.
     */
    public boolean show(AnimationListenerHolder fadeAnimation) {
        if (!visible && !locked) {
            // 숨기기 애니메이션 진행중일 때 clearAnimation을 해주지 않으면 보이기가 유지되지 않는다.
            rootView.clearAnimation();
            setBarVisible(true);
            visible = true;
            selectionAnimator.show();
            if (fadeAnimation != null) {
                rootView.startAnimation(fadeAnimation.getAnimation());
            }
            return true;
        }
        return false;
    }

    /**
     * Built once and then cached, so every caller shares the same 200 ms slide-up holder.
     */
    public AnimationListenerHolder getFadeAnimation() {
        if (fadeAnimation == null) {
            Animation animation = TransitionAnimations.Companion.slideUp(200L);
            fadeAnimation = new AnimationListenerHolder(animation);
        }
        return fadeAnimation;
    }

    /**
     * The flag is cleared before animating. With a fade, the bar is hidden only by the end
     * listener, which checks the flag first. A show that runs in the meantime therefore keeps the
     * bar.
     */
    public boolean hide(AnimationListenerHolder fadeAnimation) {
        if (visible && !locked) {
            visible = false;
            selectionAnimator.dismiss();
            rootView.clearAnimation();
            if (fadeAnimation != null) {
                fadeAnimation.addAnimationListener(animationListener);
                rootView.startAnimation(fadeAnimation.getAnimation());
            } else {
                setBarVisible(false);
            }
            return true;
        }
        return false;
    }

    /**
     * The order of checks matters. Skip preview decides alone, giving true only for the album
     * caller. Otherwise the filter forces single mode, save support rules it out, and the camera
     * option settles the rest. Example: no skip preview, filter off, save support on and camera on
     * gives false.
     */
    protected boolean isSingleMode(MediaPickerHelper.MediaPickerParams params) {
        if (params.enableSkipPreview) {
            return params.callerType == MediaPickerHelper.CallerType.ALBUM;
        }
        if (params.isEnabledFilter) {
            return true;
        }
        if (params.isSupportSaveFunction) {
            return false;
        }

        return params.enableCameraOption;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    public boolean isLocked() {
        return locked;
    }

    @SuppressLint("DeprecatedRxJava2Usage")
    public void dispose() {
        if (disposable != null) {
            disposable.e();
        }
    }

    /**
     * Example: a count of 3 shows "3" and a description made of the formatted count and the bar
     * description. A count of 0 hides the number and uses only the bar description.
     */
    protected void updateCount(int count) {
        countText.setText(String.valueOf(count));

        if (count > 0) {
            countText.setVisibility(View.VISIBLE);
            clickTarget.setContentDescription(rootView.getResources().getString(StyleIds.selectedCountFormat, count) + " "
                    + rootView.getResources().getString(StyleIds.selectionBarDescription));
        } else {
            countText.setVisibility(View.GONE);
            clickTarget.setContentDescription(rootView.getResources().getString(StyleIds.selectionBarDescription));
        }
    }

    /**
     * Reads the count back from countText rather than from the registry, so it reflects the last
     * updateCount. Text that cannot be parsed counts as zero, and its stack trace is printed only
     * when the feature toggle is on.
     */
    public void updateCountColor(boolean enabled) {
        int countValue;
        try {
            countValue = Integer.parseInt(countText.getText().toString());
        } catch (NumberFormatException e) {
            if (FeatureToggles.isFeatureEnabled) {
                e.printStackTrace();
            }
            countValue = 0;
        }
        int activatedColor = countValue > 0 && !isSingleMode(pickerState.getParams()) ? rootView.getResources().getColor(ColorRes.disabledColor) : rootView.getResources().getColor(enabled ? ColorRes.enabledColor : ColorRes.disabledColor);

        countLabel.setTextColor(activatedColor);
    }

    private class SelectionBarAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Skips hiding if show ran before the slide finished, so a quick hide followed by show
            // leaves the bar visible.
            if (!visible) {
                rootView.clearAnimation();
                setBarVisible(false);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * While locked, show and hide return false without touching the bar or the tooltip.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}

/*
 * Drives the selection toolbar. At construction it reads the picker params to pick either an icon
 * or a text label, sets the initial visibility from multiSelectable, and subscribes to the media
 * manager's selection map so the count badge and accessibility text follow the number of selected
 * items. show and hide toggle the toolbar, its tooltip and optional animations, gated by the
 * visible and locked flags. The subscription lasts until unsubscribe is called. setHighlighted
 * reads the count back from the count text to choose the label colour.
 */
package com.linecorp.line.media.picker.fragment.main;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linecorp.line.media.picker.MediaPickerHelper;

import java.util.Map;

import app.tooltip.SilentMessageTooltip;

import app.media5.AnimationHolder;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.Layout2;
import app.res.ViewIds2;

import app.util5.DisplayUtils;

import app.util5.AnimationFactory;

import app.picker2.BuildConfig;

import app.picker.events.PickerEventRelay;

import reactive.Subscription;

import mediapicker2.PickerSession;

public class MediaSelectionBar implements View.OnClickListener, View.OnLongClickListener {

    protected final PickerSession mediaFragment;
    protected final PickerEventRelay actionListener;
    protected final View rootView;

    protected final RelativeLayout toolbarLayout;
    protected final RelativeLayout badgeLayout;
    protected final TextView countText;
    private final TextView labelText;
    private final ImageView iconView;
    protected final ViewGroup selectButton;

    /**
     * Tooltip anchored on iconView with a 3 dp offset converted to pixels; show displays it and
     * hide dismisses it.
     */
    private final SilentMessageTooltip iconAnimator;

    private Subscription subscription;

    /**
     * Whether the toolbar is meant to be shown; it starts equal to params.multiSelectable.
     */
    private boolean visible;
    private boolean locked;

    public MediaSelectionBar(final PickerSession mediaFragment,
                             final PickerEventRelay actionListener,
                             final View rootView) {
        this.mediaFragment = mediaFragment;
        this.actionListener = actionListener;
        this.rootView = rootView;

        toolbarLayout = rootView.findViewById(ViewIds2.C2);

        final FrameLayout headerLayout = rootView.findViewById(ViewIds2.B2);

        badgeLayout = rootView.findViewById(ViewIds2.A2);
        countText = rootView.findViewById(ViewIds2.N2);
        labelText = rootView.findViewById(ViewIds2.S2);
        iconView = rootView.findViewById(ViewIds2.R2);
        selectButton = rootView.findViewById(ViewIds2.T2);

        iconAnimator = new SilentMessageTooltip(iconView, LayoutIds.b0, DisplayUtils.dpToPx(rootView.getContext(), 3.0f), mediaFragment.getParams().isDirectSend);
        selectButton.setOnClickListener(this);
        selectButton.setOnLongClickListener(this);
        final MediaPickerHelper.MediaPickerParams params = mediaFragment.getParams();
        // In send mode the icon replaces the label; otherwise the label keeps its visibility and
        // takes its text from resolveLabelRes.
        if (isSendMode(params)) {
            iconView.setVisibility(View.VISIBLE);
            labelText.setVisibility(View.GONE);
        } else labelText.setText(resolveLabelRes(params));

        // Assigns the flag and applies it in one step, so the later show and hide guards match the
        // toolbar's actual state.
        setContainerVisible(visible = params.multiSelectable);

        // Every emitted selection map updates the count; the subscription is stored so unsubscribe
        // can release it.
        subscription = mediaFragment.getMediaManager().observeSelection().subscribe(this::onSelectionChanged);
    }

    private int resolveLabelRes(MediaPickerHelper.MediaPickerParams params) {
        // Album-only takes priority; otherwise the save-original flag picks between the two
        // remaining strings.
        return isAlbumOnly(params) ? Layout2.B0 : params.isAllowedSaveOriginal ? Layout2.G0 : Layout2.H0;
    }

    private boolean isSendMode(MediaPickerHelper.MediaPickerParams params) {
        // Save-original overrides the button type: when it is true this is never send mode, even
        // with a SEND button.
        if (params.isAllowedSaveOriginal) return false;
        return params.completeButtonType == MediaPickerHelper.CompleteButtonType.SEND;
    }

    private void onSelectionChanged(final Map selectedMap) {
        // Only the size of the map is used; its contents are not read.
        updateCount(selectedMap.size());
    }

    private void setContainerVisible(boolean visible) {
        toolbarLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private final Animation.AnimationListener hideListener = new VisibilityEndListener();

    private class VisibilityEndListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Checks visible when the animation ends, so a show called during the hide animation
            // keeps the toolbar visible.
            if (!visible) {
                rootView.clearAnimation();
                setContainerVisible(false);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private AnimationHolder animation;

    public AnimationHolder getPanelAnimation() {
        // Built lazily on the first call with 200 passed to the factory, then cached; later calls
        // return the same holder.
        if (null == animation) {
            final Animation anim = AnimationFactory.instance.create(200);
            animation = new AnimationHolder(anim);
        }
        return animation;
    }

    public boolean hide(final AnimationHolder animation) {
        // Refuses when already hidden or locked. It clears the flag first, dismisses the tooltip
        // and cancels any animation. With an animation, the toolbar goes GONE when hideListener
        // sees it end; otherwise it goes GONE at once.
        if (!visible || locked) return false;

        visible = false;
        iconAnimator.dismiss();
        this.rootView.clearAnimation();
        if (null != animation) {
            animation.addListener(hideListener);
            this.rootView.startAnimation(animation.getAnimation());
        } else setContainerVisible(false);

        return true;
    }

    protected boolean isAlbumOnly(final MediaPickerHelper.MediaPickerParams params) {
        // With save-original, only CallerType ALBUM counts as album-only. Otherwise the extra
        // option gives true, then save-function support gives false, and only then does
        // showCameraOption decide. For example, save-original false, extra false, save false and
        // camera true gives true.
        if (params.isAllowedSaveOriginal) {
            return params.callerType == MediaPickerHelper.CallerType.ALBUM;
        } else {
            if (params.isEnabledExtraOption) return true;
            else {
                if (params.isSupprotSaveFunction) return false;
                else return params.showCameraOption;
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void onClick(View view) {
    }

    public boolean isLocked() {
        return locked;
    }

    public void unsubscribe() {
        if (null != subscription) subscription.unsubscribe();
    }

    protected void updateCount(int selectedCount) {
        // Text is set even for 0 because setHighlighted parses it back.
        countText.setText(String.valueOf(selectedCount));
        // For one or more items, the badge is shown and the description puts a count string
        // formatted with the number before the base string; for 0 or less, the badge is hidden and
        // only the base string is used.
        if (0 < selectedCount) {
            countText.setVisibility(View.VISIBLE);
            selectButton.setContentDescription(rootView.getResources().getString(Layout2.K1, selectedCount) + " " + rootView.getResources().getString(Layout2.b));
        } else {
            countText.setVisibility(View.GONE);
            selectButton.setContentDescription(rootView.getResources().getString(Layout2.b));
        }
    }

    public void setHighlighted(boolean highlighted) {
        // Colour C results only when highlighted is true and either the count is 0 or less (or
        // unparsable) or the picker is album-only; every other case gives D. For example, a count
        // of 2 in a non-album picker gives D whatever highlighted is.
        int colorId = ColorIds.C;
        int count = 0;
        try {
            count = Integer.parseInt(countText.getText().toString());
        } catch (NumberFormatException e) {
            if (BuildConfig.DEBUG) {
                e.printStackTrace();
            }
        }
        if (0 < count && !isAlbumOnly(mediaFragment.getParams())) {
            colorId = ColorIds.D;
        } else if (!highlighted) {
            colorId = ColorIds.D;
        }
        int color = rootView.getResources().getColor(colorId);
        labelText.setTextColor(color);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean show(final AnimationHolder animation) {
        // Refuses when already visible or locked. It makes the toolbar visible before setting the
        // flag, showing the tooltip and starting the optional entry animation.
        if (visible || locked) return false;

        rootView.clearAnimation();
        setContainerVisible(true);

        visible = true;
        iconAnimator.show();
        if (null != animation) rootView.startAnimation(animation.getAnimation());

        return true;
    }
}

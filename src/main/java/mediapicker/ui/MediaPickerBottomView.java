/*
 * Binds the picker's bottom bar. The constructor looks up its views under the given root, picks
 * the send control's label or icon from the request parameters, shows the bar only for
 * multi-select pickers and subscribes to the session's selection subject. HideAnimationListener
 * hides the bar when an animation ends while sendVisible is false. Clicks and long clicks on the
 * send group go to this object's listener methods, which subclasses must provide.
 */
package mediapicker.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.lorlevik.R;

import color.space.CallbackDispatcher;

import hr.h_2;

import ir.b_2;

import mediapicker.events.AnimationChain;

import com.linecorp.line.media.picker.MediaPickerHelper.CompleteButtonType;
import app.gallery2.PickerOrigin;

import app.media.picker.PickerSession;

import app.tooltip.SilentMessageTooltip;

import app.aldatro.MediaUtils;

public abstract class MediaPickerBottomView
        implements View.OnClickListener,
        View.OnLongClickListener {
    public AnimationChain animationChain;
    public final RelativeLayout barLayout;
    public final TextView selectedCountText;
    public final b_2 selectionSubscription;
    public final TextView sendText;
    public final RelativeLayout visibleModeLayout;
    public final PickerSession presenter;
    public final View rootView;
    public final ViewGroup sendGroup;
    public final SilentMessageTooltip tooltip;
    public boolean hidden;
    /**
     * Starts as the request's multiSelectable flag. HideAnimationListener reads it when an
     * animation ends.
     */
    public boolean sendVisible;
    public final HideAnimationListener animationListener = new HideAnimationListener();

    public MediaPickerBottomView(View view, PickerSession delegate) {
        this.presenter = delegate;
        this.rootView = view;
        this.visibleModeLayout = (RelativeLayout) view.findViewById(R.id.media_picker_bottom_view_visible_mode_layout);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.media_picker_bottom_view_top_framelayout);
        this.barLayout = (RelativeLayout) view.findViewById(R.id.media_picker_bottom_view_bar_viewgroup);
        this.selectedCountText = (TextView) view.findViewById(R.id.media_picker_selected_count_textview);
        this.sendText = (TextView) view.findViewById(R.id.media_picker_send_textview);
        ImageView imageView = (ImageView) view.findViewById(R.id.media_picker_send_imageview);
        this.sendGroup = (ViewGroup) view.findViewById(R.id.media_picker_send_viewgroup);
        // The tooltip is anchored to the send icon with a 3 dp offset converted by
        // MediaUtils.dpToPx, and the request's isEnabledMosaic flag is passed through.
        this.tooltip = new SilentMessageTooltip(imageView, R.layout.media_picker_silent_message_mode_tooltip, MediaUtils.dpToPx(view.getContext(), 3.0f), delegate.requestParams.isEnabledMosaic);
        this.sendGroup.setOnClickListener(this);
        this.sendGroup.setOnLongClickListener(this);
        MediaPickerHelper.MediaPickerParams mediaPickerParams = delegate.requestParams;
        // A text label is used in safe mode or when the complete button is not SEND. Otherwise the
        // send icon is shown and the text is removed.
        if (mediaPickerParams.isEnabledSafeMode || mediaPickerParams.completeButtonType != CompleteButtonType.SEND) {
            int textRes;
            if (mediaPickerParams.isEnabledSafeMode) {
                // In safe mode, an album caller gets "next" and any other caller gets "choose".
                // The inner test is always true here, so confirm_ok is never picked on this line.
                textRes = mediaPickerParams.callerType == PickerOrigin.ALBUM ? R.string.gallery_btn_label_next : (mediaPickerParams.isEnabledSafeMode ? R.string.gallery_choose : R.string.gallery_confirm_ok);
            } else if (!mediaPickerParams.isEnabledPreview && (mediaPickerParams.isSupportSaveFunction || !mediaPickerParams.isEnabledAlbumOption)) {
                textRes = mediaPickerParams.isEnabledSafeMode ? R.string.gallery_choose : R.string.gallery_confirm_ok;
            } else {
                textRes = R.string.gallery_btn_label_next;
            }
            this.sendText.setText(textRes);
        } else {
            imageView.setVisibility(View.VISIBLE);
            this.sendText.setVisibility(View.GONE);
        }
        this.sendVisible = mediaPickerParams.multiSelectable;
        // A single-select picker starts with visibleModeLayout GONE.
        this.setBarVisible(this.sendVisible);
        h_2 observable = delegate.repository.selectionSubject;
        Intrinsics.checkNotNullExpressionValue(observable, "selectionSubject");
        // The handle returned by subscribing to the selection subject is kept in
        // selectionSubscription. The view starts listening as soon as it is constructed.
        this.selectionSubscription = observable.i(new CallbackDispatcher(21, this));
    }

    public void updateSelectedCount(int count) {
        throw null;
    }

    /**
     * Only visibleModeLayout is toggled. GONE also frees its layout space, unlike INVISIBLE.
     */
    public final void setBarVisible(boolean visible) {
        RelativeLayout relativeLayout = this.visibleModeLayout;
        if (visible) {
            relativeLayout.setVisibility(View.VISIBLE);
            return;
        }
        relativeLayout.setVisibility(View.GONE);
    }

    /**
     * Clears the root view's animation and hides the bar only when an animation ends while
     * sendVisible is false. When sendVisible is true the end is ignored. Start and repeat do
     * nothing.
     */
    public final class HideAnimationListener
            implements Animation.AnimationListener {
        @Override
        public final void onAnimationEnd(Animation animation) {
            MediaPickerBottomView mediaPickerBottomView = MediaPickerBottomView.this;
            if (!mediaPickerBottomView.sendVisible) {
                mediaPickerBottomView.rootView.clearAnimation();
                mediaPickerBottomView.setBarVisible(false);
            }
        }

        @Override
        public final void onAnimationRepeat(Animation animation) {
        }

        @Override
        public final void onAnimationStart(Animation animation) {
        }
    }

}

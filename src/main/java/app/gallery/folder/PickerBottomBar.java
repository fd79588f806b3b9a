/*
 * Media picker bottom bar that adds a selected-count group and an original-quality toggle to the
 * inherited send bar. updateSelectedCount restyles the send group from the count and the session's
 * request params, and the constructor calls it once with the current selection size. Taps on the
 * original toggle check size and edit limits, show each guide toast at most once per
 * PickerViewState, store the choice in the session and log an event; taps on the selected group
 * show or hide the owning MediaGridFragment's selected-items panel and swap the arrow icon. A long
 * press on send may open a dialog when mosaic and dialogs are enabled.
 */
package app.gallery.folder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.a1_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.util.AppUtils;
import app.core.ClickHandler;
import app.core.DeferredTask;
import app.gallery2.PickerOrigin;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import app.media.picker.PickerSession;
import app.aldatro.MediaUtils;
import app.ocr.LogFormatter;
import app.plugin.AppSettingsStore;
import app.tooltip2.DialogBuilder;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.lorlevik.R;
import jp.quatenex.gallery.android.media.MediaItem;
import mediapicker.ui.MediaPickerBottomView;
import app.ui.ToastUtils;

import java.util.ArrayList;

public final class PickerBottomBar extends MediaPickerBottomView {

    /**
     * Holds a MediaGridFragment.SendClickListener; onClick casts it back to reach onSendClick and
     * the owning fragment.
     */
    public final BottomBarListener listener;

    public final View originalGroup, originalImage;

    public final View selectedGroup;

    public final TextView selectedCountView;

    public final ImageView arrowImage;

    public final Drawable openIcon, closeIcon;

    public final Context context;

    /**
     * Fragment-scoped view model whose isActive and isPending flags record that the on-guide toast
     * and the error toast have already been handled.
     */
    public final PickerViewState viewModel;

    public interface BottomBarListener {
        void onSendClick();
    }

    @SuppressLint("InflateParams")
    public PickerBottomBar(Fragment fragment,
                           PickerSession session,
                           View view,
                           MediaGridFragment.SendClickListener listener) {
        super(view, session);
        context = view.getContext();
        this.listener = listener;
        viewModel = new ViewModelProvider(fragment).get(PickerViewState.class);

        final ViewGroup bottomView = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.media_picker_contents_bottom_view, null);

        originalGroup = bottomView.findViewById(R.id.media_picker_option_original_view_group);
        originalImage = bottomView.findViewById(R.id.media_picker_option_original_imageview);
        originalGroup.setOnClickListener(this);

        selectedGroup = bottomView.findViewById(R.id.media_picker_contents_bottom_selected_viewgroup);
        selectedCountView = bottomView.findViewById(R.id.media_picker_contents_bottom_selected_count_textview);
        arrowImage = bottomView.findViewById(R.id.media_picker_contents_bottom_selected_count_arrow_imageview);

        final ColorStateList tintColor = context.getResources().getColorStateList(R.color.secondaryInverseFill, null);
        openIcon = AppCompatResources.getDrawable(context, R.drawable.gallery_ic_open);
        openIcon.setTintList(tintColor);
        closeIcon = AppCompatResources.getDrawable(context, R.drawable.gallery_ic_close);
        closeIcon.setTintList(tintColor);

        originalGroup.setOnClickListener(this);
        selectedGroup.setOnClickListener(this);

        // The inflated layout fills barLayout; the original toggle starts hidden.
        barLayout.addView(bottomView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        originalGroup.setVisibility(View.GONE);
        updateSelectedCount(session.repository.selectedItems.size());

        MediaPickerHelper.MediaPickerParams params = session.requestParams;

        // Request params can pre-mark the toasts as handled: the toast option sets isActive so the
        // on-guide toast is skipped, and the error option also sets isPending so the first failed
        // check skips the error toast.
        if (params.isPopupToastOriginalOption) {
            viewModel.isActive= true;
        }

        if (params.isPopupErrorToastOriginalOption) {
            viewModel.isActive = true;
            viewModel.isPending = true;
        }
    }

    @Override
    public final void updateSelectedCount(int count) {
        final String countText = String.valueOf(count);
        selectedCountText.setText(countText);
        View rootView = this.rootView;
        View sendGroupView = this.sendGroup;
        // Example: count 3 yields a description of the selected-photo string for 3, a space, then
        // the send string; count 0 yields only the send string.
        if (count > 0) {
            selectedCountText.setVisibility(View.VISIBLE);
            sendGroupView.setContentDescription(
                    rootView.getResources().getString(R.string.selected_photo, count)
                    + " " + rootView.getResources().getString(R.string.access_chat_room_send));
        } else {
            selectedCountText.setVisibility(View.GONE);
            sendGroupView.setContentDescription(
                    rootView.getResources().getString(R.string.access_chat_room_send));
        }
        PickerSession pickerState = this.presenter;
        MediaPickerHelper.MediaPickerParams sessionParams =
                pickerState.requestParams;

        // The send group is hidden only when nothing is selected and safe mode is off; with safe
        // mode on it stays visible but, below, unclickable.
        sendGroupView.setVisibility(count <= 0 && !sessionParams.isEnabledSafeMode
                ? View.INVISIBLE : View.VISIBLE);
        final boolean isZeroCount = count <= 0;

        // Reparses the text just set from String.valueOf(count), so selectedCount always equals
        // count and the parse cannot fail.
        int selectedCount = 0;
        try {
            selectedCount = Integer.parseInt(selectedCountText.getText().toString());
        } catch (NumberFormatException ignored) {
        }

        final int textColorRes;
        Context callerContext = rootView.getContext();

        // Since selectedCount equals count, every branch picks quaternaryFill for a count of 0 or
        // less and defaultText otherwise, e.g. 0 gives quaternaryFill and 2 gives defaultText
        // whatever the safe-mode, album or preview flags.
        if (selectedCount <= 0) {
            textColorRes = isZeroCount ? R.color.quaternaryFill : R.color.defaultText;
        } else if (sessionParams.isEnabledSafeMode) {

            if (sessionParams.callerType == PickerOrigin.ALBUM) {
                textColorRes = isZeroCount ? R.color.quaternaryFill : R.color.defaultText;
            } else {
                textColorRes = R.color.defaultText;
            }

        } else if (sessionParams.isEnabledPreview
                || (!sessionParams.isSupportSaveFunction && sessionParams.isEnabledAlbumOption)) {

            textColorRes = isZeroCount ? R.color.quaternaryFill : R.color.defaultText;
        } else {

            textColorRes = R.color.defaultText;
        }

        final int textColor = ContextCompat.getColor(callerContext, textColorRes);

        sendText.setTextColor(textColor);

        sendGroupView.setClickable(!isZeroCount);

        // selectedCountText ends hidden in every case; the visible count is the plural string in
        // selectedCountView, with count as both quantity and format argument.
        selectedCountText.setVisibility(View.GONE);
        if (selectedCountView != null) {
            selectedCountView.setText(
                    selectedCountView.getResources()
                            .getQuantityString(R.plurals.gallery_picker_selected_items,
                                    count,
                                    count));

        }
    }

    // Originals can only be sent when no item is edited, below 20 MiB and below 100 megapixels.
    public final boolean canSendOriginal() {
        // Iterates a copy of the selected items; each is cast to PickerMediaItem, so any other
        // value throws ClassCastException. An empty selection returns true.
        ArrayList<Object> list = new ArrayList<>(this.presenter.repository.selectedItems.values());

        boolean z = true;
        for (Object next : list) {
            MediaItem item = (PickerMediaItem) next;
            if (item.isEdited || item.getFileSize() >= 20971520L) {
                z = false;
                break;
            }
            Pair size = item.getSize();
            // The pair's two dimensions multiplied, e.g. 4000×3000 = 12,000,000 passes while
            // 12000×9000 = 108,000,000 fails; the loop stops at the first item that fails any
            // limit.
            z = (Integer) size.second * (Integer) size.first < 100000000L;
            if (!z) {
                break;
            }
        }
        return z;
    }

    /**
     * Stores the choice in the session's pendingFlag and in originalImage's selected state, which
     * onClick reads as the current toggle value; the content description becomes the original
     * label followed by selected or unselected.
     */
    public final void setOriginalChecked(boolean z) {
        this.presenter.pendingFlag.pending = z;
        this.originalImage.setSelected(z);

        int[] descriptions = new int[] {
                R.string.access_original,
                z ? R.string.access_selected : R.string.access_unselected
        };
        AppUtils.setDescriptionFromResources(this.originalGroup, descriptions);
    }

    @Override
    public final void onClick(View view) {
        if (view == originalGroup) {
            boolean originalToggle = !originalImage.isSelected();
            Context context = this.context;

            // Turning on with an item over the limits: the first time (isPending false) shows the
            // error toast, still checks the option, logs event 2 and returns; once isPending is
            // set, later attempts continue to the normal path below and are checked without a
            // toast.
            if (originalToggle) {
                if (!canSendOriginal()) {
                    boolean isPending = viewModel.isPending;
                    viewModel.isActive = true;
                    viewModel.isPending = true;

                    if (!isPending) {
                        ToastUtils.show(context, R.string.gallery_original_guide_error);
                        setOriginalChecked(originalToggle);

                        MediaUtils.getOrCreate(context, AppSettingsStore.KEY).trackEvent(LogFormatter.eventCategory(2), LogFormatter.eventAction(2), LogFormatter.eventLabel(2), null, null);

                        return;
                    }
                }
                // The on-guide toast appears only the first time isActive is found false.
                boolean isActive = viewModel.isActive;
                viewModel.isActive = true;

                if (!isActive) {
                    ToastUtils.show(context, R.string.gallery_original_guide_on);
                }
            }
            setOriginalChecked(originalToggle);

            // Event type 2 logs checking and 3 logs unchecking.
            int type = originalToggle ? 2 : 3;
            MediaUtils.getOrCreate(context, AppSettingsStore.KEY).trackEvent(
                    LogFormatter.eventCategory(type), LogFormatter.eventAction(type), LogFormatter.eventLabel(type), null, null);

        } else if (view == sendGroup) {
            ((MediaGridFragment.SendClickListener) listener).onSendClick();
        } else {
            // show is true when the selected-items panel root is INVISIBLE or its hide animation
            // has started but not ended; isVisible holds the INVISIBLE test.
            if (view == selectedGroup) {
                MediaGridFragment onSendClickListener = ((MediaGridFragment.SendClickListener) listener).owner;
                SelectedItemsBox selectedBar = onSendClickListener.selectedBar;
                boolean hasStarted = ((Animation) selectedBar.hideAnimationLazy.getValue()).hasStarted();
                boolean hasEnded = ((Animation) selectedBar.hideAnimationLazy.getValue()).hasEnded();
                boolean running = hasStarted && !hasEnded;
                boolean isVisible = selectedBar.getRootView().getVisibility() == View.INVISIBLE;
                boolean show = false;
                if (isVisible || running) {
                    show = true;
                }
                // A released panel is left untouched, but the arrow icon and padding below still
                // follow show: close icon when showing, open icon otherwise.
                if (!selectedBar.isReleased) {
                    if (show) {
                        ((Animation) selectedBar.hideAnimationLazy.getValue()).setAnimationListener(null);
                        selectedBar.update(true, true);
                    } else {
                        selectedBar.setVisible(true);
                    }
                    selectedBar.isAnimating = !show;
                }
                PickerBottomBar pickerBottomBar = onSendClickListener.bottomBar;
                Drawable drawable = show ? pickerBottomBar.closeIcon : pickerBottomBar.openIcon;
                pickerBottomBar.arrowImage.setImageDrawable(drawable);
                onSendClickListener.mediaPickerController.updatePadding(show);
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        final MediaPickerHelper.MediaPickerParams sessionParams = presenter.requestParams;
        final boolean isEnabledMosaic = sessionParams.isEnabledMosaic;
        // Handles only long presses on the send group while mosaic is enabled and the settings
        // allow dialogs; returning true consumes the press after the dialog built by a1_2.i is
        // shown.
        if (view != sendGroup || !isEnabledMosaic) {
            return false;
        }
        final boolean canShow = MediaUtils.getOrCreate(context, AppSettingsStore.KEY).isDialogEnabled();
        if (!canShow) {
            return false;
        }
        DialogBuilder dialogBuilder = (DialogBuilder) a1_2.i(view.getContext(),
                new DeferredTask(16, this),
                new ClickHandler(17, this));
        dialogBuilder.show2();
        return true;
    }
}

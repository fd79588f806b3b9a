/*
 * Binds the media editor's save button and send group, choosing at construction which send stub to
 * inflate from the request's complete button type. It also sets up either an avatar decoration or
 * a silent-message tooltip, depending on the caller type. A save click posts an export event and
 * sends two analytics records for the current item; a send click posts a send event and logs a
 * record for the whole selection through sendItem. A long press on the send group opens a dialog
 * only when a stored setting and the mosaic flag are both on. updateSendButton and
 * updateSelectedCount restyle whichever inflated views exist and skip the ones the stub lacks.
 */
package app.aldatro;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.a1_2;

import app.avatar.AvatarDecor;
import androidx.core.content.ContextCompat;
import app.core.DispatchTask;
import app.editor.params.EditorEvent;
import app.events.EventDispatcher;
import app.gallery2.PickerOrigin;
import com.linecorp.line.media.picker.MediaPickerHelper.CompleteButtonType;
import app.media.picker.PickerSession;
import app.media3.MediaItemUtils;
import app.plugin.AppSettingsStore;
import app.tasks.DeferredAction;
import app.tooltip.SilentMessageTooltip;
import app.tooltip2.DialogBuilder;
import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.fragment.crop.CropEditDataForTs;
import com.linecorp.line.media.video.datamodel.VideoHighlightWizardDataModel;
import com.linecorp.lorlevik.R;
import editor.EditAction;
import editor.PickerTsLogger;
import editor.PickerTsSendData;
import focus.FocusUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;

public final class AldaTroBottomBar implements View.OnClickListener, View.OnLongClickListener {
    public final View baseView;
    public final PickerSession mediaContext;
    public final EventDispatcher fragmentSubject;
    public final ImageButton saveButton;
    public final RelativeLayout sendGroup;
    public final ImageView sendBalloonImage;
    public final TextView sendLabel;
    /**
     * Looked up inside the inflated stub, so it is null when the chosen layout has no such view.
     */
    public final TextView selectedCountLabel;
    /**
     * Stays null for avatar callers.
     */
    public SilentMessageTooltip tooltip;
    /**
     * Set only for avatar callers and null for every other caller.
     */
    public AvatarDecor avatarDecor;

    public AldaTroBottomBar(final View baseView, PickerSession mediaContext, EventDispatcher fragmentSubject) {
        this.mediaContext = mediaContext;
        this.fragmentSubject = fragmentSubject;

        this.baseView = baseView;

        saveButton = baseView.findViewById(R.id.media_editor_save);
        sendGroup = baseView.findViewById(R.id.media_editor_send_group);
        saveButton.setOnClickListener(this);
        sendGroup.setOnClickListener(this);
        sendGroup.setOnLongClickListener(this);

        MediaPickerHelper.MediaPickerParams mediaPickerParams = mediaContext.requestParams;
        // The stub to inflate depends on the send button type of the request.
        final View stub = baseView.findViewById(mediaPickerParams.completeButtonType == CompleteButtonType.SEND
                ? R.id.send_balloon
                : R.id.send_count_label);
        // Every later lookup searches only the inflated stub, so sendBalloonImage, sendLabel and
        // selectedCountLabel can each be null when the chosen layout lacks that view. The update
        // methods below check for this.
        final View inflated = ((ViewStub) stub).inflate();
        sendBalloonImage = inflated.findViewById(R.id.send_balloon_image);

        final PickerOrigin callerType = mediaPickerParams.callerType;
        sendLabel = inflated.findViewById(R.id.media_editor_send_label);
        if (sendLabel != null) {
            // With safe mode on, an album caller reads "next" and any other caller reads "choose";
            // with safe mode off the label reads "confirm ok" whatever the caller.
            sendLabel.setText(mediaPickerParams.isEnabledSafeMode
                    ? (callerType == PickerOrigin.ALBUM
                    ? R.string.gallery_btn_label_next
                    : R.string.gallery_choose)
                    : R.string.gallery_confirm_ok);
        }

        selectedCountLabel = inflated.findViewById(R.id.media_editor_selected_count);

        // Avatar callers get AvatarDecor(5) and no tooltip. Every other caller gets a tooltip
        // anchored to the send group, offset by 2 dp converted to pixels and given the request's
        // mosaic flag.
        if (callerType == PickerOrigin.AVATAR) {
            avatarDecor = new AvatarDecor(5);
        } else {
            final Context context = baseView.getContext();
            final int offset = MediaUtils.dpToPx(context, 2.0F);
            tooltip = new SilentMessageTooltip(sendGroup,
                    R.layout.media_detail_view_silent_message_mode_tooltip,
                    offset,
                    mediaContext.requestParams.isEnabledMosaic);
        }
    }

    @Override
    public final void onClick(View view) {
        PickerSession context = mediaContext;
        PickerMediaItem item = context.currentItem;
        // Without a current item neither button does anything: no event is posted and nothing is
        // logged.
        if (item == null) {
            return;
        }
        if (Objects.equals(view, saveButton)) {
            fragmentSubject.post(EditorEvent.Type.DETAIL_CLICK_EXPORT, item);

            // The event params start from the item's own params, then add "image" for media type 0
            // and "video" for any other type, so type 2 is labelled "video" here while the logger
            // below maps it to 4.
            HashMap map = new HashMap();
            map.putAll(FocusUtils.toEventParams(item));
            map.put(29, item.getMediaType() == 0 ? "image" : "video");
            final View baseView = this.baseView;
            final Context eventContext = baseView.getContext();
            FocusUtils.sendEvent(29, eventContext, null, map);

            // The second record goes through PickerTsLogger with per-item edit flags reduced to 0
            // or 1; for example, an item with crop data marked rotated but not flipped logs rotate
            // 1 and mirror 0.
            final PickerTsLogger logger = new PickerTsLogger(baseView.getContext());
            logger.params.put("mediaLocation", d1_2.w(context));
            logger.setEntryType(d1_2.s(context));
            // 1 for images, 2 for videos, 4 for anything else
            int mediaType = item.getMediaType();
            logger.setMediaType(mediaType != 0 ? mediaType != 1 ? 4 : 2 : 1);
            logger.setClickTarget(EditAction.SAVE);
            logger.setFilterUse(MediaItemUtils.getFilter(item));
            logger.setTextUse(MediaItemUtils.getTextDecorationCount(item));
            logger.setStickerUse(MediaItemUtils.getStickerDecorationCount(item));
            logger.setFilterId(d1_2.u(baseView.getContext(), context));
            logger.setEditCount(item.isEdited ? 1 : 0);
            // A missing crop data object counts as no rotate, mirror or crop, and missing
            // highlight data below likewise counts as no highlight.
            CropEditDataForTs cropData = item.cropEditData;
            logger.setRotateUse(cropData != null && cropData.isRotated ? 1 : 0);
            logger.setMirrorUse(cropData != null && cropData.isFlipped ? 1 : 0);
            logger.setCropUse(cropData != null && cropData.isCropped ? 1 : 0);
            logger.setTrimUse(MediaItemUtils.getTrim(item));
            logger.setSpeed(MediaItemUtils.getSpeed(item));
            logger.setMuteUse(item.isMute() ? 1 : 0);
            VideoHighlightWizardDataModel highlight = item.highlightWizardData;
            logger.setHighlightUse(highlight != null && highlight.trimmedByHighlight ? 1 : 0);
            logger.setHighlightChanged(MediaItemUtils.getHighlightChanged(item));
            logger.setBlurUse(MediaItemUtils.getActiveValraRelFlag(item));
            logger.setSourceType(d1_2.r(context));
            logger.sendStoryEvent(context.requestParams.storyData);
        } else if (Objects.equals(view, sendGroup)) {
            // The send event is posted before the analytics record is built, and sendItem gets the
            // same current item as its fallback.
            fragmentSubject.post(EditorEvent.Type.DETAIL_CLICK_SEND, item);
            sendItem(item);
        }
    }

    /**
     * Logs a send record for the whole selection, not only the given item. Counts come from
     * MediaItemUtils.collectSendData over the list, and the media type mode is resolved from the
     * list as a whole.
     */
    public final void sendItem(PickerMediaItem item) {
        PickerSession context = this.mediaContext;
        final Collection c = context.repository.selectedItems.values();
        // Copying the repository's values into a new list means the fallback add below leaves the
        // repository untouched.
        final ArrayList list = new ArrayList(c);
        // With nothing selected the record covers only the given item, so totalCount is never
        // zero. With three items selected it is 3, even if the given item is not among them.
        if (list.isEmpty()) {
            list.add(item);
        }

        final PickerTsSendData data = MediaItemUtils.collectSendData(list);

        final Context baseContext = baseView.getContext();
        final PickerTsLogger logger = new PickerTsLogger(baseContext);
        logger.params.put("mediaLocation", d1_2.w(context));
        logger.setEntryType(d1_2.s(context));
        logger.setMediaType(MediaItemUtils.resolveMediaTypeMode(list));
        logger.setClickTarget(EditAction.SEND);
        logger.setTotalCount(list.size());
        logger.setImageCount(data.imageCount);
        logger.setVideoCount(data.videoCount);
        logger.setGifCount(data.gifCount);
        logger.setEditImageCount(data.editImageCount);
        logger.setEditVideoCount(data.editVideoCount);
        logger.setFilterUse(data.filterUseCount);
        logger.setTextUse(data.textUseCount);
        logger.setStickerUse(data.stickerUseCount);
        logger.setDoodleUse(data.doodleUseCount);
        logger.setEditCount(data.editCount);
        logger.setRotateUse(data.rotateUseCount);
        logger.setMirrorUse(data.mirrorUseCount);
        logger.setCropUse(data.cropUseCount);
        logger.setTrimUse(data.videoTrimmedCount);
        logger.setSpeed(data.speed);
        logger.setMuteUse(data.muteUseCount);
        logger.setHighlightUse(data.videoHighlightUsedCount);
        logger.setHighlightChanged(data.highlightChanged);
        logger.setBlurUse(data.valraRelUseCount);
        logger.setSourceType(d1_2.r(context));
        logger.sendStoryEvent(context.requestParams.storyData);
    }

    /**
     * Returns true, consuming the long press, only when the setting under AppSettingsStore.KEY is
     * enabled, the request has mosaic enabled and a current item exists; in every other case it
     * returns false.
     */
    @Override
    public final boolean onLongClick(View view) {
        PickerSession context = mediaContext;
        boolean isEnabledMosaic = context.requestParams.isEnabledMosaic;
        final Context viewContext = view.getContext();
        boolean isSilentMode = MediaUtils.getOrCreate(viewContext, AppSettingsStore.KEY).isEnabled();
        if (isSilentMode && isEnabledMosaic) {
            final PickerMediaItem item = context.currentItem;
            if (item == null) {
                return false;
            }

            // The dialog gets two callbacks, each holding this bar and the current item.
            Context dialogContext = view.getContext();

            ((DialogBuilder) a1_2.i(
                    dialogContext, new DispatchTask(this, 13, item), new DeferredAction(this, 15, item)
            )).show2();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Active sends use the normal colour and the selector drawable; inactive ones use the dimmed
     * colour and the pressed-state icon. Each view is skipped when the inflated stub lacks it.
     */
    public final void updateSendButton(boolean active) {
        final TextView textView = sendLabel;
        if (textView != null) {
            Context context = this.baseView.getContext();
            int colorId;
            if(active){
                colorId = R.color.media_editor_send_button_normal;
            }else{
                colorId = R.color.media_picker_send_button_dimmed;
            }

            int color = ContextCompat.getColor(context, colorId);
            textView.setTextColor(color);
        }

        final ImageView imageView = this.sendBalloonImage;
        if (imageView != null) {
            imageView.setImageResource(
                    active ? R.drawable.selector_camera_editor_send_button : R.drawable.gallery_bottom_ic_send_pressed
            );
        }
    }

    /**
     * Shows the count and moves the label's left margin: counts up to 9 use one margin dimension
     * and 10 or more use the over-10 one, so going from 9 to 10 switches margins.
     */
    public final void updateSelectedCount(int count) {
        final TextView textView = selectedCountLabel;
        if (textView != null) {
            textView.setText(String.valueOf(count));
        }

        ViewGroup.LayoutParams layoutParams;
        if (textView != null) {
            layoutParams = textView.getLayoutParams();
        } else {
            layoutParams = null;
        }

        final ViewGroup.MarginLayoutParams params;
        // The margin changes only when the label's layout params support margins; otherwise only
        // the text is updated.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            params = null;
        }

        if (params != null) {
            Context context = baseView.getContext();
            Resources resources = context.getResources();
            params.leftMargin = resources.getDimensionPixelSize(
                    count < 10
                            ? R.dimen.selected_items_count_left_margin
                            : R.dimen.selected_items_count_over_10_left_margin
            );
        }
    }
}

/*
 * Builds the editor's header toolbar and completion buttons over the layout and acts as their
 * ActionListener, logging analytics when the user saves or sends. The constructor creates the
 * toolbar, wires a CameraMediaButtons to this instance and draws an initial header with the item
 * treated as unmuted. updateButtons turns the request's button availability, stored settings and
 * the item's mute and 4K state into one VideoHeaderViewData bound to the toolbar; the fragment
 * calls it again when the item changes. onSave and onSend each report a FocusUtils event and then
 * fill and send a PickerTsLogger, for the current item alone or for the whole selection.
 */
package app.camera.editor;

import app.aldatro.EditorHeaderState;
import app.aldatro.MediaUtils;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.util.AppUtils;

import focus.FocusUtils;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;
import com.linecorp.line.media.video.datamodel.VideoHighlightWizardDataModel;
import com.linecorp.lorlevik.R;

import gallery.VideoEditData;

import app.media.picker.PickerSession;

import app.events.EventDispatcher;

import app.media3.MediaItemUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import app.media.detail.AldaTroToolbar;

import collections.CollectionUtils;

import prefs.EditPrefKey;

import app.plugin.AppSettingsStore;
import app.plugin.MediaItemHandler;

import editor.EditAction;
import editor.PickerTsLogger;
import editor.PickerTsSendData;

public final class CameraVideoEditorView
        implements CameraMediaButtons.ActionListener
{

    /**
     * Source of the context for every settings lookup and log call.
     */
    public final View rootView;

    public final RelativeLayout overlayLayout;

    public final AldaTroToolbar toolbar;

    public final PickerSession mediaContext;

    public final LinearLayout headerButtonsLayout;

    /**
     * May be null; each flag read from it is then passed on as null to the MediaUtils or AppUtils
     * helper.
     */
    public final AldaTroButtonAvailable buttonAvailability;

    public CameraVideoEditorView(
            @NonNull View baseView,
            @NonNull PickerSession mediaContext,
            @NonNull EventDispatcher actionSubject,
            boolean isBelow4k)
    {
        rootView = baseView;
        this.mediaContext = mediaContext;
        RelativeLayout addLayout = baseView.findViewById(R.id.camera_video_editor_view_for_add);
        toolbar = new AldaTroToolbar(baseView, mediaContext, actionSubject);
        // The buttons object isn't kept in a field; its listeners on the views call back into
        // onSave and onSend here. Save is passed as disabled.
        new CameraMediaButtons(baseView, mediaContext, actionSubject, false, this);
        overlayLayout = baseView.findViewById(R.id.camera_video_overlay);
        headerButtonsLayout = baseView.findViewById(R.id.media_editor_header_buttons_layout);
        // Assigned before updateButtons, which reads it for every flag; the toolbar above must
        // likewise exist before bindState.
        buttonAvailability = mediaContext.requestParams.editorButtonAvailable;
        // The first header treats the item as unmuted; the real mute state arrives when the
        // fragment calls updateButtons later.
        updateButtons(false, isBelow4k);
        Context context = baseView.getContext();
        MediaItemHandler itemHandler =
                MediaUtils.getOrCreate(context, MediaItemHandler.KEY);
        itemHandler.initialize(baseView.getContext());
    }

    @Override
    public void onSave()
    {
        PickerMediaItem mediaItem =
                mediaContext.currentItem;
        if (mediaItem == null) {
            return;
        }

        Map<Integer, String> params = new HashMap();
        VideoEditData editData = mediaItem.videoEditData;
        // Missing edit data gives -1 for both points.
        long startPoint = editData != null ? editData.startPointInUs : -1L;
        long endPoint = editData != null ? editData.endPointInUs : -1L;
        long duration = mediaContext.cameraHelper.getVideoDuration(mediaItem);
        // Key 54 marks a trim that differs from the full clip: the points must not both be -1, and
        // the range must not run from 0 to the full duration. For example, start 0 and end 5000000
        // with a 10000000 duration is marked, while 0 to 10000000, or no edit data, is not.
        if ((startPoint != -1L || endPoint != -1L) && (startPoint != 0L || endPoint != duration)) {
            params.put(54, "1");
        }

        if (mediaItem.isMuted()) {
            params.put(55, "1");
        }

        Context context = rootView.getContext();
        // The map is empty when the clip is neither trimmed by that check nor muted.
        FocusUtils.reportEventWithMap(99, context, params);
        Context business = rootView.getContext();
        PickerTsLogger logger = new PickerTsLogger(business);
        String location = d1_2.w(mediaContext);
        logger.params.put("mediaLocation", location);
        logger.setEntryType(1);
        logger.setMediaType(2);
        logger.setClickTarget(EditAction.SAVE);
        logger.setStickerUse(MediaItemUtils.getStickerDecorationCount(mediaItem));
        logger.setAvatarUse(MediaItemUtils.getAvatarDecorationCount(mediaItem));
        logger.setTextUse(MediaItemUtils.getTextDecorationCount(mediaItem));
        logger.setFilterId(d1_2.u(rootView.getContext(), mediaContext));
        logger.setMuteUse(mediaItem.isMuted() ? 1 : 0);
        logger.setDoodleUse(MediaItemUtils.hasSomeDecoration(mediaItem));
        // Trim use here comes from isEdited2 and pinch use from isFlipped2, not from the trim
        // check above.
        logger.setTrimUse(mediaItem.isEdited2 ? 1 : 0);
        logger.setPinchUse(mediaItem.isFlipped2 ? 1 : 0);
        VideoHighlightWizardDataModel suggestData = mediaItem.highlightWizardData;
        // Both highlight fields are 0 without wizard data. With wizard data, suggest follows
        // whether the trim range is valid and use follows trimmedByHighlight.
        logger.setHighlightSuggest(suggestData != null ? (suggestData.highlightTrimRange.isValid() ? 1 : 0) : 0);
        VideoHighlightWizardDataModel highlightData = mediaItem.highlightWizardData;
        logger.setHighlightUse(highlightData != null ? (highlightData.trimmedByHighlight ? 1 : 0) : 0);
        logger.setCameraMode(d1_2.r(mediaContext));
        logger.sendStoryEvent(mediaContext.requestParams.storyData);
    }

    @Override
    public void onSend()
    {
        PickerSession mediaContext =
                this.mediaContext;
        PickerMediaItem mediaItem =
                this.mediaContext.currentItem;
        if (mediaItem == null) {
            return;
        }

        // The FocusUtils report covers only the current item, wrapped in a one-element list.
        ArrayList mediaItemList = MediaUtils.newArrayListFrom(new PickerMediaItem[] { mediaItem });
        Context businessContext = rootView.getContext();
        MediaPickerHelper.MediaPickerParams requestParams = mediaContext.requestParams;
        HashMap map = FocusUtils.buildMediaLogParams(businessContext, mediaItemList, requestParams);
        Context ctx = rootView.getContext();
        FocusUtils.reportEventWithMap(100, ctx, map);
        PickerSession pi = mediaContext;
        // The logger counts the repository's selected items instead, falling back to the current
        // item alone when nothing is selected, so the total count is at least 1.
        Collection selected = pi.repository.selectedItems.values();

        ArrayList selectedList = CollectionUtils.toArrayList(selected);
        if (selectedList.isEmpty()) {
            selectedList.add(mediaItem);
        }

        // Every per-type and per-edit count comes from collectSendData over that same list.
        PickerTsSendData sendData = MediaItemUtils.collectSendData(selectedList);
        Context context = rootView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "baseView.context");
        PickerTsLogger logger = new PickerTsLogger(context);
        String location = d1_2.w(mediaContext);
        logger.params.put("mediaLocation", location);
        logger.setEntryType(1);
        logger.setMediaType(2);
        logger.setClickTarget(EditAction.SEND);
        logger.setTotalCount(selectedList.size());
        logger.setImageCount(sendData.imageCount);
        logger.setVideoCount(sendData.videoCount);
        logger.setEditCount(sendData.editCount);
        logger.setEditImageCount(sendData.editImageCount);
        logger.setEditVideoCount(sendData.editVideoCount);
        logger.setStickerUse(sendData.stickerUseCount);
        logger.setAvatarUse(sendData.avatarUseCount);
        logger.setPinchUse(sendData.pinchUseCount);
        logger.setTextUse(sendData.textUseCount);
        logger.setFilterUse(sendData.filterUseCount);
        logger.setMuteUse(sendData.muteUseCount);
        logger.setDoodleUse(sendData.doodleUseCount);
        logger.setTrimUse(sendData.videoTrimmedCount);
        logger.setHighlightSuggest(sendData.videoHighlightSuggestedCount);
        logger.setHighlightUse(sendData.videoHighlightUsedCount);
        logger.setCameraMode(d1_2.r(this.mediaContext));
        logger.sendStoryEvent(requestParams.storyData);
    }

    /**
     * Rebuilds the whole header on each call from the arguments, the request and stored settings,
     * so callers must pass the item's current mute state and whether it is below 4K.
     */
    public final void updateButtons(boolean isMute, boolean isBelow4K)
    {
        boolean undoRedoVisible = MediaUtils.defaultTrueIfNull(
                this.buttonAvailability != null ?
                        (this.buttonAvailability.isNewIconEnable) : (null));
        // With new icons turned off by the request the doodle and text badges count as shown.
        int isNewIcon = 1;
        // The stored once-shown flag is read only in this branch: true gives 1, and false or a
        // missing value gives 0.
        if (undoRedoVisible) {
            Context context = rootView.getContext();
            AppSettingsStore settingsStore =
                    MediaUtils.getOrCreate(context, AppSettingsStore.KEY);
            Boolean b = (Boolean) settingsStore.getEntryValue(EditPrefKey.MEDIA_EDIT_DOODLE_NEW_DOT_SHOWN_ONCE);
            if (b == null) {
                b = false;
            }
            isNewIcon = b ? 1 : 0;
        }

        PickerSession mediaContext =
                this.mediaContext;
        boolean avatarVisible;
        // Avatar is offered only when the request doesn't enable drawing, and then only if
        // AppUtils.isFeatureEnabled approves the availability flag.
        if (!mediaContext.requestParams.isEnabledDraw) {
            Context context = rootView.getContext();
            avatarVisible =
                    AppUtils.isFeatureEnabled(context,
                                              this.buttonAvailability != null ?
                                                      (this.buttonAvailability.isAvatarEnable) : (null));
        } else {
            avatarVisible = false;
        }

        boolean stickerVisible =
                MediaUtils.defaultTrueIfNull(this.buttonAvailability != null ?
                                                     (this.buttonAvailability.isStickerEnable) : (null));

        boolean trimVisible = MediaUtils.defaultTrueIfNull(
                this.buttonAvailability != null ?
                        (this.buttonAvailability.isTrimButtonEnable) : (null));

        boolean doodleVisible =
                MediaUtils.defaultTrueIfNull(this.buttonAvailability != null ?
                                                     (this.buttonAvailability.isDoodleEnable) : (null));

        boolean textVisible =
                MediaUtils.defaultTrueIfNull(this.buttonAvailability != null ?
                                                     (this.buttonAvailability.isTextEnable) : (null));

        boolean filterVisible ;
        // Filter needs both a clip below 4K and a true result from AppUtils.isArmDevice on the
        // filter flag; with isBelow4K false the helper isn't called.
        if (isBelow4K && AppUtils.isArmDevice(
                this.buttonAvailability != null ?
                        (this.buttonAvailability.isFilterEnable) : (null))) {
            filterVisible = true;
        }
        else {
            filterVisible = false;
        }

        Context context1 = rootView.getContext();
        AppSettingsStore clickTimeStore =
                MediaUtils.getOrCreate(context1, AppSettingsStore.KEY);
        Long lastClickTime = (Long)clickTimeStore.getEntryValue(EditPrefKey.MEDIA_EDIT_AVATAR_EFFECT_LAST_CLICK_TIME);
        boolean showAvatarNew =
                -1L > (lastClickTime != null ? lastClickTime : 0L);

        boolean premiumFilter;
        // Premium status is looked up only when the filter button shows.
        if (filterVisible) {
            Context context = rootView.getContext();
            MediaItemHandler itemHandler =
                    MediaUtils.getOrCreate(context, MediaItemHandler.KEY);
            premiumFilter = itemHandler.isPremium();
        } else {
            premiumFilter = false;
        }

        // The doodle and text new badges show only when their button is visible and isNewIcon is
        // 0, for example with new icons on and the once-shown flag unset. The avatar badge also
        // needs the avatar button.
        EditorHeaderState.VideoHeaderViewData headerState =
                new EditorHeaderState.VideoHeaderViewData(true,
                                        isMute,
                                        trimVisible,
                                        doodleVisible,
                                        doodleVisible ? (isNewIcon == 0) : false,
                                        textVisible,
                                        textVisible ? (isNewIcon == 0) : false,
                                        filterVisible,
                                        premiumFilter,
                                        true,
                                        stickerVisible,
                                        avatarVisible,
                                        avatarVisible && showAvatarNew,
                                        mediaContext.currentItem,
                                        null,
                                        null);
        this.toolbar.bindState(headerState);
    }

}

/*
 * Builds and drives the media editor's header toolbar. The constructor looks up each header view
 * inside baseView and decides which buttons and "new" badges to show from the request's
 * editorButtonAvailable flags, the save mode and stored preferences. It creates a
 * CameraMediaButtons sub-toolbar with this object as its listener, then registers this object as
 * click listener on every button and container. A header click posts an EditorEvent through
 * editActionCallback and, for all but back, logs the click through FocusUtils and a
 * PickerTsLogger; onSave and onSend only log, using decoration counts of the current item or of
 * the selected items. onClick, onSave and onSend all return early when the session has no current
 * item, and updateNewIconVisibility later recomputes the badges from the preferences and the
 * container visibility the constructor set.
 */
package app.camera.editor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import collections.CollectionUtils;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.fragment.crop.CropEditDataForTs;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;
import com.linecorp.lorlevik.R;

import editor.EditAction;
import editor.PickerTsLogger;
import editor.PickerTsSendData;

import app.events.EventDispatcher;

import focus.FocusUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import app.aldatro.MediaUtils;

import app.media3.MediaItemUtils;

import app.editor.params.EditorEvent;
import app.editor.params.MediaItemParam;
import app.editor.params.TextEditParam;

import app.media.picker.PickerSession;

import app.plugin.AppSettingsStore;
import app.plugin.MediaItemHandler;

import prefs.EditPrefKey;

import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtils;

/**
 * Header of the media editor: shows the edit buttons enabled for the current request,
 * their "new" badges, and logs button clicks.
 */
public final class AldaTroToolbar implements View.OnClickListener, CameraMediaButtons.ActionListener {

    /**
     * baseView is the root searched for every header view, and the source of the Context used for
     * preference lookups and logging throughout the class.
     */
    public final ViewGroup baseView;
    /**
     * mediaContext supplies requestParams (button flags, OCR data, story data), the current item
     * and the selected-item repository read by every handler.
     */
    public final PickerSession mediaContext;
    /**
     * editActionCallback receives one EditorEvent per header click and is also handed to the
     * sub-toolbar.
     */
    public final EventDispatcher editActionCallback;
    public final LinearLayout headerButtonsLayout;
    public final ImageButton backButton;
    public final ImageButton ocrButton;
    public final ImageButton cropButton;
    public final ImageButton stickerButton;
    /**
     * The avatar, text, doodle, masking and filter containers are click targets themselves; each
     * pairs with a separate badge view whose visibility is set on its own.
     */
    public final View avatarEffectContainer;
    public final ImageView avatarNewIcon;
    public final View textContainer;
    public final ImageView textNewIcon;
    public final View doodleContainer;
    public final ImageView doodleNewIcon;
    public final View valraRelContainer;
    public final View valraRelNewIcon;
    public final View filterContainer;
    public final ImageView filterNewIcon;
    /**
     * subToolbar is created in the constructor with this object as its ActionListener, which is
     * how onSave and onSend get called.
     */
    public final CameraMediaButtons subToolbar;

    /**
     * isImageEditable only gates the crop button; isSaveEnabled hides the masking and filter
     * buttons and is forwarded to the sub-toolbar.
     */
    public AldaTroToolbar(ViewGroup baseView, PickerSession mediaContext, EventDispatcher editActionCallback, boolean isImageEditable, boolean isSaveEnabled) {
        this.baseView = baseView;
        this.mediaContext = mediaContext;
        this.editActionCallback = editActionCallback;

        // editorButtonAvailable2 may be null; every flag read below checks it and passes null
        // instead of a value, leaving the fallback to MediaUtils or AppUtils.
        AldaTroButtonAvailable editorButtonAvailable2 = mediaContext.requestParams.editorButtonAvailable;

        View findViewById = baseView.findViewById(R.id.media_editor_header_buttons_layout);
        // Each lookup fails at once with an exception if the layout lacks the id, and each cast
        // fails if the view has another type, so the layout must contain all of these views.
        Intrinsics.checkNotNullExpressionValue(findViewById, "baseView.findViewById(R.…or_header_buttons_layout)");
        headerButtonsLayout = (LinearLayout) findViewById;

        View findViewById2 = baseView.findViewById(R.id.media_editor_back);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "baseView.findViewById(R.id.media_editor_back)");
        this.backButton = (ImageButton) findViewById2;

        View findViewById3 = baseView.findViewById(R.id.image_editor_ocr);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "baseView.findViewById(R.id.image_editor_ocr)");
        this.ocrButton = (ImageButton) findViewById3;

        View findViewById4 = baseView.findViewById(R.id.image_editor_crop);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "baseView.findViewById(R.id.image_editor_crop)");
        this.cropButton = (ImageButton) findViewById4;

        View findViewById5 = baseView.findViewById(R.id.media_editor_sticker);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "baseView.findViewById(R.id.media_editor_sticker)");
        this.stickerButton = (ImageButton) findViewById5;

        View findViewById6 = baseView.findViewById(R.id.media_editor_avatar_effect_container);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "baseView.findViewById(R.…_avatar_effect_container)");
        this.avatarEffectContainer = findViewById6;

        View findViewById7 = baseView.findViewById(R.id.new_icon_of_media_editor_avatar);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "baseView.findViewById(R.…n_of_media_editor_avatar)");
        this.avatarNewIcon = (ImageView) findViewById7;

        View findViewById8 = baseView.findViewById(R.id.media_editor_text_container);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "baseView.findViewById(R.…ia_editor_text_container)");
        this.textContainer = findViewById8;

        View findViewById9 = baseView.findViewById(R.id.new_icon_of_media_editor_text);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "baseView.findViewById(R.…con_of_media_editor_text)");
        this.textNewIcon = (ImageView) findViewById9;

        View findViewById10 = baseView.findViewById(R.id.media_editor_doodle_container);
        Intrinsics.checkNotNullExpressionValue(findViewById10, "baseView.findViewById(R.…_editor_doodle_container)");
        this.doodleContainer = findViewById10;

        View findViewById11 = baseView.findViewById(R.id.new_icon_of_media_editor_doodle);
        Intrinsics.checkNotNullExpressionValue(findViewById11, "baseView.findViewById(R.…n_of_media_editor_doodle)");
        this.doodleNewIcon = (ImageView) findViewById11;

        View findViewById12 = baseView.findViewById(R.id.media_editor_masking_effect_container);
        Intrinsics.checkNotNullExpressionValue(findViewById12, "baseView.findViewById(R.…masking_effect_container)");
        this.valraRelContainer = findViewById12;

        View findViewById13 = baseView.findViewById(R.id.new_icon_of_media_editor_masking_effect);
        Intrinsics.checkNotNullExpressionValue(findViewById13, "baseView.findViewById(R.…ia_editor_masking_effect)");
        this.valraRelNewIcon = findViewById13;

        View findViewById14 = baseView.findViewById(R.id.media_editor_filter_container);
        Intrinsics.checkNotNullExpressionValue(findViewById14, "baseView.findViewById(R.…_editor_filter_container)");
        this.filterContainer = findViewById14;

        View findViewById15 = baseView.findViewById(R.id.new_icon_of_media_editor_filter);
        Intrinsics.checkNotNullExpressionValue(findViewById15, "baseView.findViewById(R.…n_of_media_editor_filter)");
        this.filterNewIcon = (ImageView) findViewById15;

        // Passing this registers the toolbar for the sub-toolbar's onSave and onSend callbacks;
        // the sub-toolbar is built before any visibility is decided here.
        CameraMediaButtons.ActionListener mediaButtonsListener = this;
        this.subToolbar = new CameraMediaButtons(baseView, mediaContext, editActionCallback, isSaveEnabled, mediaButtonsListener);

        // Crop needs both the request flag and isImageEditable; for example a request allowing
        // crop on a non-editable image gives false.
        boolean isCropVisible = MediaUtils.defaultTrueIfNull(editorButtonAvailable2 != null ? Boolean.valueOf(editorButtonAvailable2.isCropRotateEnable) : null) && isImageEditable;
        boolean isSticker2 = MediaUtils.defaultTrueIfNull(editorButtonAvailable2 != null ? Boolean.valueOf(editorButtonAvailable2.isStickerEnable) : null);
        boolean isDoodle = MediaUtils.defaultTrueIfNull(editorButtonAvailable2 != null ? Boolean.valueOf(editorButtonAvailable2.isDoodleEnable) : null);
        boolean isText = MediaUtils.defaultTrueIfNull(editorButtonAvailable2 != null ? Boolean.valueOf(editorButtonAvailable2.isTextEnable) : null);

        // i works as a 0/1 flag for the masking button: it is forced to 0 whenever isSaveEnabled
        // is true, and otherwise is 1 exactly when the masking flag resolves true.
        int i;
        if (isSaveEnabled) {
            i = 0;
        } else {
            boolean isMasking = MediaUtils.defaultTrueIfNull(editorButtonAvailable2 != null ? Boolean.valueOf(editorButtonAvailable2.isValraRelEnable) : null);
            i = isMasking ? 1 : 0;
        }

        // Filter stays false in save mode; otherwise AppUtils.isArmDevice decides from the
        // request's filter flag.
        boolean isFilter = false;
        if (!isSaveEnabled) {
            Boolean armSupported = editorButtonAvailable2 != null ? Boolean.valueOf(editorButtonAvailable2.isFilterEnable) : null;
            isFilter = AppUtils.isArmDevice(armSupported);
        }

        // Whether the masking effect's red dot is suppressed by the request or has already been shown once.
        boolean isNewMaskingVisible = !(MediaUtils.defaultTrueIfNull(editorButtonAvailable2 != null ? Boolean.valueOf(editorButtonAvailable2.isNewIconEnable) : null) && i != 0);

        // Only reached when the new-icon flag resolves true and masking is shown; then the stored
        // shown-once preference decides, and a missing entry counts as false. Example: masking on,
        // new icons on, no stored entry gives false here, so the masking badge is made visible
        // further down.
        if (!isNewMaskingVisible) {
            Context context3 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "baseView.context");
            AppSettingsStore settingsStore = MediaUtils.getOrCreate(context3, AppSettingsStore.KEY);
            Object recorded = settingsStore.getEntryValue(EditPrefKey.MEDIA_EDIT_MASKING_EFFECT_RED_DOT_SHOWN_ONCE);
            isNewMaskingVisible = ((Boolean) recorded) != null && ((Boolean) recorded).booleanValue();
        }

        // Whether the doodle/text new dot is suppressed by the request or has already been shown once.
        boolean isNewDoodleVisible = !(MediaUtils.defaultTrueIfNull(editorButtonAvailable2 != null ? Boolean.valueOf(editorButtonAvailable2.isNewIconEnable) : null) && (isDoodle || isText));

        // Same pattern for the doodle and text badges, which share one doodle shown-once
        // preference; the cast assumes any stored value is a Boolean.
        if (!isNewDoodleVisible) {
            Context context4 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "baseView.context");
            AppSettingsStore settingsStore2 = MediaUtils.getOrCreate(context4, AppSettingsStore.KEY);
            Object recorded2 = settingsStore2.getEntryValue(EditPrefKey.MEDIA_EDIT_DOODLE_NEW_DOT_SHOWN_ONCE);
            isNewDoodleVisible = ((Boolean) recorded2) != null && ((Boolean) recorded2).booleanValue();
        }

        // The avatar button is hidden whenever the request enables drawing; otherwise
        // AppUtils.isFeatureEnabled decides from the context and the request's avatar flag.
        boolean isAvatarVisible = false;
        if (!mediaContext.requestParams.isEnabledDraw) {
            Context context5 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "baseView.context");
            Boolean avatarConfigured = editorButtonAvailable2 != null ? Boolean.valueOf(editorButtonAvailable2.isAvatarEnable) : null;
            isAvatarVisible = AppUtils.isFeatureEnabled(context5, avatarConfigured);
        }

        Context context6 = baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(context6, "baseView.context");
        AppSettingsStore settingsStore3 = MediaUtils.getOrCreate(context6, AppSettingsStore.KEY);
        // The stored value is cast to Long, so the preference must hold a Long or nothing.
        Long lastClickTime = (Long) settingsStore3.getEntryValue(EditPrefKey.MEDIA_EDIT_AVATAR_EFFECT_LAST_CLICK_TIME);

        // clickTime2 is 1 only when the stored value is below -1; with no stored entry the value
        // is 0, -1 > 0 is false, and clickTime2 is 0, which keeps the avatar badge hidden.
        long clickTime2 = -1L > (lastClickTime != null ? lastClickTime.longValue() : 0L) ? 1L : 0L;

        boolean hasOcrData = mediaContext.requestParams.mediaOcrData != null;
        Boolean ocrFlag = editorButtonAvailable2 != null ? Boolean.valueOf(editorButtonAvailable2.isOcrEnable) : null;

        // OCR appears only when the request carries OCR data and the OCR flag resolves true;
        // without OCR data the && short-circuits and the flag is never evaluated.
        boolean isOcrVisible = hasOcrData && MediaUtils.defaultTrueIfNull(ocrFlag);

        // Every button below is either shown or
        // removed from the layout, never just made invisible.
        cropButton.setVisibility(isCropVisible ? View.VISIBLE : View.GONE);
        stickerButton.setVisibility(isSticker2 ? View.VISIBLE : View.GONE);
        avatarEffectContainer.setVisibility(isAvatarVisible ? View.VISIBLE : View.GONE);
        // The avatar badge needs both a visible avatar button and a nonzero clickTime2.
        avatarNewIcon.setVisibility(isAvatarVisible && clickTime2 != 0 ? View.VISIBLE : View.GONE);
        textContainer.setVisibility(isText ? View.VISIBLE : View.GONE);
        // A doodle or text badge shows only when its container shows and isNewDoodleVisible is
        // false, which means the new-icon flag resolved true and the shared shown-once preference
        // is not true.
        textNewIcon.setVisibility((!isNewDoodleVisible && isText) ? View.VISIBLE : View.GONE);
        doodleContainer.setVisibility(isDoodle ? View.VISIBLE : View.GONE);
        doodleNewIcon.setVisibility((!isNewDoodleVisible && isDoodle) ? View.VISIBLE : View.GONE);
        valraRelContainer.setVisibility(i != 0 ? View.VISIBLE : View.GONE);
        // The masking badge follows the same rule with i as the container condition and
        // isNewMaskingVisible as the suppression flag.
        valraRelNewIcon.setVisibility((i != 0 && !isNewMaskingVisible) ? View.VISIBLE : View.GONE);
        filterContainer.setVisibility(isFilter ? View.VISIBLE : View.GONE);
        Context context7 = baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(context7, "baseView.context");
        // MediaItemHandler is fetched from the context and initialized here, as part of
        // construction, before the OCR visibility is applied.
        MediaItemHandler mediaItemHandler2 = MediaUtils.getOrCreate(context7, MediaItemHandler.KEY);
        Context context8 = baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(context8, "baseView.context");
        mediaItemHandler2.initialize(context8);
        ocrButton.setVisibility(isOcrVisible ? View.VISIBLE : View.GONE);

        // Clicks from every button and container are routed to onClick; hidden views stay
        // registered but receive no touches while GONE.
        backButton.setOnClickListener(this);
        ocrButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        avatarEffectContainer.setOnClickListener(this);
        textContainer.setOnClickListener(this);
        doodleContainer.setOnClickListener(this);
        valraRelContainer.setOnClickListener(this);
        filterContainer.setOnClickListener(this);
        cropButton.setOnClickListener(this);
    }

    @Override
    public void onSave() {
        // Logs a save of the current item only; nothing is posted to editActionCallback.
        PickerSession session = mediaContext;
        PickerMediaItem current = session.currentItem;
        if (current == null) {
            return;
        }
        Context ctx = baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "baseView.context");
        // The code 87 is reported with a map built from the current item's decoration types.
        FocusUtils.reportEventWithMap(87, ctx, FocusUtils.buildDecorationTypesKey(current));

        Context ctx2 = baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx2, "baseView.context");
        PickerTsLogger logger = new PickerTsLogger(ctx2);
        // The location string is derived from the session the same way as in every other log call
        // in this class.
        String mediaLocation = d1_2.w(session);
        logger.params.put("mediaLocation", mediaLocation);
        // Entry and media type are fixed to 1 here rather than derived from the session as in some
        // click logs.
        logger.setEntryType(1);
        logger.setMediaType(1);
        logger.setClickTarget(EditAction.SAVE);
        logger.setStickerUse(MediaItemUtils.getStickerDecorationCount(current));
        logger.setAvatarUse(MediaItemUtils.getAvatarDecorationCount(current));
        logger.setTextUse(MediaItemUtils.getTextDecorationCount(current));
        Context ctx3 = baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx3, "baseView.context");
        logger.setFilterId(d1_2.u(ctx3, session));
        CropEditDataForTs cropData = current.cropEditData;
        // Each crop flag logs 1 only when cropEditData exists and the flag is set; an item never
        // cropped has null cropEditData and logs 0 for crop, rotate and mirror.
        logger.setCropUse(cropData != null && cropData.isCropped ? 1 : 0);
        CropEditDataForTs cropData2 = current.cropEditData;
        logger.setRotateUse(cropData2 != null && cropData2.isRotated ? 1 : 0);
        CropEditDataForTs cropData3 = current.cropEditData;
        logger.setMirrorUse(cropData3 != null && cropData3.isFlipped ? 1 : 0);
        logger.setDoodleUse(MediaItemUtils.hasSomeDecoration(current));
        // Pinch use comes from the item's isFlipped2 flag, and blur use from the active masking
        // flag.
        logger.setPinchUse(current.isFlipped2 ? 1 : 0);
        logger.setBlurUse(MediaItemUtils.getActiveValraRelFlag(current));
        logger.setCameraMode(d1_2.r(session));
        // The event is sent with the request's story data, as in every logger call in this class.
        logger.sendStoryEvent(session.requestParams.storyData);
    }

    @Override
    public void onSend() {
        // Logs a send; unlike onSave, its counts cover all selected items rather than only the
        // current one.
        PickerSession session = mediaContext;
        PickerMediaItem current = session.currentItem;
        if (current == null) {
            return;
        }
        Context ctx = baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "baseView.context");
        // items holds only the current item for the map-based report, even when several items are
        // selected.
        List items = MediaUtils.listOfSingle(current);
        MediaPickerHelper.MediaPickerParams requestParams = session.requestParams;
        Intrinsics.checkNotNullExpressionValue(requestParams, "mediaContext.requestParams");
        HashMap params = FocusUtils.buildMediaLogParams(ctx, items, requestParams);
        Context ctx2 = baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx2, "baseView.context");
        FocusUtils.reportEventWithMap(88, ctx2, params);

        Collection<PickerMediaItem> values = session.repository.selectedItems.values();
        Intrinsics.checkNotNullExpressionValue(values, "mediaContext.repository.selectedItems.values");
        // store lists the selected items; its size becomes the logged total count.
        ArrayList store = CollectionUtils.toArrayList(values);
        // Without a selection, the current item is the one being sent.
        if (store.isEmpty()) {
            store.add(current);
        }

        // collectSendData summarises store and every count below comes from it; for example two
        // selected photos give total count 2 whichever one is current, and none selected gives 1.
        PickerTsSendData summary = MediaItemUtils.collectSendData(store);

        Context ctx3 = baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx3, "baseView.context");
        PickerTsLogger logger = new PickerTsLogger(ctx3);
        String mediaLocation = d1_2.w(session);
        logger.params.put("mediaLocation", mediaLocation);
        logger.setEntryType(1);
        logger.setMediaType(1);
        logger.setClickTarget(EditAction.SEND);
        logger.setTotalCount(store.size());
        logger.setImageCount(summary.imageCount);
        logger.setVideoCount(summary.videoCount);
        logger.setEditCount(summary.editCount);
        logger.setEditImageCount(summary.editImageCount);
        logger.setEditVideoCount(summary.editVideoCount);
        logger.setStickerUse(summary.stickerUseCount);
        logger.setAvatarUse(summary.avatarUseCount);
        logger.setTextUse(summary.textUseCount);
        logger.setFilterUse(summary.filterUseCount);
        logger.setCropUse(summary.cropUseCount);
        logger.setRotateUse(summary.rotateUseCount);
        logger.setMirrorUse(summary.mirrorUseCount);
        logger.setDoodleUse(summary.doodleUseCount);
        logger.setPinchUse(summary.pinchUseCount);
        logger.setBlurUse(summary.valraRelUseCount);
        // Camera mode is derived from the session, as in onSave, and not from the summary.
        logger.setCameraMode(d1_2.r(session));
        logger.sendStoryEvent(session.requestParams.storyData);
    }

    /**
     * Reads the same three preferences as the constructor and recomputes the four badges from them
     * and from each container's current visibility, so it relies on the constructor having already
     * set container visibility and never changes a container itself.
     */
    public final void updateNewIconVisibility() {
        Context ctx2 = baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx2, "baseView.context");
        AppSettingsStore settingsStore2 = MediaUtils.getOrCreate(ctx2, AppSettingsStore.KEY);
        Object maskingDot2 = settingsStore2.getEntryValue(EditPrefKey.MEDIA_EDIT_MASKING_EFFECT_RED_DOT_SHOWN_ONCE);
        boolean maskingDotShown = maskingDot2 != null && ((Boolean) maskingDot2).booleanValue();

        Context ctx3 = baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx3, "baseView.context");
        AppSettingsStore settingsStore3 = MediaUtils.getOrCreate(ctx3, AppSettingsStore.KEY);
        Object doodleDot2 = settingsStore3.getEntryValue(EditPrefKey.MEDIA_EDIT_DOODLE_NEW_DOT_SHOWN_ONCE);
        boolean doodleDotShown = doodleDot2 != null && ((Boolean) doodleDot2).booleanValue();

        PickerSession mediaContext2 = mediaContext;
        mediaContext2.getClass();
        Context ctx4 = baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(ctx4, "baseView.context");
        AppSettingsStore settingsStore4 = MediaUtils.getOrCreate(ctx4, AppSettingsStore.KEY);
        Long lastClickTime = (Long) settingsStore4.getEntryValue(EditPrefKey.MEDIA_EDIT_AVATAR_EFFECT_LAST_CLICK_TIME);
        // Same rule as in the constructor: 1 only for a stored value below -1, so a missing entry
        // hides the avatar badge.
        long clickTime = -1L > (lastClickTime != null ? lastClickTime.longValue() : 0L) ? 1L : 0L;

        // Doodle and text badges share the doodle shown-once preference, so storing true there
        // hides both.
        doodleNewIcon.setVisibility((doodleContainer.getVisibility() == View.VISIBLE && !doodleDotShown) ? View.VISIBLE : View.GONE);
        textNewIcon.setVisibility((textContainer.getVisibility() == View.VISIBLE && !doodleDotShown) ? View.VISIBLE : View.GONE);
        valraRelNewIcon.setVisibility((valraRelContainer.getVisibility() == View.VISIBLE && !maskingDotShown) ? View.VISIBLE : View.GONE);
        avatarNewIcon.setVisibility((avatarEffectContainer.getVisibility() == View.VISIBLE && clickTime != 0) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches a header click to the matching editor event and its log entry.
        Intrinsics.checkNotNullParameter(v, "view");
        PickerSession session = mediaContext;
        PickerMediaItem currentItem2 = session.currentItem;
        // Every click, including back, is ignored while the session has no current item.
        if (currentItem2 == null) {
            return;
        }

        // Branches are tested in order against the stored view references; the first match handles
        // the click and any unmatched view does nothing.
        if (Intrinsics.areEqual(v, backButton)) {
            // Cancel is posted with a null payload and is neither reported nor logged.
            editActionCallback.post(EditorEvent.Type.DETAIL_CLICK_CANCEL, null);
        } else if (Intrinsics.areEqual(v, ocrButton)) {
            EventDispatcher dispatcher = editActionCallback;
            // OCR wraps the item in a MediaItemParam, whereas crop, sticker, avatar, doodle,
            // masking and filter post the item itself.
            dispatcher.post(EditorEvent.Type.DETAIL_CLICK_OCR, new MediaItemParam(currentItem2));
            Context ctx2 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx2, "baseView.context");
            FocusUtils.reportEvent(81, ctx2);

            Context ctx3 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx3, "baseView.context");
            PickerTsLogger logger2 = new PickerTsLogger(ctx3);
            String mediaLocation = d1_2.w(session);
            logger2.params.put("mediaLocation", mediaLocation);
            // Entry and media type are derived from the session for OCR, sticker, avatar and
            // filter; crop fixes only the media type to 1, and text, doodle and masking fix both
            // to 1.
            logger2.setEntryType(d1_2.s(session));
            logger2.setMediaType(d1_2.x(session));
            logger2.setClickTarget(EditAction.OCR);
            logger2.sendStoryEvent(session.requestParams.storyData);
        } else if (Intrinsics.areEqual(v, cropButton)) {
            editActionCallback.post(EditorEvent.Type.DETAIL_CLICK_CROP, currentItem2);
            Context ctx4 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx4, "baseView.context");
            FocusUtils.reportEvent(82, ctx4);

            Context ctx5 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx5, "baseView.context");
            PickerTsLogger logger3 = new PickerTsLogger(ctx5);
            String mediaLocation = d1_2.w(session);
            logger3.params.put("mediaLocation", mediaLocation);
            logger3.setEntryType(d1_2.s(session));
            logger3.setMediaType(1);
            logger3.setClickTarget(EditAction.CROP_ROTATE_EDIT);
            logger3.sendStoryEvent(session.requestParams.storyData);
        } else if (Intrinsics.areEqual(v, stickerButton)) {
            Context ctx6 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx6, "baseView.context");
            // The sticker branch reports its event before posting, the reverse of the other
            // branches; both happen synchronously in this handler.
            FocusUtils.reportEvent(83, ctx6);

            editActionCallback.post(EditorEvent.Type.DETAIL_CLICK_STICKER, currentItem2);
            Context ctx7 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx7, "baseView.context");
            PickerTsLogger logger4 = new PickerTsLogger(ctx7);
            String mediaLocation = d1_2.w(session);
            logger4.params.put("mediaLocation", mediaLocation);
            logger4.setEntryType(d1_2.s(session));
            logger4.setMediaType(d1_2.x(session));
            logger4.setClickTarget(EditAction.STICKER_EDIT);
            logger4.sendStoryEvent(session.requestParams.storyData);
        } else if (Intrinsics.areEqual(v, avatarEffectContainer)) {
            // The avatar branch posts and logs but makes no FocusUtils report.
            editActionCallback.post(EditorEvent.Type.DETAIL_CLICK_AVATAR_EFFECT, currentItem2);
            Context ctx8 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx8, "baseView.context");
            PickerTsLogger logger5 = new PickerTsLogger(ctx8);
            String mediaLocation = d1_2.w(session);
            logger5.params.put("mediaLocation", mediaLocation);
            logger5.setEntryType(d1_2.s(session));
            logger5.setMediaType(d1_2.x(session));

            // An item that already carries an avatar decoration is being re-edited.
            PickerMediaItem currentItem3 = session.currentItem;
            // This re-reads session.currentItem; a null item, a null decoration list or no avatar
            // decoration all log AVATAR_EDIT.
            if (currentItem3 == null || currentItem3.decorationList == null || MediaUtils.findAvatarDecoration(currentItem3.decorationList) == null) {
                logger5.setClickTarget(EditAction.AVATAR_EDIT);
            } else {
                logger5.setClickTarget(EditAction.AVATAR_REEDIT);
            }

            logger5.sendStoryEvent(session.requestParams.storyData);
        } else if (Intrinsics.areEqual(v, textContainer)) {
            EventDispatcher dispatcher2 = editActionCallback;
            EditorEvent.Type evt = EditorEvent.Type.DETAIL_CLICK_TEXT;
            DecorationList decoList = currentItem2.decorationList;
            // The text editor receives the item and its decoration list, which may be null, with
            // null as the third argument.
            dispatcher2.post(evt, new TextEditParam(currentItem2, decoList, null));
            Context ctx9 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx9, "baseView.context");
            FocusUtils.reportEvent(84, ctx9);

            Context ctx10 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx10, "baseView.context");
            PickerTsLogger logger6 = new PickerTsLogger(ctx10);
            String mediaLocation = d1_2.w(session);
            logger6.params.put("mediaLocation", mediaLocation);
            logger6.setEntryType(1);
            logger6.setMediaType(1);
            logger6.setClickTarget(EditAction.TEXT_EDIT);
            logger6.sendStoryEvent(session.requestParams.storyData);
        } else if (Intrinsics.areEqual(v, doodleContainer)) {
            editActionCallback.post(EditorEvent.Type.DETAIL_CLICK_DOODLE, currentItem2);
            Context ctx11 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx11, "baseView.context");
            FocusUtils.reportEvent(85, ctx11);

            Context ctx12 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx12, "baseView.context");
            PickerTsLogger logger7 = new PickerTsLogger(ctx12);
            String mediaLocation = d1_2.w(session);
            logger7.params.put("mediaLocation", mediaLocation);
            logger7.setEntryType(1);
            logger7.setMediaType(1);
            logger7.setClickTarget(EditAction.DOODLE_EDIT);
            logger7.sendStoryEvent(session.requestParams.storyData);
        } else if (Intrinsics.areEqual(v, valraRelContainer)) {
            // The masking branch also posts and logs without a FocusUtils report, and logs its
            // click as BLUR_EDIT.
            editActionCallback.post(EditorEvent.Type.DETAIL_CLICK_MASKING_EFFECT, currentItem2);
            Context ctx13 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx13, "baseView.context");
            PickerTsLogger logger8 = new PickerTsLogger(ctx13);
            String mediaLocation = d1_2.w(session);
            logger8.params.put("mediaLocation", mediaLocation);
            logger8.setEntryType(1);
            logger8.setMediaType(1);
            logger8.setClickTarget(EditAction.BLUR_EDIT);
            logger8.sendStoryEvent(session.requestParams.storyData);
        } else if (Intrinsics.areEqual(v, filterContainer)) {
            editActionCallback.post(EditorEvent.Type.DETAIL_CLICK_FILTER, currentItem2);

            Context ctx14 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx14, "baseView.context");
            FocusUtils.reportEvent(86, ctx14);

            Context ctx15 = baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx15, "baseView.context");
            PickerTsLogger logger9 = new PickerTsLogger(ctx15);
            String mediaLocation = d1_2.w(session);
            logger9.params.put("mediaLocation", mediaLocation);
            logger9.setEntryType(d1_2.s(session));
            logger9.setMediaType(d1_2.x(session));

            // The filter id is looked up with the clicked view's context instead of baseView's;
            // the clicked view is filterContainer, found inside baseView.
            Context ctx16 = v.getContext();
            Intrinsics.checkNotNullExpressionValue(ctx16, "view.context");
            logger9.setFilterId(d1_2.u(ctx16, session));
            logger9.setClickTarget(EditAction.FILTER_DRAWER);
            logger9.sendStoryEvent(session.requestParams.storyData);
        }
    }
}

/*
 * Wires the video editor's header toolbar: the constructor looks up every button and title view
 * inside baseView and registers itself as the click listener for all clickable ones. bindState
 * copies an EditorHeaderState.VideoHeaderViewData into view visibility, checked state and text.
 * Each click reads the session's current item, posts a matching EditorEvent through
 * fragmentSubject, and then builds a PickerTsLogger through openEditor to record which tool was
 * picked. The mute click is the only path that also changes the item itself, by writing the new
 * mute flag into its videoEditData.
 */
package app.media.detail;

import app.editor.params.EditorEvent;
import app.editor.params.TextEditParam;
import app.editor.params.VideoMuteInputParam;
import app.events.EventDispatcher;
import app.gallery2.PickerOrigin;
import app.media.picker.PickerSession;
import app.aldatro.EditorHeaderState;
import app.aldatro.MediaUtils;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;
import com.linecorp.lorlevik.R;

import editor.EditAction;
import editor.PickerTsLogger;

import focus.FocusUtils;

import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.util.view.GallerySingleLineDoubleTextView;

import app.ui.ToastUtils;

import gallery.VideoEditData;

/**
 * 에디터 툴바 컨트롤러입니다.
 */
public final class AldaTroToolbar implements View.OnClickListener {
    /**
     * Root of the toolbar layout; every view below is found inside it, and its context feeds the
     * click logger and the camera-source report.
     */
    public final View baseView;
    /**
     * Every click result leaves the toolbar as an EditorEvent posted here; apart from the mute
     * flag, the toolbar never changes the editor directly.
     */
    public final EventDispatcher fragmentSubject;
    public final ImageButton backButton;
    public final ImageButton trimButton;
    public final ToggleButton muteButton;
    public final View filterContainer;
    public final ImageView filterNewIcon;
    public final View textContainer;
    public final ImageView textNewIcon;
    public final View doodleContainer;
    public final ImageView doodleNewIcon;
    public final ImageButton stickerButton;
    public final View avatarContainer;
    public final ImageView avatarNewIcon;
    public final GallerySingleLineDoubleTextView titleView;
    public final TextView subTitleView;
    /**
     * Read again on every click for currentItem, and for requestParams, which supplies the caller
     * type in bindState and the storyData sent with each log.
     */
    public final PickerSession mediaContext;

    /**
     * Precondition: apart from the filter container and its new icon, every looked-up id must
     * exist in baseView, or checkNotNullExpressionValue throws; a view of another type fails its
     * cast. baseView itself is not checked, so a null one fails at the first findViewById.
     */
    public AldaTroToolbar(View baseView, PickerSession mediaContext, EventDispatcher fragmentSubject) {
        Intrinsics.checkNotNullParameter(mediaContext, "mediaContext");
        Intrinsics.checkNotNullParameter(fragmentSubject, "fragmentSubject");
        this.baseView = baseView;
        this.mediaContext = mediaContext;
        this.fragmentSubject = fragmentSubject;
        View backView = baseView.findViewById(R.id.media_editor_back);
        Intrinsics.checkNotNullExpressionValue(backView, "baseView.findViewById(R.id.media_editor_back)");
        this.backButton = (ImageButton) backView;
        View trimView = baseView.findViewById(R.id.video_editor_trim_btn);
        Intrinsics.checkNotNullExpressionValue(trimView, "baseView.findViewById(R.id.video_editor_trim_btn)");
        this.trimButton = (ImageButton) trimView;
        View muteView = baseView.findViewById(R.id.video_editor_mute_btn);
        Intrinsics.checkNotNullExpressionValue(muteView, "baseView.findViewById(R.id.video_editor_mute_btn)");
        this.muteButton = (ToggleButton) muteView;
        // These two lookups are left unchecked and may be null, so every later use of them is
        // guarded.
        this.filterContainer = baseView.findViewById(R.id.media_editor_filter_container);
        this.filterNewIcon = (ImageView) baseView.findViewById(R.id.new_icon_of_media_editor_filter);
        View textContainerView = baseView.findViewById(R.id.media_editor_text_container);
        Intrinsics.checkNotNullExpressionValue(textContainerView, "baseView.findViewById(R.…ia_editor_text_container)");
        this.textContainer = textContainerView;
        View textNewIconView = baseView.findViewById(R.id.new_icon_of_media_editor_text);
        Intrinsics.checkNotNullExpressionValue(textNewIconView, "baseView.findViewById(R.…con_of_media_editor_text)");
        this.textNewIcon = (ImageView) textNewIconView;
        View doodleContainerView = baseView.findViewById(R.id.media_editor_doodle_container);
        Intrinsics.checkNotNullExpressionValue(doodleContainerView, "baseView.findViewById(R.…_editor_doodle_container)");
        this.doodleContainer = doodleContainerView;
        View doodleNewIconView = baseView.findViewById(R.id.new_icon_of_media_editor_doodle);
        Intrinsics.checkNotNullExpressionValue(doodleNewIconView, "baseView.findViewById(R.…n_of_media_editor_doodle)");
        this.doodleNewIcon = (ImageView) doodleNewIconView;
        View stickerView = baseView.findViewById(R.id.media_editor_sticker);
        Intrinsics.checkNotNullExpressionValue(stickerView, "baseView.findViewById(R.id.media_editor_sticker)");
        this.stickerButton = (ImageButton) stickerView;
        View avatarContainerView = baseView.findViewById(R.id.media_editor_avatar_effect_container);
        Intrinsics.checkNotNullExpressionValue(avatarContainerView, "baseView.findViewById(R.…_avatar_effect_container)");
        this.avatarContainer = avatarContainerView;
        View avatarNewIconView = baseView.findViewById(R.id.new_icon_of_media_editor_avatar);
        Intrinsics.checkNotNullExpressionValue(avatarNewIconView, "baseView.findViewById(R.…n_of_media_editor_avatar)");
        this.avatarNewIcon = (ImageView) avatarNewIconView;
        View titleTextView = baseView.findViewById(R.id.media_editor_title);
        Intrinsics.checkNotNullExpressionValue(titleTextView, "baseView.findViewById(R.id.media_editor_title)");
        this.titleView = (GallerySingleLineDoubleTextView) titleTextView;
        View subTitleTextView = baseView.findViewById(R.id.media_editor_sub_title);
        Intrinsics.checkNotNullExpressionValue(subTitleTextView, "baseView.findViewById(R.id.media_editor_sub_title)");
        this.subTitleView = (TextView) subTitleTextView;
        // Eight views share this one listener, and onClick tells them apart by identity; the
        // new-icon badges and the titles get no listener.
        this.backButton.setOnClickListener(this);
        this.trimButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        View view = this.filterContainer;
        if (view != null) {
            view.setOnClickListener(this);
        }
        this.textContainer.setOnClickListener(this);
        this.doodleContainer.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.avatarContainer.setOnClickListener(this);
        ToggleButton toggleButton = this.muteButton;
        // The initial description follows the checked state that comes from the layout: checked
        // picks access_mute_off, unchecked access_mute_on. Only this line and the mute click set
        // it; bindState's setChecked leaves it unchanged.
        toggleButton.setContentDescription(toggleButton.getContext().getString(this.muteButton.isChecked() ? R.string.access_mute_off : R.string.access_mute_on));
    }

    /**
     * A null state leaves every view as it was.
     */
    public final void bindState(EditorHeaderState.VideoHeaderViewData state) {
        if (state == null) {
            return;
        }
        // The filter is offered only when the header is visible and the picker was not opened from
        // PROFILE_FOR_SETTING. For example, a visible state opened from PROFILE_FOR_SETTING hides
        // the filter button and its new icon, whatever the state's filter flags say.
        boolean visible = state.isVisible;
        boolean filterAvailable;
        if (visible) {
            MediaPickerHelper.MediaPickerParams requestParams = this.mediaContext.requestParams;
            Intrinsics.checkNotNullExpressionValue(requestParams, "mediaContext.requestParams");
            filterAvailable = requestParams.callerType != PickerOrigin.PROFILE_FOR_SETTING;
        } else {
            filterAvailable = false;
        }
        boolean mute = state.isMute;
        ToggleButton toggleButton = this.muteButton;
        toggleButton.setChecked(mute);
        // The mute button's visibility follows isVisible alone, while trim uses its own flag and
        // ignores isVisible.
        toggleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.trimButton.setVisibility(state.isTrimButtonVisible ? View.VISIBLE : View.GONE);
        View view = this.filterContainer;
        if (view != null) {
            view.setVisibility(filterAvailable && state.isFilterButtonVisible ? View.VISIBLE : View.GONE);
        }
        View filterNewIconView = this.filterNewIcon;
        if (filterNewIconView != null) {
            filterNewIconView.setVisibility(filterAvailable && state.isFilterButtonNewIconVisible ? View.VISIBLE : View.GONE);
        }
        View textContainerView = this.textContainer;
        boolean textVisible = state.isTextButtonVisible;
        boolean enableDecoration = state.enableDecoration;
        // Text, doodle, sticker and avatar need both their own flag and enableDecoration to show.
        // Their new-icon badges follow only their own flags.
        textContainerView.setVisibility((textVisible && enableDecoration) ? View.VISIBLE : View.GONE);
        ImageView imageView = this.textNewIcon;
        imageView.setVisibility(state.isTextButtonNewIconVisible ? View.VISIBLE : View.GONE);
        this.doodleContainer.setVisibility((state.isDoodleButtonVisible && enableDecoration) ? View.VISIBLE : View.GONE);
        this.doodleNewIcon.setVisibility(state.isDoodleButtonNewIconVisible ? View.VISIBLE : View.GONE);
        this.stickerButton.setVisibility((state.isStickerButtonVisible && enableDecoration) ? View.VISIBLE : View.GONE);
        this.avatarContainer.setVisibility((state.isAvatarEffectButtonVisible && enableDecoration) ? View.VISIBLE : View.GONE);
        this.avatarNewIcon.setVisibility(state.isAvatarEffectButtonNewIconVisible ? View.VISIBLE : View.GONE);
        GallerySingleLineDoubleTextView gallerySingleLineDoubleTextView = this.titleView;
        String title = state.title;
        // Only null hides the title; an empty string keeps it visible with no text. The subtitle
        // below follows the same rule.
        if (title != null) {
            gallerySingleLineDoubleTextView.setText(title);
            gallerySingleLineDoubleTextView.setVisibility(View.VISIBLE);
        } else {
            gallerySingleLineDoubleTextView.setVisibility(View.GONE);
        }
        TextView textView = this.subTitleView;
        String subTitle = state.subTitle;
        if (subTitle != null) {
            textView.setText(subTitle);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh logger on each call but sends nothing, so the caller must call sendStoryEvent
     * itself; the filter branch sets a filter id first. The media type is fixed at 2 and the click
     * target is the given action.
     */
    public final PickerTsLogger openEditor(EditAction editAction) {
        Context context = this.baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "baseView.context");
        PickerTsLogger pickerTsLogger = new PickerTsLogger(context);
        PickerSession pickerSession = this.mediaContext;
        String pickerModeName = d1_2.w(pickerSession);
        pickerTsLogger.params.put("mediaLocation", pickerModeName);
        pickerTsLogger.setEntryType(d1_2.s(pickerSession));
        pickerTsLogger.setMediaType(2);
        pickerTsLogger.setClickTarget(editAction);
        return pickerTsLogger;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        PickerSession pickerSession = this.mediaContext;
        PickerMediaItem pickerMediaItem = pickerSession.currentItem;
        // With no current item, every click is ignored, including back.
        if (pickerMediaItem == null) {
            return;
        }
        boolean isBackClick = Intrinsics.areEqual(view, this.backButton);
        EventDispatcher eventDispatcher = this.fragmentSubject;
        if (isBackClick) {
            // Cancel carries no payload and is the only click that logs nothing.
            eventDispatcher.post(EditorEvent.Type.DETAIL_CLICK_CANCEL, null);
            return;
        }
        if (Intrinsics.areEqual(view, this.trimButton)) {
            eventDispatcher.post(EditorEvent.Type.DETAIL_CLICK_TRIM, pickerMediaItem);
            // The trim event carries the item itself, and the log goes out after the event.
            openEditor(EditAction.TRIM_EDIT).sendStoryEvent(pickerSession.requestParams.storyData);
            return;
        }
        ToggleButton toggleButton = this.muteButton;
        if (Intrinsics.areEqual(view, toggleButton)) {
            // The new state is the inverse of the item's own isMuted, not of the toggle. The
            // ToggleButton has already flipped itself before onClick runs, so setChecked forces it
            // to match the item. Example: an unmuted item gives mute = true, the button becomes
            // checked, the gallery_video_mute_on toast shows, and videoEditData.isMute becomes
            // true.
            boolean mute = !pickerMediaItem.isMuted();
            toggleButton.setChecked(mute);
            eventDispatcher.post(EditorEvent.Type.DETAIL_CLICK_VIDEO_MUTE, new VideoMuteInputParam(pickerMediaItem.id, mute));
            // The description is recomputed after setChecked so that it matches the new state,
            // with the same mapping the constructor uses.
            toggleButton.setContentDescription(toggleButton.getContext().getString(toggleButton.isChecked() ? R.string.access_mute_off : R.string.access_mute_on));
            int i;
            if (mute) {
                i = R.string.gallery_video_mute_on;
            } else {
                i = R.string.gallery_video_mute_off;
            }
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            ToastUtils.show(context, i);
            openEditor(toggleButton.isChecked() ? EditAction.MUTE_OFF : EditAction.MUTE_ON).sendStoryEvent(pickerSession.requestParams.storyData);
            // Stores the state on the item after the event and the log, and creates videoEditData
            // on the first mute click if the item has none.
            boolean checked = toggleButton.isChecked();
            if (pickerMediaItem.videoEditData == null) {
                pickerMediaItem.videoEditData = new VideoEditData();
            }
            pickerMediaItem.videoEditData.isMute = checked;
            return;
        }
        if (Intrinsics.areEqual(view, this.filterContainer)) {
            eventDispatcher.post(EditorEvent.Type.DETAIL_CLICK_FILTER, pickerMediaItem);
            PickerTsLogger filterLogger = openEditor(EditAction.FILTER_DRAWER);
            Context viewContext = view.getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "view.context");
            // The filter id must be set before sendStoryEvent, because the logger is sent as soon
            // as that call is made.
            filterLogger.setFilterId(d1_2.u(viewContext, pickerSession));
            filterLogger.sendStoryEvent(pickerSession.requestParams.storyData);
            // Only items from CUSTOM_CAMERA also report event 98 through FocusUtils, using
            // baseView's context; both paths then return.
            if (pickerMediaItem.source == MediaItem.Source.CUSTOM_CAMERA) {
                Context baseContext = this.baseView.getContext();
                Intrinsics.checkNotNullExpressionValue(baseContext, "baseView.context");
                FocusUtils.reportEvent(98, baseContext);
                return;
            }
            return;
        }
        if (Intrinsics.areEqual(view, this.textContainer)) {
            // The text editor gets the item, its current decoration list and a null third
            // argument.
            eventDispatcher.post(EditorEvent.Type.DETAIL_CLICK_TEXT, new TextEditParam(pickerMediaItem, pickerMediaItem.decorationList, null));
            openEditor(EditAction.TEXT_EDIT).sendStoryEvent(pickerSession.requestParams.storyData);
            return;
        }
        if (Intrinsics.areEqual(view, this.doodleContainer)) {
            eventDispatcher.post(EditorEvent.Type.DETAIL_CLICK_DOODLE, pickerMediaItem);
            openEditor(EditAction.DOODLE_EDIT).sendStoryEvent(pickerSession.requestParams.storyData);
            return;
        }
        // A view that matches none of the branches, such as one registered elsewhere, falls
        // through without any effect.
        if (Intrinsics.areEqual(view, this.stickerButton)) {
            eventDispatcher.post(EditorEvent.Type.DETAIL_CLICK_STICKER, pickerMediaItem);
            openEditor(EditAction.STICKER_EDIT).sendStoryEvent(pickerSession.requestParams.storyData);
        } else if (Intrinsics.areEqual(view, this.avatarContainer)) {
            eventDispatcher.post(EditorEvent.Type.DETAIL_CLICK_AVATAR_EFFECT, pickerMediaItem);
            AvatarDecoration decoration = null;
            // Picks AVATAR_REEDIT when the current item's decoration list already holds an avatar
            // decoration; if the list is null or has no such decoration, it logs AVATAR_EDIT.
            PickerMediaItem currentItem = pickerSession.currentItem;
            if (currentItem != null) {
                DecorationList decorationList = currentItem.decorationList;
                if (decorationList != null) {
                    decoration = MediaUtils.findAvatarDecoration(decorationList);
                }
            }
            openEditor(decoration != null ? EditAction.AVATAR_REEDIT : EditAction.AVATAR_EDIT).sendStoryEvent(pickerSession.requestParams.storyData);
        }
    }
}

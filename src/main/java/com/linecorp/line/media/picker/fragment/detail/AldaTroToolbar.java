/*
 * Wires the header of the photo detail editor. The constructor looks up the back button, the
 * edit-tool views and the title views inside the given container, and registers itself as the
 * click listener on eight of them. bindState shows or hides each button, its new-icon view and the
 * two title lines from an ImageHeaderViewData, and setContainerVisible toggles the whole header.
 * onClick turns a tap into a MediaPickerEvent for the session's selected item, posts it on the
 * shared ParamEventBus, and then logs an edit-click analytics event built by createEditorRequest.
 */
package com.linecorp.line.media.picker.fragment.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.MediaIds;
import com.linecorp.line.media.analytics.EditorAction;
import com.linecorp.line.media.analytics.EditorUtils;
import com.linecorp.line.media.analytics.GalleryLogEvent;
import com.linecorp.line.media.analytics.MediaEventParams;
import com.linecorp.line.media.analytics.MediaLocationDimensions;
import com.linecorp.line.media.analytics.MediaLogKt;
import com.linecorp.line.media.analytics.MediaType2;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.events.ParamEventBus;
import com.linecorp.line.media.picker.lifecycle.PickerSession;
import com.linecorp.line.media.picker.subjects.param.MediaItemDecorations;
import com.linecorp.line.media.picker.subjects.param.MediaItemSelection;
import com.linecorp.line.media.picker.subjects.param.MediaPickerEvent;
import com.linecorp.line.media.picker.subjects.param.TextDecorationParam;
import com.linecorp.line.media.picker.util.MediaParamsKt;

import jp.quatenex.gallery.android.util.view.GallerySingleLineDoubleTextView;

import kotlin.jvm.internal.Intrinsics;

public final class AldaTroToolbar implements View.OnClickListener {

    /**
     * Root view passed in as baseView; after construction, only setContainerVisible changes it.
     */
    private final ViewGroup container;
    /**
     * Supplies the selected item, the request params and the analytics location and entry type;
     * these are read on every click and never cached.
     */
    private final PickerSession mediaContext;
    /**
     * Receives every click event; the toolbar only posts to it.
     */
    private final ParamEventBus fragmentSubject;
    private final ImageButton backButton;
    private final ImageButton cropButton;
    private final ImageButton stickerButton;
    /**
     * Text, doodle, valraRel and filter are clicked through their containers. The icon view next
     * to each is only shown or hidden by the matching NewIconVisible flag in bindState.
     */
    private final View textContainer;
    private final ImageView textIcon;
    private final View doodleContainer;
    private final ImageView doodleIcon;
    /**
     * Container and icon for the tool whose click posts DETAIL_CLICK_MASKING_EFFECT and logs
     * BLUR_EDIT.
     */
    private final View valraRelContainer;
    private final View valraRelIcon;
    private final View filterContainer;
    private final ImageView filterIcon;
    private final ImageButton ocrButton;
    private final GallerySingleLineDoubleTextView titleView;
    private final TextView subTitleView;

    /**
     * Each lookup is checked for null and then cast, so the layout under baseView must hold every
     * one of these ids with a matching view type, or construction throws. One listener serves all
     * eight clickable views, and onClick tells them apart by comparing the clicked view against
     * these fields.
     */
    public AldaTroToolbar(
            ViewGroup baseView,
            PickerSession mediaContext,
            ParamEventBus paramEventBus) {
        Intrinsics.checkParameterIsNotNull(baseView, "baseView");
        Intrinsics.checkParameterIsNotNull(mediaContext, "mediaContext");
        Intrinsics.checkParameterIsNotNull(paramEventBus, "fragmentSubject");
        this.container = baseView;
        this.mediaContext = mediaContext;
        this.fragmentSubject = paramEventBus;
        View backView = baseView.findViewById(MediaIds.media_editor_back);
        Intrinsics.checkExpressionValueIsNotNull(backView, "baseView.findViewById(R.id.media_editor_back)");
        this.backButton = (ImageButton)backView;
        View cropView = baseView.findViewById(MediaIds.image_editor_crop);
        Intrinsics.checkExpressionValueIsNotNull(cropView, "baseView.findViewById(R.id.image_editor_crop)");
        this.cropButton = (ImageButton)cropView;
        View stickerView = baseView.findViewById(MediaIds.media_editor_sticker);
        Intrinsics.checkExpressionValueIsNotNull(stickerView, "baseView.findViewById(R.id.media_editor_sticker)");
        this.stickerButton = (ImageButton)stickerView;
        View textContainerView = baseView.findViewById(MediaIds.media_editor_text_container);
        Intrinsics.checkExpressionValueIsNotNull(textContainerView, "baseView.findViewById(R.\u2026ia_editor_text_container)");
        this.textContainer = textContainerView;
        View textIconView = baseView.findViewById(MediaIds.icon_of_media_editor_text);
        Intrinsics.checkExpressionValueIsNotNull(textIconView, "baseView.findViewById(R.\u2026con_of_media_editor_text)");
        this.textIcon = (ImageView)textIconView;
        View doodleContainerView = baseView.findViewById(MediaIds.media_editor_doodle_container);
        Intrinsics.checkExpressionValueIsNotNull(doodleContainerView, "baseView.findViewById(R.\u2026_editor_doodle_container)");
        this.doodleContainer = doodleContainerView;
        View doodleIconView = baseView.findViewById(MediaIds.icon_of_media_editor_doodle);
        Intrinsics.checkExpressionValueIsNotNull(doodleIconView, "baseView.findViewById(R.\u2026n_of_media_editor_doodle)");
        this.doodleIcon = (ImageView)doodleIconView;
        View valraRelContainerView = baseView.findViewById(MediaIds.media_editor_masking_effect_container);
        Intrinsics.checkExpressionValueIsNotNull(valraRelContainerView, "baseView.findViewById(R.\u2026masking_effect_container)");
        this.valraRelContainer = valraRelContainerView;
        View valraRelIconView = baseView.findViewById(MediaIds.icon_of_media_editor_masking_effect);
        Intrinsics.checkExpressionValueIsNotNull(valraRelIconView, "baseView.findViewById(R.\u2026ia_editor_masking_effect)");
        this.valraRelIcon = valraRelIconView;
        View filterContainerView = baseView.findViewById(MediaIds.media_editor_filter_container);
        Intrinsics.checkExpressionValueIsNotNull(filterContainerView, "baseView.findViewById(R.\u2026_editor_filter_container)");
        this.filterContainer = filterContainerView;
        View filterIconView = baseView.findViewById(MediaIds.icon_of_media_editor_filter);
        Intrinsics.checkExpressionValueIsNotNull(filterIconView, "baseView.findViewById(R.\u2026n_of_media_editor_filter)");
        this.filterIcon = (ImageView)filterIconView;
        View ocrView = baseView.findViewById(MediaIds.image_editor_ocr);
        Intrinsics.checkExpressionValueIsNotNull(ocrView, "baseView.findViewById(R.id.image_editor_ocr)");
        this.ocrButton = (ImageButton)ocrView;
        View titleTextView = baseView.findViewById(MediaIds.media_editor_title);
        Intrinsics.checkExpressionValueIsNotNull(titleTextView, "baseView.findViewById(R.id.media_editor_title)");
        this.titleView = (GallerySingleLineDoubleTextView)titleTextView;
        View subTitleTextView = baseView.findViewById(MediaIds.media_editor_sub_title);
        Intrinsics.checkExpressionValueIsNotNull(subTitleTextView, "baseView.findViewById(R.id.media_editor_sub_title)");
        this.subTitleView = (TextView)subTitleTextView;
        // Only these eight views get the listener; the icon views and the title views do not reach
        // onClick through this class.
        this.backButton.setOnClickListener(this);
        this.cropButton.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.textContainer.setOnClickListener(this);
        this.doodleContainer.setOnClickListener(this);
        this.valraRelContainer.setOnClickListener(this);
        this.filterContainer.setOnClickListener(this);
        this.ocrButton.setOnClickListener(this);
    }

    /**
     * Builds the analytics payload shared by every logged click. Media location and entry type
     * come from the session, the media type is always PHOTO, and the click target names the tool.
     * Callers may add fields, as the filter branch adds a filter id, before they call
     * logEditClick.
     */
    private final MediaEventParams createEditorRequest(EditorAction editorAction) {
        MediaEventParams mediaEventParams = new MediaEventParams();
        mediaEventParams.putMediaLocation(EditorUtils.getMediaLocation(this.mediaContext));
        mediaEventParams.putEntryType(EditorUtils.getEntryType(this.mediaContext));
        mediaEventParams.putMediaType(MediaType2.PHOTO);
        mediaEventParams.putClickTarget(editorAction);
        return mediaEventParams;
    }

    /**
     * A null string hides the view with GONE and leaves its old text in place. Any non-null
     * string, including an empty one, is set and the view is made visible.
     */
    private final void setTextOrHide(TextView textView, String str) {
        int visibility;
        if (str != null) {
            textView.setText(str);
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        textView.setVisibility(visibility);
    }

    /**
     * A null state leaves every view as it was. Otherwise each button and icon view follows one
     * boolean from the state: true gives VISIBLE, and false gives GONE, so a hidden button takes
     * no layout space. The title and subtitle go through setTextOrHide.
     */
    public final void bindState(HeaderViewDataFactory.ImageHeaderViewData imageHeaderViewData) {
        if(imageHeaderViewData == null) {
            return;
        }
        this.doodleContainer.setVisibility(imageHeaderViewData.isVisible() ? View.VISIBLE : View.GONE);
        this.doodleIcon.setVisibility(imageHeaderViewData.isDoodleButtonNewIconVisible() ? View.VISIBLE : View.GONE);
        this.valraRelContainer.setVisibility(imageHeaderViewData.isValraRelButtonVisible() ? View.VISIBLE : View.GONE);
        this.valraRelIcon.setVisibility(imageHeaderViewData.isValraRelNewIconVisible() ? View.VISIBLE : View.GONE);
        this.textContainer.setVisibility(imageHeaderViewData.isVisible() ? View.VISIBLE : View.GONE);
        this.textIcon.setVisibility(imageHeaderViewData.isTextButtonNewIconVisible() ? View.VISIBLE : View.GONE);
        this.stickerButton.setVisibility(imageHeaderViewData.isStickerButtonVisible() ? View.VISIBLE : View.GONE);
        this.filterContainer.setVisibility(imageHeaderViewData.isFilterButtonVisible() ? View.VISIBLE : View.GONE);
        this.filterIcon.setVisibility(imageHeaderViewData.isFilterButtonNewIconVisible() ? View.VISIBLE : View.GONE);
        this.cropButton.setVisibility(imageHeaderViewData.isCropButtonVisible() ? View.VISIBLE : View.GONE);
        this.ocrButton.setVisibility(imageHeaderViewData.isOcrButtonVisible() ? View.VISIBLE : View.GONE);
        setTextOrHide(this.titleView, imageHeaderViewData.getTitle());
        setTextOrHide(this.subTitleView, imageHeaderViewData.getSubTitle());
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden header frees its layout space.
     */
    public final void setContainerVisible(boolean visible) {
        this.container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Dispatches on which stored view was clicked. Back posts DETAIL_CLICK_CANCEL with a null
     * payload and logs nothing. Crop, doodle and valraRel post the bare item; sticker wraps the
     * item with its decoration list; text also passes a null third argument to
     * TextDecorationParam. These five reach the shared log at the end, while filter and OCR log
     * their own events and return early.
     */
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // With no selected item the whole method is skipped, including the back button.
        PickerMediaItem selectedItem = this.mediaContext.getSelectedItem();
        if (selectedItem != null) {
            Intrinsics.checkExpressionValueIsNotNull(selectedItem, "mediaContext.currentItem ?: return");
            if (Intrinsics.areEqual(view, this.backButton)) {
                this.fragmentSubject.post(MediaPickerEvent.Type.DETAIL_CLICK_CANCEL, null);
                return;
            }
            EditorAction editorAction;
            if (Intrinsics.areEqual(view, this.cropButton)) {
                this.fragmentSubject.post(MediaPickerEvent.Type.DETAIL_CLICK_CROP, selectedItem);
                editorAction = EditorAction.CROP_ROTATE_EDIT;
            } else if (Intrinsics.areEqual(view, this.stickerButton)) {
                this.fragmentSubject.post(MediaPickerEvent.Type.DETAIL_CLICK_STICKER, new MediaItemDecorations(selectedItem, selectedItem.decorationList));
                editorAction = EditorAction.STICKER_EDIT;
            } else if (Intrinsics.areEqual(view, this.textContainer)) {
                this.fragmentSubject.post(MediaPickerEvent.Type.DETAIL_CLICK_TEXT, new TextDecorationParam(selectedItem, selectedItem.decorationList, null));
                editorAction = EditorAction.TEXT_EDIT;
            } else if (Intrinsics.areEqual(view, this.doodleContainer)) {
                this.fragmentSubject.post(MediaPickerEvent.Type.DETAIL_CLICK_DOODLE, selectedItem);
                editorAction = EditorAction.DOODLE_EDIT;
            } else if (Intrinsics.areEqual(view, this.valraRelContainer)) {
                this.fragmentSubject.post(MediaPickerEvent.Type.DETAIL_CLICK_MASKING_EFFECT, selectedItem);
                editorAction = EditorAction.BLUR_EDIT;
            } else if (Intrinsics.areEqual(view, this.filterContainer)) {
                this.fragmentSubject.post(MediaPickerEvent.Type.DETAIL_CLICK_FILTER, selectedItem);
                // Filter is logged as FILTER_DRAWER plus the current filter name, which is
                // resolved with the clicked view's context. The branch returns so the generic log
                // below does not record the click a second time.
                MediaEventParams mediaEventParams = createEditorRequest(EditorAction.FILTER_DRAWER);
                PickerSession mediaContext = this.mediaContext;
                Context context = view.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
                mediaEventParams.putFilterId(EditorUtils.getFilterName(mediaContext, context));
                mediaEventParams.logEditClick(this.mediaContext.getParams().storyData);
                return;
            } else if (Intrinsics.areEqual(view, this.ocrButton)) {
                // OCR posts a selection flagged true and logs the OCR edit click. It also sends a
                // separate MEDIA_VIEWER_OCR gallery log whose custom dimensions come from the
                // media location in the request params.
                this.fragmentSubject.post(MediaPickerEvent.Type.DETAIL_CLICK_OCR, new MediaItemSelection(selectedItem, true));
                createEditorRequest(EditorAction.OCR).logEditClick(this.mediaContext.getParams().storyData);
                GalleryLogEvent event = GalleryLogEvent.MEDIA_VIEWER_OCR;
                MediaLocationDimensions dimensions = MediaLocationDimensions.instance;
                MediaPickerHelper.MediaPickerParams params = mediaContext.getParams();
                Intrinsics.checkExpressionValueIsNotNull(params, "mediaContext\n           \u2026           .requestParams");
                MediaLogKt.sendGalleryLog(event, null, dimensions.toGAMediaLocationCustomDimensions(MediaParamsKt.mediaLocation(params)));
                return;
            } else {
                // A click from any other view is ignored and nothing is logged.
                return;
            }
            // Only crop, sticker, text, doodle and valraRel reach this line, and each of them has
            // set editorAction above.
            createEditorRequest(editorAction).logEditClick(this.mediaContext.getParams().storyData);
        }
    }
}

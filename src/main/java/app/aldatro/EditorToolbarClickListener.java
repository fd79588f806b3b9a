/*
 * Binds the media editor toolbar and turns taps into editor events. The constructor looks up each
 * toolbar view by id under the given root and registers itself as the click listener on the nine
 * tappable ones. onClick matches the tapped view against the stored fields and posts the matching
 * EditorEvent type to the dispatcher. For every button except back, it also sends a log event
 * built by newEditorRequest. The new-icon views, the title and the subtitle are only stored here.
 */
package app.aldatro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.editor.params.EditorEvent;
import app.editor.params.MediaItemParam;
import app.editor.params.TextEditParam;
import app.events.EventDispatcher;
import app.media.picker.PickerSession;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;
import com.linecorp.lorlevik.R;

import editor.EditAction;
import editor.PickerTsLogger;

import focus.FocusUtils;

import jp.quatenex.gallery.android.util.view.GallerySingleLineDoubleTextView;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class EditorToolbarClickListener implements View.OnClickListener {
    public final ViewGroup baseView;
    /**
     * Supplies the current media item, the request parameters and the story data that every click
     * reads.
     */
    public final PickerSession mediaContext;
    public final EventDispatcher fragmentSubject;

    /**
     * Each view field is non-null once construction succeeds, because every lookup is checked
     * before it is assigned.
     */
    public final ImageButton backButton;
    public final ImageButton cropButton;
    public final ImageButton stickerButton;
    public final View avatarEffectContainer;
    public final ImageView avatarNewIcon;
    public final View textContainer;
    public final ImageView textNewIcon;
    public final View doodleContainer;
    public final ImageView doodleNewIcon;
    /**
     * These hold the masking-effect container and its new icon, found by the masking ids.
     */
    public final View valraRelContainer;
    public final View valraRelNewIcon;
    public final View filterContainer;
    public final ImageView filterNewIcon;
    public final ImageButton ocrButton;
    public final GallerySingleLineDoubleTextView titleView;
    public final TextView subTitleView;

    /**
     * The session and the dispatcher must be non-null. The root is not checked, so a null root
     * fails at its first findViewById call.
     */
    public EditorToolbarClickListener(ViewGroup toolbarRoot, PickerSession mediaContext, EventDispatcher eventDispatcher) {
        Intrinsics.checkNotNullParameter(mediaContext, "mediaContext");
        Intrinsics.checkNotNullParameter(eventDispatcher, "fragmentSubject");
        this.baseView = toolbarRoot;
        this.mediaContext = mediaContext;
        this.fragmentSubject = eventDispatcher;

        View backView = toolbarRoot.findViewById(R.id.media_editor_back);
        // Each lookup is checked and then cast. A missing id throws from the Kotlin null check,
        // and a widget of another class throws ClassCastException. The layout must therefore
        // provide each id with the expected widget type.
        Intrinsics.checkNotNullExpressionValue(backView, "baseView.findViewById(R.id.media_editor_back)");
        this.backButton = (ImageButton) backView;

        View cropView = toolbarRoot.findViewById(R.id.image_editor_crop);
        Intrinsics.checkNotNullExpressionValue(cropView, "baseView.findViewById(R.id.image_editor_crop)");
        this.cropButton = (ImageButton) cropView;

        View stickerView = toolbarRoot.findViewById(R.id.media_editor_sticker);
        Intrinsics.checkNotNullExpressionValue(stickerView, "baseView.findViewById(R.id.media_editor_sticker)");
        this.stickerButton = (ImageButton) stickerView;

        View avatarEffectView = toolbarRoot.findViewById(R.id.media_editor_avatar_effect_container);
        // The containers and the masking new icon are kept as plain Views and are never cast.
        Intrinsics.checkNotNullExpressionValue(avatarEffectView, "baseView.findViewById(R.\u2026_avatar_effect_container)");
        this.avatarEffectContainer = avatarEffectView;

        View avatarIconView = toolbarRoot.findViewById(R.id.new_icon_of_media_editor_avatar);
        Intrinsics.checkNotNullExpressionValue(avatarIconView, "baseView.findViewById(R.\u2026n_of_media_editor_avatar)");
        this.avatarNewIcon = (ImageView) avatarIconView;

        View textView = toolbarRoot.findViewById(R.id.media_editor_text_container);
        Intrinsics.checkNotNullExpressionValue(textView, "baseView.findViewById(R.\u2026ia_editor_text_container)");
        this.textContainer = textView;

        View textIconView = toolbarRoot.findViewById(R.id.new_icon_of_media_editor_text);
        Intrinsics.checkNotNullExpressionValue(textIconView, "baseView.findViewById(R.\u2026con_of_media_editor_text)");
        this.textNewIcon = (ImageView) textIconView;

        View doodleView = toolbarRoot.findViewById(R.id.media_editor_doodle_container);
        Intrinsics.checkNotNullExpressionValue(doodleView, "baseView.findViewById(R.\u2026_editor_doodle_container)");
        this.doodleContainer = doodleView;

        View doodleIconView = toolbarRoot.findViewById(R.id.new_icon_of_media_editor_doodle);
        Intrinsics.checkNotNullExpressionValue(doodleIconView, "baseView.findViewById(R.\u2026n_of_media_editor_doodle)");
        this.doodleNewIcon = (ImageView) doodleIconView;

        View maskingView = toolbarRoot.findViewById(R.id.media_editor_masking_effect_container);
        Intrinsics.checkNotNullExpressionValue(maskingView, "baseView.findViewById(R.\u2026masking_effect_container)");
        this.valraRelContainer = maskingView;

        View maskingIconView = toolbarRoot.findViewById(R.id.new_icon_of_media_editor_masking_effect);
        Intrinsics.checkNotNullExpressionValue(maskingIconView, "baseView.findViewById(R.\u2026ia_editor_masking_effect)");
        this.valraRelNewIcon = maskingIconView;

        View filterView = toolbarRoot.findViewById(R.id.media_editor_filter_container);
        Intrinsics.checkNotNullExpressionValue(filterView, "baseView.findViewById(R.\u2026_editor_filter_container)");
        this.filterContainer = filterView;

        View filterIconView = toolbarRoot.findViewById(R.id.new_icon_of_media_editor_filter);
        Intrinsics.checkNotNullExpressionValue(filterIconView, "baseView.findViewById(R.\u2026n_of_media_editor_filter)");
        this.filterNewIcon = (ImageView) filterIconView;

        View ocrView = toolbarRoot.findViewById(R.id.image_editor_ocr);
        Intrinsics.checkNotNullExpressionValue(ocrView, "baseView.findViewById(R.id.image_editor_ocr)");
        this.ocrButton = (ImageButton) ocrView;

        View titleTextView = toolbarRoot.findViewById(R.id.media_editor_title);
        Intrinsics.checkNotNullExpressionValue(titleTextView, "baseView.findViewById(R.id.media_editor_title)");
        this.titleView = (GallerySingleLineDoubleTextView) titleTextView;

        View subTitleTextView = toolbarRoot.findViewById(R.id.media_editor_sub_title);
        Intrinsics.checkNotNullExpressionValue(subTitleTextView, "baseView.findViewById(R.id.media_editor_sub_title)");
        this.subTitleView = (TextView) subTitleTextView;

        // Registration comes after every field is assigned, so onClick can compare against all of
        // them. The new icons, title and subtitle get no listener.
        this.backButton.setOnClickListener(this);
        this.cropButton.setOnClickListener(this);
        this.stickerButton.setOnClickListener(this);
        this.avatarEffectContainer.setOnClickListener(this);
        this.textContainer.setOnClickListener(this);
        this.doodleContainer.setOnClickListener(this);
        this.valraRelContainer.setOnClickListener(this);
        this.filterContainer.setOnClickListener(this);
        this.ocrButton.setOnClickListener(this);
    }

    /**
     * Creates a log event for the given click target, filled with the picker location and entry
     * type derived from the session and a media type of 1. Callers may add fields before sending
     * it with the session's story data, as the filter branch does.
     */
    public final PickerTsLogger newEditorRequest(EditAction type) {
        Context context = this.baseView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "baseView.context");
        PickerTsLogger pickerTsLogger = new PickerTsLogger(context);

        String pickerModeName = d1_2.w(mediaContext);
        pickerTsLogger.params.put("mediaLocation", pickerModeName);

        pickerTsLogger.setEntryType(d1_2.s(mediaContext));
        // The media type is fixed at 1 here, whereas DecorationClickHandler takes it from the
        // session.
        pickerTsLogger.setMediaType(1);
        pickerTsLogger.setClickTarget(type);

        return pickerTsLogger;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // With no current item every tap is ignored, including back, so neither an event nor a log
        // is sent.
        PickerMediaItem currentItem = this.mediaContext.currentItem;
        if (currentItem == null) {
            return;
        }

        // A view that is none of the nine registered fields falls through every branch and does
        // nothing.
        if (Intrinsics.areEqual(view, this.backButton)) {
            // Back posts a cancel event with no payload and sends no log.
            this.fragmentSubject.post(EditorEvent.Type.DETAIL_CLICK_CANCEL, null);
        } else if (Intrinsics.areEqual(view, this.cropButton)) {
            this.fragmentSubject.post(EditorEvent.Type.DETAIL_CLICK_CROP, currentItem);
            // Each branch posts first and logs second, sending the log with the story data from
            // the session's request parameters.
            newEditorRequest(EditAction.CROP_ROTATE_EDIT).sendStoryEvent(this.mediaContext.requestParams.storyData);
        } else if (Intrinsics.areEqual(view, this.stickerButton)) {
            this.fragmentSubject.post(EditorEvent.Type.DETAIL_CLICK_STICKER, currentItem);
            newEditorRequest(EditAction.STICKER_EDIT).sendStoryEvent(this.mediaContext.requestParams.storyData);
        } else if (Intrinsics.areEqual(view, this.avatarEffectContainer)) {
            this.fragmentSubject.post(EditorEvent.Type.DETAIL_CLICK_AVATAR_EFFECT, currentItem);
            // AVATAR_EDIT is logged when the item has no decoration list or findAvatarDecoration
            // returns null; otherwise AVATAR_REEDIT is logged.
            PickerMediaItem item = this.mediaContext.currentItem;
            AvatarDecoration avatarDecoration = null;
            if (item != null) {
                DecorationList decorationList = item.decorationList;
                if (decorationList != null) {
                    avatarDecoration = MediaUtils.findAvatarDecoration(decorationList);
                }
            }
            newEditorRequest(avatarDecoration == null ? EditAction.AVATAR_EDIT : EditAction.AVATAR_REEDIT).sendStoryEvent(this.mediaContext.requestParams.storyData);
        } else if (Intrinsics.areEqual(view, this.textContainer)) {
            // This posts a text edit with a null decoration, whereas DecorationClickHandler passes
            // the tapped text decoration along with a copied list.
            this.fragmentSubject.post(EditorEvent.Type.DETAIL_CLICK_TEXT, new TextEditParam(currentItem, currentItem.decorationList, null));
            newEditorRequest(EditAction.TEXT_EDIT).sendStoryEvent(this.mediaContext.requestParams.storyData);
        } else if (Intrinsics.areEqual(view, this.doodleContainer)) {
            this.fragmentSubject.post(EditorEvent.Type.DETAIL_CLICK_DOODLE, currentItem);
            newEditorRequest(EditAction.DOODLE_EDIT).sendStoryEvent(this.mediaContext.requestParams.storyData);
        } else if (Intrinsics.areEqual(view, this.valraRelContainer)) {
            this.fragmentSubject.post(EditorEvent.Type.DETAIL_CLICK_MASKING_EFFECT, currentItem);
            // The masking container logs its click target as BLUR_EDIT.
            newEditorRequest(EditAction.BLUR_EDIT).sendStoryEvent(this.mediaContext.requestParams.storyData);
        } else if (Intrinsics.areEqual(view, this.filterContainer)) {
            this.fragmentSubject.post(EditorEvent.Type.DETAIL_CLICK_FILTER, currentItem);
            // The filter id is set on the log after newEditorRequest and before sending, using the
            // tapped view's context.
            PickerTsLogger filterRequest = newEditorRequest(EditAction.FILTER_DRAWER);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            filterRequest.setFilterId(d1_2.u(context, this.mediaContext));
            filterRequest.sendStoryEvent(this.mediaContext.requestParams.storyData);
        } else if (Intrinsics.areEqual(view, this.ocrButton)) {
            // OCR wraps the item in a MediaItemParam. Besides the usual log, it reports a second
            // event with code 30, whose only parameter, under key 27, is the caller type derived
            // from the request parameters.
            this.fragmentSubject.post(EditorEvent.Type.DETAIL_CLICK_OCR, new MediaItemParam(currentItem));
            newEditorRequest(EditAction.OCR).sendStoryEvent(this.mediaContext.requestParams.storyData);

            Context baseContext = this.baseView.getContext();
            Intrinsics.checkNotNullExpressionValue(baseContext, "baseView.context");

            MediaPickerHelper.MediaPickerParams args = this.mediaContext.requestParams;
            Intrinsics.checkNotNullExpressionValue(args, "mediaContext\n           \u2026           .requestParams");
            String s = MediaUtils.getGaCallerType(args);

            Integer key = 27;
            FocusUtils.reportEventWithParams(30, baseContext, null, MapsKt.mapOf(new Pair<>(key, s)));
        }
    }
}

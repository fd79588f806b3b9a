/*
 * Opens the matching editor when a decoration on the media is tapped. A text decoration posts
 * DETAIL_CLICK_TEXT carrying the media item, a copy of the decoration list and the tapped
 * decoration's counterpart in that copy. An avatar decoration posts DETAIL_CLICK_AVATAR_EFFECT and
 * sends a re-edit log event. Any other decoration type, or null, does nothing.
 */
package app.aldatro;

import kotlin.Unit;
import android.view.View;

import app.editor.params.EditorEvent;
import app.editor.params.TextEditParam;
import app.events.EventDispatcher;
import app.media.picker.PickerSession;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import editor.EditAction;
import editor.PickerTsLogger;

import java.util.Map;

public final class DecorationClickHandler extends bt.o_2 implements at.l_2 {
    public final View baseView;
    public final DecorationEditController controller;
    public final EventDispatcher fragmentSubject;

    public DecorationClickHandler(DecorationEditController controller, EventDispatcher fragmentSubject, View baseView) {
        super(1);
        this.controller = controller;
        this.fragmentSubject = fragmentSubject;
        this.baseView = baseView;
    }

    @Override
    public final Object c(Object selectedDecoration) {
        MediaDecoration selected = (MediaDecoration) selectedDecoration;
        if (selected instanceof TextDecoration) {
            DecorationEditController ctrl = this.controller;
            // This looks the decoration up in the live list. A result of -1 means it is no longer
            // there, and then no event is posted.
            int pos = ctrl.decorationHandler.decorationList.indexOf(selected);
            if (pos != -1) {
                DecorationList decorationList = ctrl.decorationHandler.copyDecorations();
                // The same index is read from the copy, so the event carries the copy's element
                // rather than the live one, and it matches the list sent with it.
                MediaDecoration ctrValue = decorationList.get(pos);
                if (ctrValue instanceof TextDecoration) {
                    EditorEvent.Type detailEvent = EditorEvent.Type.DETAIL_CLICK_TEXT;
                    PickerMediaItem currentItem = ctrl.mediaItem;
                    TextDecoration nextValue = (TextDecoration) ctrValue;
                    TextEditParam params = new TextEditParam(currentItem, decorationList, nextValue);
                    EventDispatcher eventDispatcher = this.fragmentSubject;
                    eventDispatcher.post(detailEvent, params);
                }
            }
        } else if (selected instanceof AvatarDecoration) {
            this.fragmentSubject.post(EditorEvent.Type.DETAIL_CLICK_AVATAR_EFFECT, this.controller.mediaItem);
            PickerSession picSession = this.controller.mediaContext;
            // The log records the picker location, entry type and media type taken from the
            // session. It also records the AVATAR_REEDIT target and empty category and sticker
            // ids, then is sent with the session's story data.
            PickerTsLogger logger = new PickerTsLogger(this.baseView.getContext());
            String sourceName = d1_2.w(picSession);
            Map logMap = logger.params;
            logMap.put("mediaLocation", sourceName);

            logger.setEntryType(d1_2.s(picSession));
            logger.setMediaType(d1_2.x(picSession));
            logger.setClickTarget(EditAction.AVATAR_REEDIT);

            logMap.put("categoryId", "");
            logger.setStickerId("");

            logger.sendStoryEvent(picSession.requestParams.storyData);
        }
        return Unit.INSTANCE;
    }
}

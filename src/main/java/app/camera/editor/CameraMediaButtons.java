/*
 * Binds the editor's save, send, share and done controls to one click handler that forwards each
 * press for the session's current item. Each press is posted as an event on the shared
 * EventDispatcher first and then passed to the optional ActionListener. The constructor looks up
 * the four views under the given root, attaches listeners, sets up the silent-message tooltip on
 * the send button and shows only the completion control chosen by the request's
 * completeButtonType. A long press on send can open a dialog when both the request's mosaic flag
 * and a stored app setting are on.
 */
package app.camera.editor;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.datastore.preferences.protobuf.a1_2;

import app.function.Function1;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.lorlevik.R;

import app.core.ActionTask;
import app.core.TaskRunner;

import app.aldatro.MediaUtils;

import app.media.picker.PickerSession;

import app.events.EventDispatcher;

import app.editor.params.EditorEvent;

import viewutil.ThrottledClickUtils;

import app.tooltip.SilentMessageTooltip;

import kotlin.Unit;

import app.tooltip2.DialogBuilder;

import app.plugin.AppSettingsStore;

import com.linecorp.line.media.picker.MediaPickerHelper.CompleteButtonType;

/**
 * Camera/Picker용 메시지 전송, 공유, 완료, 저장 버튼을 관리하는 클래스
 */

public final class CameraMediaButtons
        implements View.OnClickListener, View.OnLongClickListener
{

    public final View rootView;

    public final ImageButton saveButton;

    public final ImageButton sendButton;

    public final TextView shareButton;

    public final TextView doneButton;

    /**
     * Supplies the current item read on every click and the request parameters read in the
     * constructor and on long press.
     */
    public final PickerSession mediaContext;

    public final EventDispatcher actionSubject;

    public final SilentMessageTooltip tooltip;

    /**
     * May be null; clicks still post their events in that case.
     */
    public final CameraMediaButtons.ActionListener listener;

    /**
     * Set from the constructor argument, and set to false by CancelClickAction before it posts a
     * cancel event.
     */
    public boolean isSaveEnabled;

    public interface ActionListener
    {

        void onSave();

        void onSend();
    }

    public CameraMediaButtons(
            @NonNull View baseView,
            @NonNull PickerSession mediaContext,
            @NonNull EventDispatcher actionSubject,
            boolean isSaveEnabled,
            ActionListener actionListener)
    {
        rootView = baseView;
        this.mediaContext = mediaContext;
        this.actionSubject = actionSubject;
        this.isSaveEnabled = isSaveEnabled;
        this.listener = actionListener;

        // 이미지 저장 버튼
        saveButton = rootView.findViewById(R.id.camera_media_editor_save);

        // 전송 버튼
        sendButton = rootView.findViewById(R.id.camera_media_editor_send);

        // 공유 버튼
        shareButton = rootView.findViewById(R.id.camera_media_editor_share);

        // Done 버튼
        doneButton = rootView.findViewById(R.id.camera_media_editor_done);

        saveButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Only send gets a long-press listener, so onLongClick only ever sees that view.
        sendButton.setOnLongClickListener(this);

        // Share goes through the throttled helper with a 1000 ms window, while the other buttons
        // use plain listeners.
        ThrottledClickUtils.setOnThrottledClickListener(shareButton, 1000L, this);
        doneButton.setOnClickListener(this);

        Context context = rootView.getContext();
        // Converts 2 dp to pixels for the screen's density; the tooltip receives it as its margin.
        int margin = MediaUtils.dpToPx(context, 2.0F);
        boolean isSilentMode = mediaContext.requestParams.isEnabledMosaic;

        tooltip = new SilentMessageTooltip(
                sendButton,
                R.layout.media_detail_view_silent_message_mode_tooltip,
                margin, isSilentMode);

        tooltip.showSilentMessageTooltip();

        CompleteButtonType textMode = mediaContext.requestParams.completeButtonType;

        // Exactly one of the three completion controls is shown for a given completeButtonType.
        // For example, SHARE leaves share VISIBLE and send and done GONE, and a type other than
        // SEND, SHARE or TEXT hides all three. The save button keeps the visibility the layout
        // gives it.
        sendButton.setVisibility(CompleteButtonType.SEND == textMode ? View.VISIBLE : View.GONE);
        shareButton.setVisibility(CompleteButtonType.SHARE == textMode ? View.VISIBLE : View.GONE);
        doneButton.setVisibility(CompleteButtonType.TEXT == textMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(@NonNull View view)
    {
        PickerMediaItem mediaItem = mediaContext.currentItem;
        // Without a current item a press does nothing: no event is posted and the listener isn't
        // called.
        if (mediaItem == null) {
            return;
        }

        if (Intrinsics.areEqual(view, saveButton)) {
            // The event is posted before the listener runs, so subscribers see the export click
            // ahead of whatever onSave does.
            actionSubject.post(
                    EditorEvent.Type.DETAIL_CLICK_EXPORT,
                    mediaItem);

            if (listener != null) {
                listener.onSave();
            }
        }
        else if (Intrinsics.areEqual(view, sendButton) || Intrinsics.areEqual(view, shareButton)
                || Intrinsics.areEqual(view, doneButton)) {
            actionSubject.post(
                    EditorEvent.Type.DETAIL_CLICK_SEND,
                    mediaItem);

            if (listener != null) {
                listener.onSend();
            }
        }
    }

    @Override
    public boolean onLongClick(@NonNull View view)
    {
        boolean isSilentMessage = mediaContext.requestParams.isEnabledMosaic;

        // Throws if the view has no context, before the settings store is looked up.
        Intrinsics.checkNotNullExpressionValue(view.getContext(), "view.context");
        AppSettingsStore appSettingsStore =
                MediaUtils.getOrCreate(view.getContext(), AppSettingsStore.KEY);
        boolean isEnableSetting = appSettingsStore.isEnabled();

        // The dialog opens only when both the mosaic flag and the stored setting are on. Returning
        // true consumes the long press, while false lets the view's normal handling go on.
        if (isEnableSetting && isSilentMessage) {
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            DialogBuilder builder =
                    (DialogBuilder) a1_2.i(context, new TaskRunner(15, this),
                                           new ActionTask(15, this));
            builder.show2();
            return true;
        }

        return false;
    }

}

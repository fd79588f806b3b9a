/*
 * Zero-argument callback that sends one STICKER_DONE story event for the fragment's presenter. The
 * event carries the count of StickerDecoration entries in the captured list, plus values that
 * d1_2.w, d1_2.s and d1_2.x give for the presenter. Nothing is sent when the fragment has no
 * Context, when stickerDeleted is false or when the count is zero; the callback returns Unit
 * either way.
 */
package app.sticker;

import android.content.Context;

import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;

import app.media.picker.PickerSession;
import app.aldatro.MediaUtils;
import editor.EditAction;
import editor.PickerTsLogger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** 
 * Logs the sticker done event with the number of sticker decorations.
 */
public final class StickerDoneLogger extends Lambda implements Function0 {
    public final StickerFragment fragment;
    public final DecorationList decorationList;

    public StickerDoneLogger(StickerFragment fragment, DecorationList decorationList) {
        super(0);
        this.fragment = fragment;
        this.decorationList = decorationList;
    }

    @Override
    public final Object invoke() {
        // getContext() is null once the fragment is detached, and then nothing is counted or sent.
        Context context = this.fragment.getContext();
        
        if (context != null) {
            DecorationList decorations = this.decorationList;
            Intrinsics.checkNotNullParameter(decorations, "<this>");
            
            int stickerCount = MediaUtils.countInstances(decorations, StickerDecoration.class);
            
            boolean stickerDeleted = this.fragment.stickerDeleted;
            
            // Example: stickerDeleted true with 3 sticker decorations sends stickerUse 3;
            // stickerDeleted false, or zero stickers, sends nothing.
            if (stickerDeleted && stickerCount != 0) {
                // Log sticker done event
                PickerTsLogger eventLogger = new PickerTsLogger(context);
                
                PickerSession mediaContext = this.fragment.presenter;
                Intrinsics.checkNotNullExpressionValue(mediaContext, "mediaContext");
                String modeName = com.google.android.gms.internal.measurement.d1_2.w(mediaContext);
                // The presenter is reread and null-checked before each d1_2 call; the results fill
                // mediaLocation, the entry type and the media type, in that order.
                eventLogger.params.put("mediaLocation", modeName);
                
                mediaContext = this.fragment.presenter;
                Intrinsics.checkNotNullExpressionValue(mediaContext, "mediaContext");
                eventLogger.setEntryType(com.google.android.gms.internal.measurement.d1_2.s(mediaContext));
                
                mediaContext = this.fragment.presenter;
                Intrinsics.checkNotNullExpressionValue(mediaContext, "mediaContext");
                eventLogger.setMediaType(com.google.android.gms.internal.measurement.d1_2.x(mediaContext));
                
                eventLogger.setClickTarget(EditAction.STICKER_DONE);
                eventLogger.setStickerUse(stickerCount);
                
                // The event is sent with the presenter's requestParams.storyData.
                eventLogger.sendStoryEvent(this.fragment.presenter.requestParams.storyData);
            }
        }
        
        return Unit.INSTANCE;
    }
}

/*
 * Turns a sticker click into an added sticker and writes a fit type onto the sticker. For a video
 * whose decoration list has visible content and whose sticker has an AnimationMain image key, it
 * counts the AnimatedStickerDecoration entries and shows a toast and stops once a cap based on
 * MediaUtils.hasEnoughMemory is reached. Otherwise it posts a STICKER_ADD editor event with a
 * clone of the sticker, sets dismissEvent to true, launches SaveLineTalteTraTask on the LINE
 * sticker view model's scope, and sends a sticker event.
 */
package app.sticker;

import android.content.Context;

import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.editor.decoration.sticker.AnimatedStickerDecoration;
import com.linecorp.line.media.picker.fragment.sticker.model.LineSticker;
import com.linecorp.lorlevik.R;

import app.sticker.request.StickerClickEvent;
import app.editor.params.EditorEvent;
import app.aldatro.MediaUtils;
import app.plugin.StickerRepository;
import app.ui.ToastUtils;
import sticker.GlideStickerRequestHolder;
import sticker.StickerImageType;
import sticker.viewmodel.LineStickerViewModel;
import sticker.viewmodel.SaveLineTalteTraTask;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;

import jp.quatenex.gallery.android.media.MediaItem;

/** 
 * Observer that handles sticker add events and manages recent stickers.
 * Checks the animated sticker limit, which depends on available memory, before adding.
 */
public final class StickerAddObserver<T> implements androidx.lifecycle.Observer {
    public final StickerDrawerController fragment;

    public StickerAddObserver(StickerDrawerController fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        if (value != null) {
            StickerClickEvent clickEvent = (StickerClickEvent) value;
            boolean isRecent = clickEvent.isTalteTra;
            
            // The fit type is set before any check, so it stays on the sticker even when a later
            // step returns early: isTalteTra true gives 5, false gives 2.
            int fitType = (isRecent) ? 5 : 2;
            clickEvent.sticker.fitType = fitType;
            
            // Determine sticker limit based on available memory
            boolean hasLargeMemory = MediaUtils.hasEnoughMemory(
                this.fragment.activity, 3221225472L);
            // Example: when hasEnoughMemory reports true for 3221225472 (3 × 1024³), the cap is 7;
            // otherwise it is 2.
            int maxStickerCount = (hasLargeMemory) ? 7 : 2;
            
            // Check current item exists
            MediaItem mediaItem = this.fragment.editorModel.currentItem;
            // With no current item nothing is logged, dismissed or saved, though the fit type is
            // already written.
            if (mediaItem == null) {
                return;
            }
            
            Context activity = this.fragment.activity;
            boolean isVideo = mediaItem.isVideo();
            DecorationList decorationList = this.fragment.decorationsSupplier.invoke();
            
            // The cap applies only to videos with a non-null decoration list that has visible
            // content; any other item goes straight to the add steps.
            if (isVideo && decorationList != null && decorationList.hasVisibleContent()) {
                StickerRepository stickerRepo =
                    MediaUtils.getService(activity, StickerRepository.loader);
                // Long.parseLong throws NumberFormatException if packageId or stickerId is not a
                // decimal number.
                GlideStickerRequestHolder stickerPath = stickerRepo.getImageKey(
                    this.fragment.activity, 
                    Long.parseLong(clickEvent.sticker.packageId),
                    Long.parseLong(clickEvent.sticker.stickerId), 
                    StickerImageType.AnimationMain);
                
                // A null image key skips the count, so the sticker is added with no cap check.
                if (stickerPath != null) {
                    // Count animated stickers already applied
                    java.util.List decorations = decorationList.decorations;
                    int animatedCount = 0;
                    
                    if (decorations != null && !decorations.isEmpty()) {
                        for (Object obj : decorations) {
                            if (obj instanceof AnimatedStickerDecoration) {
                                animatedCount++;
                                // A count that passed Integer.MAX_VALUE would wrap to a negative
                                // value; it is reported as ArithmeticException rather than
                                // slipping under the cap.
                                if (animatedCount < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                    }
                    
                    // Display warning toast if limit exceeded
                    if (animatedCount >= maxStickerCount) {
                        // Example: with a cap of 2 and two animated decorations, 2 >= 2 holds, so
                        // the toast, formatted with 2, is shown and nothing is added.
                        String limitMessage = activity.getResources()
                            .getString(R.string.gallery_edit_sticker_limit_toast);
                        Intrinsics.checkNotNullExpressionValue(limitMessage, "activity.resources.getSt\u2026edit_sticker_limit_toast)");
                        
                        String formattedMessage = String.format(limitMessage, 
                            Arrays.copyOf(new Object[]{maxStickerCount}, 1));
                        Intrinsics.checkNotNullExpressionValue(formattedMessage, "format(format, *args)");
                        
                        ToastUtils.show(activity, formattedMessage);
                        return;
                    }
                }
            }

            // Log sticker addition event
            EditorEvent.Type eventType = EditorEvent.Type.STICKER_ADD;
            Object clonedSticker = clickEvent.sticker.clone();
            this.fragment.eventTracker.post(eventType, clonedSticker);

            // Update sticker layout state
            MediaUtils.setValueOnMainThread(
                this.fragment.mainViewModel.dismissEvent,
                Boolean.TRUE
            );

            // Save to recent stickers
            LineSticker lineSticker = (LineSticker) clickEvent.sticker;
            LineStickerViewModel stickerViewModel = this.fragment.lineStickonViewModel;
            // getClass() throws NullPointerException here if lineStickonViewModel is null, before
            // it supplies the coroutine scope.
            stickerViewModel.getClass();
            // The block ignores its scope argument and passes only the continuation to
            // SaveLineTalteTraTask.run.
            mt.g_2.c(ViewModelKt.getViewModelScope(stickerViewModel), null, null,
                (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> new SaveLineTalteTraTask(lineSticker, stickerViewModel).run((kotlin.coroutines.Continuation<? super kotlin.Unit>) continuation), 3);

            // The event's third argument is the sticker's position as text, not its stickerId.
            String stickerId = String.valueOf(clickEvent.sticker.position);
            this.fragment.sendStickerEvent(fitType, clickEvent.sticker.packageId, stickerId);
        }
    }
}

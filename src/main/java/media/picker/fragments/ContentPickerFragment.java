/*
 * MediaEditFragment subclass whose subscribeMedia hands observable.h two local one-argument
 * handlers, wrapped in ResultConsumer and MapperAdapter. The first handler passes an item to
 * startOcrFragment2 with FALSE, and the second calls finish on the stored activity. isReady checks
 * the inherited ocrFragment before it consults the base class.
 */
package media.picker.fragments;

import androidx.appcompat.app.AppCompatActivity;

import app.gallery.folder.ResultConsumer;
import app.media.MapperAdapter;
import app.mediaedit.MediaEditFragment;

import kotlin.jvm.internal.Lambda;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;

import hr.h_2;

import mediapicker.events.ViewIds;

import kotlin.Unit;

import app.ocr.fragment.OcrFragment;

/**
 * Media picker fragment that opens the text recognition page on each picked item and closes the hosting
 * activity when the stream fails.
 */
public final class ContentPickerFragment extends MediaEditFragment {
    public ContentPickerFragment(AppCompatActivity activity, MediaPickerHelper.MediaPickerParams params, ViewIds viewIds) {
        super(activity, params, viewIds);
    }

    @Override
    public final void subscribeMedia(h_2<PickerMediaItem> observable) {
        // Local handler that captures the fragment and returns Unit for the Kotlin-style function
        // interface; the item is cast to PickerMediaItem without a check.
        final class ItemSelectedHandler extends Lambda<Object> implements at.l_2<Object, Object> {
            public ItemSelectedHandler() {
                super(1);
            }

            @Override
            public final Object c(Object obj) {
                PickerMediaItem mediaItem = (PickerMediaItem) obj;
                ContentPickerFragment.this.startOcrFragment2(mediaItem, Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
        ItemSelectedHandler selectHandler = new ItemSelectedHandler();
        final class ErrorFinishHandler extends Lambda<Object> implements at.l_2<Object, Object> {
            public ErrorFinishHandler() {
                super(1);
            }

            @Override
            public final Object c(Object obj) {
                // The throwable is cast but not otherwise used; any error only closes the
                // activity.
                Throwable error = (Throwable) obj;
                ContentPickerFragment.this.activity.finish();
                return Unit.INSTANCE;
            }
        }
        ErrorFinishHandler errorHandler = new ErrorFinishHandler();
        // The item handler and the error handler are passed in that order, each wrapped in an
        // adapter built with a kind number.
        observable.h(new ResultConsumer(3, selectHandler), new MapperAdapter(9, errorHandler));
    }

    @Override
    public final boolean isReady() {
        OcrFragment page = this.ocrFragment;
        // An existing, active OCR page counts as ready, and the base method is skipped in that
        // case.
        if (page != null && page.isActive()) {
            return true;
        }
        // The base isReady still runs, but this method returns false whatever it yields.
        super.isReady();
        return false;
    }
}

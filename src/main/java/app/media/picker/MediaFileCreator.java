/*
 * Runs over a list of picker items as a reactive task whose emitter receives the list. Unedited
 * items are only counted. Each edited item gets a file name in the cache directory and a chain
 * that produces the item on the controller's dispatcher, loads its bitmap, saves it to that file
 * and ends in a callback observer. A one-element counter is shared by the loop and the observer
 * actions built for edited items, so both paths work on the same count.
 */
package app.media.picker;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import bitmap.LoadBitmapFunction;
import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;
import app.media.graphics.ColorSelectListenerImpl;
import color.space.MultiTypeCallback;
import app.diagnostics.Logger2;
import mainthread.MainScheduler;
import app.media.io.MediaItemFiles;
import app.aldatro.MediaUtils;
import observers.CallbackObserver;
import operators.CreateOperation;
import operators.MapOperation;
import operators.ScheduledOperation;
import app.media.metrics.ContextualAction;
import app.media.metrics.MediaPickerCallback;
import reactive.Source;
import reactive.Task2;
import storage.SaveBitmapFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MediaFileCreator implements Task2 {

    public final MediaPickerController processor;
    /**
     * Raw list of PickerMediaItem; execute casts each element, so any other type throws
     * ClassCastException.
     */
    public final List items;
    public final Context context;
    /**
     * Both flags start false in the constructor, and each changes the file name built in execute
     * only when true.
     */
    public final boolean includeRevision;
    public final boolean extractExtension;

    public MediaFileCreator(final MediaPickerController processor, ArrayList itemList, AppCompatActivity activity) {
        this.processor = processor;
        this.items = itemList;
        this.context = activity;
        this.includeRevision = false;
        this.extractExtension = false;
    }

    @Override
    public final void execute(CreateOperation.Emitter emitter) {
        // Held in an array so the same mutable count can be handed to the observer actions below
        // and still be read by this loop.
        final int[] completedCount = new int[]{0};
        final MediaPickerController controller = this.processor;
        controller.getClass();
        final List pickerMediaItems = this.items;
        // With an empty list the loop never runs and execute emits nothing.
        final int size = pickerMediaItems.size();

        for (Object mediaItem : pickerMediaItems) {
            final PickerMediaItem pickerMediaItem = (PickerMediaItem) mediaItem;
            if (!pickerMediaItem.isEdited) {
                completedCount[0] += 1;
                // The list is emitted when the count reaches its size; three unedited items emit
                // after the third. When any item is edited, reaching the size depends on what the
                // observer actions do with the shared counter.
                if (completedCount[0] == size) {
                    emitter.emit(pickerMediaItems);
                    break;
                }
            } else {
                controller.cache.getClass();
                final StringBuilder stringBuilder = new StringBuilder();
                final long mediaId = pickerMediaItem.id;
                // An id of 0 gives a name made of tmp plus the item's hashCode; otherwise the id
                // is used, so item 42 starts its name with 42.
                if (mediaId == 0L) {
                    stringBuilder.append("tmp");
                    stringBuilder.append(pickerMediaItem.hashCode());
                } else {
                    stringBuilder.append(mediaId);
                }

                if (this.includeRevision) {
                    stringBuilder.append("_editrevision");
                    stringBuilder.append(pickerMediaItem.editRevision);
                }

                // Appending the millisecond clock makes names differ between saves of one item
                // made at different milliseconds.
                stringBuilder.append(System.currentTimeMillis());
                // For media type 0 with extractExtension set, an extension comes from the MIME
                // type: a non-image type adds nothing, and an image type loses its first six
                // characters, so image/png would add .png.
                if (extractExtension && pickerMediaItem.getMediaType() == 0) {
                    String mimeType = pickerMediaItem.mimeType;
                    if (mimeType != null) {
                        if (!MediaUtils.isImageMimeType(mimeType)) {
                            mimeType = null;
                        } else if (mimeType.length() != 0 && MediaUtils.isImageMimeType(mimeType)) {
                            mimeType = mimeType.substring(6);
                        }

                        if (mimeType != null && mimeType.length() != 0) {
                            stringBuilder.append(".");
                            stringBuilder.append(mimeType);
                        }
                    }
                }

                final String fileName = stringBuilder.toString();
                final MediaItemFiles mediaItemFiles = MediaItemFiles.INSTANCE;
                final Context context = this.context;
                mediaItemFiles.getClass();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(fileName, "fileName");

                String path;
                final File cacheDir = MediaItemFiles.getCacheDir(context);
                // Without a cache directory both path and targetFile stay null, and that null is
                // passed on to the save step.
                if (cacheDir == null) {
                    path = null;
                } else {
                    path = new File(cacheDir, fileName).getAbsolutePath();
                }

                final File targetFile = path != null ? new File(path) : null;

                final MediaPickerHelper.MediaPickerParams params = controller.config.requestParams;
                Logger2.log("MP_FileManager", "createBitmap()" + pickerMediaItem.describe());

                final ContextualAction action = new ContextualAction(4, controller, context, pickerMediaItem);
                // The item is produced on the controller's dispatcher, mapped to a bitmap with the
                // request params, then saved to targetFile in a step scheduled on the main
                // scheduler.
                final ScheduledOperation monitoredFlowable = new CreateOperation<>(action).runOn(controller.dispatcher);

                final LoadBitmapFunction loadBitmapTransformer = new LoadBitmapFunction(controller, 6, params);
                final MapOperation bitmapLoader = new MapOperation<>(monitoredFlowable, loadBitmapTransformer);

                final SaveBitmapFunction saveAction = new SaveBitmapFunction(6, controller, pickerMediaItem, targetFile);
                final ScheduledOperation saved = new MapOperation<>(bitmapLoader, saveAction).runOn(MainScheduler.get());

                final MediaPickerCallback callback = new MediaPickerCallback(emitter, 3, pickerMediaItem);
                final Source errorHandler = new MapOperation<>(saved, callback);

                final ContextualAction errorAction = new ContextualAction(3, completedCount, pickerMediaItems, emitter);
                final MultiTypeCallback completeAction = new MultiTypeCallback(15, emitter);
                final ColorSelectListenerImpl finalizeAction = new ColorSelectListenerImpl(8, completedCount);

                // Subscribing starts this item's chain; the three actions receive the shared
                // counter, the full list and the emitter, which is how edited items take part in
                // the count.
                errorHandler.subscribe(new CallbackObserver<>(errorAction, completeAction, finalizeAction));
            }
        }
    }
}

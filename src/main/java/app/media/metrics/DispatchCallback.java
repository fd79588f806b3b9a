/*
 * Holds a case number and two untyped objects, and reads them differently for each interface it
 * implements. create builds video track infos from the TrackSelector.Parameters in first and the
 * support array in second. apply either moves a picker item to the row id behind a content Uri
 * (case 8) or starts a media load (other cases). accept handles a load error, invoke forwards
 * video metadata, and j passes the string in second to the service held by first. The caller must
 * pair caseId with matching types, because the casts are unchecked.
 */
package app.media.metrics;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;

import ro.i_2;
import qo.d_2;
import kotlin.jvm.internal.Intrinsics;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Ordering;
import com.google.common.collect.UnmodifiableListIterator;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import io.reactivex.rxjava3.core.Completable;
import picker.controller.MediaPickerController;
import event.EmptyMarker;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import wo.c_2;
import image.metadata.MediaItemCursorLoader;
import app.media.ItemIdAssignedRunnable;
import app.media.MediaItemManager;
import app.media.MediaLoadTask;
import mo.b_2;
import oo.b_2.a_2;
import app.mediaedit.DetailController;
import app.mediaedit.MediaEditFragment;
import com.google.android.exoplayer2.Format;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import app.selection.TrackSelector;
import com.google.android.exoplayer2.source.TrackGroup;
import sources.SingleObservable;
import app.editor.params.LoadState;
import text.StringBuilders;
import util.ColorNameResolver;
import app.video.VideoMetadata;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.MediaPickerHelper;

import java.util.Collections;

public final class DispatchCallback implements ListenerSet.Event, TrackSelector.TrackInfo.Factory,
        Consumer, Function, a_2
{
    public final int caseId;
    public final Object first;
    public final Object second;

    public DispatchCallback(Object first, int caseId, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    /**
     * Ignores caseId and returns one VideoTrackInfo per track. The pixel ceiling is the pixel
     * count of the smallest track that reaches 98% of its viewport-fitted size on both axes. If
     * the viewport is unbounded in either dimension, or no track qualifies, the ceiling stays
     * Integer.MAX_VALUE.
     */
    @Override
    public final ImmutableList create(int groupIndex, TrackGroup trackGroup, int[] supports) {
        TrackSelector.Parameters parameters = (TrackSelector.Parameters) this.first;
        int[] mixedSupports = (int[]) this.second;
        Ordering<Integer> ranking = TrackSelector.DEFAULT_RANKING;
        // The group's mixed support value is shared by every track info built below.
        int mixedSupport = mixedSupports[groupIndex];
        int viewportWidth = parameters.viewportWidth;
        int viewportHeight;
        int maxPixelCount;
        if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = parameters.viewportHeight) != Integer.MAX_VALUE) {
            maxPixelCount = Integer.MAX_VALUE;
            for (int index = 0; index < trackGroup.length; index++) {
                Format format = trackGroup.getFormat(index);
                int width = format.width;
                if (width > 0) {
                    int height = format.height;
                    if (height > 0) {
                        int maxHeight;
                        int maxWidth;
                        // Swap the viewport bounds when the track and the viewport differ in orientation.
                        if (parameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                            maxHeight = viewportWidth;
                            maxWidth = viewportHeight;
                        } else {
                            maxWidth = viewportWidth;
                            maxHeight = viewportHeight;
                        }
                        // Cross-multiplying compares the two aspect ratios without division. For
                        // example, a 1920x1080 viewport and a 3840x2160 track give 4147200 on both
                        // sides.
                        int scaledWidth = width * maxHeight;
                        int scaledHeight = height * maxWidth;
                        Point point;
                        // A relatively wider track fills maxWidth, and its height is scaled and
                        // rounded up; the example gives (1920, ceil(4147200/3840)) = (1920, 1080).
                        if (scaledWidth >= scaledHeight) {
                            point = new Point(maxWidth, Util.ceilDivide(scaledHeight, width));
                        } else {
                            point = new Point(Util.ceilDivide(scaledWidth, height), maxHeight);
                        }
                        int formatWidth = format.width;
                        int pixelCount = formatWidth * height;
                        // With (int) 1881 and 1058 as the thresholds, 3840x2160 passes and sets
                        // the ceiling to 8294400, while 1280x720 fails on width.
                        if (formatWidth >= ((int) (point.x * 0.98f)) && height >= ((int) (point.y * 0.98f)) && pixelCount < maxPixelCount) {
                            maxPixelCount = pixelCount;
                        }
                    }
                }
            }
        } else {
            maxPixelCount = Integer.MAX_VALUE;
        }
        UnmodifiableListIterator emptyIterator = ImmutableList.of().listIterator();
        ImmutableList.Builder builder = new ImmutableList.Builder<>();
        for (int index = 0; index < trackGroup.length; index++) {
            int pixelCount = trackGroup.getFormat(index).getPixelCount();
            // A pixel count of -1 is outside the limit unless no ceiling was set. Under an 8294400
            // ceiling, a 921600-pixel 1280x720 track is within it.
            boolean withinLimit = maxPixelCount == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixelCount;
            builder.add(new TrackSelector.VideoTrackInfo(groupIndex, trackGroup, index, parameters, supports[index], mixedSupport, withinLimit));
        }
        return builder.build();
    }

    /**
     * Case 8 expects a Uri and returns EmptyMarker.INSTANCE. Other cases expect an EmptyMarker and
     * return a SingleObservable wrapping a MediaLoadTask.
     */
    @Override
    public final Object apply(Object obj) {
        switch (this.caseId) {
            case 8:
                DetailController detailController = (DetailController) this.first;
                PickerMediaItem pickerMediaItem = (PickerMediaItem) this.second;
                Uri uri = (Uri) obj;
                MediaItemCursorLoader mediaItemCursorLoader = detailController.toolbarController;
                // This stays 0 when the query gives no cursor or no rows, and the item is then
                // re-keyed under 0.
                long newId = 0;
                Cursor cursor = null;
                try {
                    // Only the _id column is requested, and the first row's value becomes the new
                    // id.
                    cursor = mediaItemCursorLoader.context.getContentResolver().query(uri, new String[]{"_id"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        newId = cursor.getLong(0);
                    }
                } catch (Throwable th) {
                    // The cursor is closed both on failure and on success, and the error is
                    // rethrown unchanged.
                    if (cursor != null) {
                        cursor.close();
                    }
                    throw th;
                }
                if (cursor != null) {
                    cursor.close();
                }
                MediaItemManager mediaItemManager = detailController.pickerSession.repository;
                // getClass() throws NullPointerException if the repository is null, before any id
                // changes.
                mediaItemManager.getClass();
                Intrinsics.checkNotNullParameter(pickerMediaItem, "item");
                long oldId = pickerMediaItem.id;
                pickerMediaItem.id = newId;
                // The entry moves to the new key with its id updated; for example, a selected item
                // under 42 ends up under 1001 when the new id is 1001.
                PickerMediaItem selectedItem = mediaItemManager.selectedItems.remove(Long.valueOf(oldId));
                if (selectedItem != null) {
                    selectedItem.id = newId;
                    mediaItemManager.selectedItems.put(Long.valueOf(newId), selectedItem);
                }
                PickerMediaItem editedItem = mediaItemManager.editedItems.remove(Long.valueOf(oldId));
                if (editedItem != null) {
                    editedItem.id = newId;
                    mediaItemManager.editedItems.put(Long.valueOf(newId), editedItem);
                }
                // Observing the completed Completable on the main thread runs
                // ItemIdAssignedRunnable there, after the maps were already updated on the calling
                // thread.
                Completable completed = Completable.complete();
                Scheduler scheduler = AndroidSchedulers.mainThread();
                Completable source = completed.observeOn(scheduler);
                ItemIdAssignedRunnable task = new ItemIdAssignedRunnable(mediaItemManager, pickerMediaItem, oldId);
                source.subscribe(task);
                return EmptyMarker.INSTANCE;
            default:
                // The fragment is used as a MediaPickerController, and the activity and source Uri
                // are null-checked before the task is built.
                MediaPickerController mediaPickerController = (MediaEditFragment) this.first;
                MediaPickerHelper.MediaPickerParams mediaPickerParams = (MediaPickerHelper.MediaPickerParams) this.second;
                EmptyMarker emptyMarker = (EmptyMarker) obj;
                MediaItemManager mediaItemManager2 = mediaPickerController.presenter.repository;
                Uri sourceUri = mediaPickerParams.sourceUri;
                int sourceIndex = mediaPickerParams.sourceIndex;
                mediaItemManager2.getClass();
                AppCompatActivity activity = mediaPickerController.activity;
                Intrinsics.checkNotNullParameter(activity, "context");
                Intrinsics.checkNotNullParameter(sourceUri, "uri");
                return new SingleObservable(new MediaLoadTask(mediaItemManager2, activity, sourceUri, sourceIndex));
        }
    }

    /**
     * Only a RuntimeException shows a message: the e_unknown string, a newline, then the exception
     * message in parentheses. Every throwable still clears the flag and dismisses the dialog.
     */
    @Override
    public final void accept(Object obj) {
        MediaPickerController mediaPickerController = (DetailController) this.first;
        Dialog dialog = (Dialog) this.second;
        Throwable th = (Throwable) obj;
        mediaPickerController.getClass();
        if (th instanceof RuntimeException) {
            AppCompatActivity activity = mediaPickerController.activity;
            ColorNameResolver.showMessage(activity,
                    StringBuilders.of(activity.getResources().getString(com.linecorp.lorlevik.R.string.e_unknown), "\n(")
                    .append(th.getMessage()).append(")").toString());
        }
        // When the queue is null, no FlagState(false) is posted.
        yr.a_2 queue = mediaPickerController.queue;
        if (queue != null) {
            queue.a(new LoadState.FlagState(false));
        }
        dialog.dismiss();
    }

    /**
     * Cases 0 to 4 only null-check the listener; other cases pass the VideoMetadata in second to
     * onMetadata.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                ((PlaybackEventListener) obj).getClass();
                break;
            case 1:
                ((PlaybackEventListener) obj).getClass();
                break;
            case 2:
                ((PlaybackEventListener) obj).getClass();
                break;
            case 3:
                ((PlaybackEventListener) obj).getClass();
                break;
            case 4:
                ((PlaybackEventListener) obj).getClass();
                break;
            default:
                VideoMetadata metadata = (VideoMetadata) this.second;
                ((PlaybackEventListener) obj).onMetadata(metadata);
                // A null metadata throws NullPointerException here, but only after onMetadata has
                // returned.
                int value = metadata.value;
                break;
        }
    }

    /**
     * Ignores caseId. The string in second is the third of four segments passed to c_2.c along
     * with service.a, and the credentials go through i_2.a.
     */
    @Override
    public final b_2 j(d_2 credentials) {
        oo.b_2 openChatApi = (oo.b_2) this.first;
        String str = (String) this.second;
        i_2 service = openChatApi.c;
        return service.b.a(c_2.c(service.a, new String[]{"openchat/v1", "openchats", str, "members/me/membership"}), i_2.a(credentials), Collections.emptyMap(), i_2.MEMBERSHIP_PARSER);
    }
}

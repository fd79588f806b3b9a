/*
 * Launches the LINE media picker for images, videos or both, and returns the uris of the picked
 * items as a list. createIntent maps the ShowPickerParameter to a configured MediaPicker.Builder,
 * and parseResult converts every picked item into an ImageEditResult using the activity passed to
 * the constructor. The result is all or nothing: either every item succeeded and its uri is
 * returned, or an error dialog is shown and the list is empty.
 */
package com.linecorp.lorlevik.picker.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import al.MediaPicker;
import al.MediaPickerResult;

import androidx.fragment.app.FragmentActivity;

import app.picker.MediaPickerItem;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;
import com.linecorp.lorlevik.webview.bridge.eventhandler.PickerType;
import com.linecorp.lorlevik.webview.bridge.eventhandler.PreviewTitleType;
import com.linecorp.lorlevik.webview.bridge.eventhandler.ShowPickerParameter;

import android.content.Context;

import app.file.image.FileUploadError;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.filepicker.ImageEditResult;

import kotlin.collections.EmptyList;
import ns.n_2;

import analytics2.AnalyticsCategory;
import analytics2.AnalyticsLogger;
import android.app.Activity;

public final class MediaPickerContract extends ActivityResultContract {
    public static final Companion Companion = new Companion();
    public final Context context;
    public final AnalyticsLogger listener;

    public MediaPickerContract(FragmentActivity activity, AnalyticsLogger analyticsLogger) {
        this.context = activity;
        this.listener = analyticsLogger;
    }

    @Override
    public final Intent createIntent(Context pickerHost, Object input) {
        ShowPickerParameter showPickerParameter = (ShowPickerParameter) input;
        Intrinsics.checkNotNullParameter(pickerHost, "context");
        Intrinsics.checkNotNullParameter(showPickerParameter, "input");
        Companion.getClass();
        Intent intent = null;
        PickerType pickerType = showPickerParameter.type;
        // PickerType ordinals 1, 2 and 3 map to ImageOnly, VideoOnly and ALL, so reordering
        // PickerType constants changes which content type a request gets; ordinal 0 or any other
        // value leaves contentType null and ends in the exception below.
        int ordinalIndex = pickerType.ordinal();
        MediaPicker.ContentType contentType = null;
        if (ordinalIndex == 1) {
            contentType = MediaPicker.ContentType.ImageOnly;
        } else if (ordinalIndex == 2) {
            contentType = MediaPicker.ContentType.VideoOnly;
        } else if (ordinalIndex == 3) {
            contentType = MediaPicker.ContentType.ALL;
        }
        if (contentType != null) {
            // chatRoomPreview is true only for the CHAT_ROOM preview title type.
            boolean chatRoomPreview = showPickerParameter.previewOptions.previewTitleType == PreviewTitleType.CHAT_ROOM;
            MediaPicker.Builder builder = new MediaPicker.Builder(pickerHost, contentType);
            builder.maxSelectionCount = showPickerParameter.maxFileCount;
            // Camera, GIF and original quality are switched off, and the five editor buttons all
            // follow isEditable.
            builder.cameraEnabled = false;
            builder.gifEnabled = false;
            builder.originalQualityEnabled = false;
            builder.chatRoomPreview = chatRoomPreview;
            boolean isEditable = showPickerParameter.isEditable;
            builder.editorButtonAvailable = new AldaTroButtonAvailable(isEditable, isEditable,
                    isEditable, isEditable, isEditable, 784);
            builder.videoDurationLimit = 0L;
            intent = builder.build();
        }
        if (intent == null) {
            throw new IllegalArgumentException("Invalid request for LINE picker " + pickerType);
        }
        return intent;
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        Object emptyListVar = EmptyList.INSTANCE;
        // Only RESULT_CANCELED is logged and skipped; any other code, RESULT_OK or not, goes on to
        // parse the intent. A logger must be supplied, since it is called directly here.
        if (resultCode == Activity.RESULT_CANCELED) {
            this.listener.logCancel(AnalyticsCategory.MEDIA_PICKER);
        } else {
            List items = MediaPickerResult.Parser.parse(intent);
            // An empty parse result returns the empty list without a dialog.
            if (!items.isEmpty()) {
                ArrayList editResults = new ArrayList(n_2.P0(items, 10));
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    MediaPickerItem mediaPickerItem = (MediaPickerItem) it.next();
                    ImageEditResult.Companion.getClass();
                    editResults.add(ImageEditResult.ImageEditResultFactory.fromItem(this.context, mediaPickerItem));
                }
                // The URIs are returned only when every picked item was processed successfully
                boolean allSucceeded = true;
                Iterator it2 = editResults.iterator();
                while (it2.hasNext()) {
                    if (!(it2.next() instanceof ImageEditResult.ImageEditSuccess)) {
                        allSucceeded = false;
                        break;
                    }
                }
                // Example: three items that are all ImageEditSuccess give their three uris in pick
                // order; a success whose uri is null is skipped instead of added.
                if (allSucceeded) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it3 = editResults.iterator();
                    while (it3.hasNext()) {
                        ImageEditResult imageEditResult = (ImageEditResult) it3.next();
                        ImageEditResult.ImageEditSuccess imageEditSuccess = imageEditResult instanceof ImageEditResult.ImageEditSuccess ? (ImageEditResult.ImageEditSuccess) imageEditResult : null;
                        Uri uri = imageEditSuccess != null ? imageEditSuccess.uri : null;
                        if (uri != null) {
                            arrayList.add(uri);
                        }
                    }
                    emptyListVar = arrayList;
                } else {
                    // UnsupportedFileError is the default and is replaced by VideoEditError as
                    // soon as any item is a VideoEditFailure, so items [success, VideoEditFailure,
                    // other failure] show VideoEditError and return the empty list.
                    FileUploadError fileUploadError = FileUploadError.UnsupportedFileError.INSTANCE;
                    Iterator it4 = editResults.iterator();
                    while (it4.hasNext()) {
                        ImageEditResult imageEditResultOtherVar = (ImageEditResult) it4.next();
                        if (imageEditResultOtherVar instanceof ImageEditResult.VideoEditFailure) {
                            fileUploadError = FileUploadError.VideoEditError.INSTANCE;
                            break;
                        }
                    }
                    FileUploadError.showDialog(fileUploadError, this.context);
                }
            }
        }
        return emptyListVar;
    }

    public static final class Companion {
    }
}

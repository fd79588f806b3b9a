/*
 * Wraps an image or video editor in the Activity Result API. createIntent builds the editor from
 * the request's Uri and send-after-edit flag, and parseResult resolves the returned items and
 * yields the first one's Uri. The constructor context is used only by parseResult, to resolve
 * items and show error dialogs. A cancelled result, an empty result or a failed resolution yields
 * null.
 */
package com.linecorp.lorlevik.picker.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import e.ActivityResultContract;

import media.picker.EditorBuilder;
import media.picker.PickerResults;

import kotlin.collections.CollectionsKt;

import media.picker2.MediaPickerItem;

import filepicker.MediaResolution;
import filepicker.UploadErrorDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
public final class LineAldaTroContract extends ActivityResultContract<LineAldaTroRequest, Uri> {
    /**
     * parseResult needs this context because it receives none of its own.
     */
    private final Context context;

    public LineAldaTroContract(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override // e.ActivityResultContract
    public final Intent createIntent(Context context, LineAldaTroRequest input) {
        EditorBuilder builder;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(input, "request");
        Uri uri = input.getUri();
        // Only the video builder sets a trim duration; the send-after-edit flag applies to either
        // builder.
        if (input.getIsVideoRequest()) {
            builder = new EditorBuilder.VideoEditorBuilder(context, uri).setTrimDurationMillis(0L);
        } else {
            builder = new EditorBuilder.ImageEditorBuilder(context, uri);
        }
        builder.setSendAfterEdit(input.getShouldUseButton());
        return builder.build();
    }

    @Override // e.ActivityResultContract
    public final Uri parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; any other code, such as a cancel, returns null without reading
        // the intent.
        if (resultCode != -1) {
            return null;
        }
        List<MediaPickerItem> listParseResults = PickerResults.INSTANCE.parseResults(intent);
        if (listParseResults.isEmpty()) {
            return null;
        }
        // Every parsed item is resolved, but only the first resolution decides the outcome.
        ArrayList<MediaResolution> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(listParseResults, 10));
        Iterator<MediaPickerItem> it = listParseResults.iterator();
        while (it.hasNext()) {
            arrayList.add(MediaResolution.Companion.resolve(this.context, it.next()));
        }
        MediaResolution mediaResolution = (MediaResolution) CollectionsKt.first(arrayList);
        // For VideoEditFailed this shows the edited-video error dialog; any other unresolved case
        // shows the file-type error.
        if (!(mediaResolution instanceof MediaResolution.Resolved)) {
            UploadErrorDialog.showAlertDialog$default(mediaResolution instanceof MediaResolution.VideoEditFailed ? UploadErrorDialog.EditedVideoError.INSTANCE : UploadErrorDialog.FileTypeError.INSTANCE, this.context, null, 2, null);
            return null;
        }
        return ((MediaResolution.Resolved) mediaResolution).getUri();
    }
}

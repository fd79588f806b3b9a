/*
 * Connects the AldaTro editor to the Activity Result API: createIntent turns a LineAldaTroRequest
 * into an editor intent, and parseResult turns the editor's reply back into one Uri or null. The
 * activity given to the constructor is kept as context, because parseResult has no context
 * parameter yet needs one to convert picked items and to show error dialogs. A null result means
 * the user cancelled, nothing came back, or the item failed, and in the failure case a dialog has
 * already been shown.
 */
package com.linecorp.lorlevik.picker.contract;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import al.AldaTroBuilder;
import al.MediaPickerResult;
import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.picker.MediaPickerItem;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.picker.model.AldaTroButtonAvailable;

import android.content.Context;

import app.file.image.FileUploadError;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.filepicker.ImageEditResult;

import ns.n_2;
import ns.s_2;

public final class AldaTroContract extends ActivityResultContract {
    public final Context context;

    public AldaTroContract(FragmentActivity activity) {
        this.context = activity;
    }

    @Override
    public final Intent createIntent(Context pickerHost, Object input) {
        LineAldaTroRequest LineAldaTroRequest = (LineAldaTroRequest) input;
        Intrinsics.checkNotNullParameter(pickerHost, "context");
        Intrinsics.checkNotNullParameter(LineAldaTroRequest, "input");
        AldaTroBuilder builder;
        // Video requests get a VideoBuilder with the editor switched on and a zero duration limit;
        // any other request gets an ImageBuilder for the same uri.
        if (LineAldaTroRequest.isVideoRequest) {
            Uri uri = LineAldaTroRequest.uri;
            AldaTroBuilder.VideoBuilder videoBuilder = new AldaTroBuilder.VideoBuilder(pickerHost, uri, 1);
            builder = videoBuilder;
            videoBuilder.videoEditorEnabled = true;
            videoBuilder.videoDurationLimit = 0L;
        } else {
            Uri uri = LineAldaTroRequest.uri;
            builder = new AldaTroBuilder.ImageBuilder(pickerHost, uri, 0);
        }

        // The single isEditable flag is copied into all five button slots, so the buttons are
        // either all available or all unavailable.
        AldaTroButtonAvailable aldaTroButtonAvailable = new AldaTroButtonAvailable(LineAldaTroRequest.isEditable, LineAldaTroRequest.isEditable,
                LineAldaTroRequest.isEditable, LineAldaTroRequest.isEditable, LineAldaTroRequest.isEditable, 784);
        builder.buttonAvailable = aldaTroButtonAvailable;
        builder.useButton = LineAldaTroRequest.shouldUseButton;

        return builder.build();
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        ImageEditResult editResult;
        Uri uri = null;
        // Any result code other than RESULT_OK, or an empty item list, returns null without
        // showing a dialog.
        if (resultCode == Activity.RESULT_OK) {
            List items = MediaPickerResult.Parser.parse(intent);
            if (!items.isEmpty()) {
                ArrayList editResults = new ArrayList(n_2.P0(items, 10));
                Iterator it = items.iterator();
                while (it.hasNext()) {
                    MediaPickerItem item = (MediaPickerItem) it.next();
                    ImageEditResult.Companion.getClass();
                    editResults.add(ImageEditResult.ImageEditResultFactory.fromItem(this.context, item));
                }
                editResult = (ImageEditResult) s_2.f1(editResults);
                // Only a success result gives the returned uri; anything else leaves uri null and
                // shows a dialog, VideoEditError for a VideoEditFailure and UnsupportedFileError
                // for every other failure.
                if (editResult instanceof ImageEditResult.ImageEditSuccess) {
                    uri = ((ImageEditResult.ImageEditSuccess) editResult).uri;
                } else {
                    // Show error message
                    FileUploadError fileUploadError = editResult instanceof ImageEditResult.VideoEditFailure ? FileUploadError.VideoEditError.INSTANCE : FileUploadError.UnsupportedFileError.INSTANCE;
                    FileUploadError.showDialog(fileUploadError, this.context);
                }
            }
        }
        return uri;
    }
}

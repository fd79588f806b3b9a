/*
 * Opens the transcoding progress dialog for a picked list and wires its outcomes to one emitter.
 * TranscodingController receives the items. ListDeliveryAction hands the selected list to the
 * emitter, SaveResultHandler kind 0 forwards errors to it, and CacheFileAction appends each new
 * transcode file to that same list. So the list that is delivered holds the initial contents of
 * selected plus any files CacheFileAction added before delivery.
 */
package app.media.picker;

import androidx.appcompat.app.AppCompatActivity;
import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import app.mediapicker.TranscodingController;
import app.mediapicker.TrimCancelDialog;
import app.aldatro.MediaUtils;

import com.linecorp.lorlevik.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PickerLaunchTask implements hr.j_2 {
    public final MediaPickerController owner;
    public final Collection items;
    public final Activity activity;
    public final LifecycleOwner lifecycleOwner;
    public final List selected;

    /**
     * Both activity and lifecycleOwner are typed AppCompatActivity. The selected list must be
     * mutable, because CacheFileAction adds to it.
     */
    public PickerLaunchTask(MediaPickerController mediaPickerController, List list, AppCompatActivity activity, AppCompatActivity lifecycleOwner, ArrayList selected) {
        this.owner = mediaPickerController;
        this.items = list;
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.selected = selected;
    }

    @Override
    public final void d(qr.b_2.a_2 emitter) {
        MediaPickerController mediaPickerController = this.owner;
        Activity activity = this.activity;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        List list = this.selected;
        TranscodingController transcodingController = new TranscodingController(items);
        ListDeliveryAction listDeliveryAction = new ListDeliveryAction(emitter, list);
        SaveResultHandler saveResultHandler = new SaveResultHandler(0, emitter);
        CacheFileAction cacheFileAction = new CacheFileAction(activity, list);
        // isFromCamera is derived from the session's request params and passed to setupDialog
        // along with the layout and background color.
        boolean isFromCamera = MediaUtils.isFromCamera(mediaPickerController.config.requestParams);
        TrimCancelDialog dialog = new TrimCancelDialog(activity, android.R.style.Theme_Black);
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        MediaUtils.setupDialog(dialog, activity, R.layout.picker_progress_dialog_with_text, R.color.media_picker_dialog_background, isFromCamera, true);
        transcodingController.showTranscodingDialog(activity, lifecycleOwner, listDeliveryAction, saveResultHandler, cacheFileAction, dialog);
    }
}

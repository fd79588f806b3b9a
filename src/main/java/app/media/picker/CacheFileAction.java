/*
 * Each b() call gets a video transcode file for the activity from MediaItemFiles, appends it to
 * the shared list and returns it. PickerLaunchTask gives this same list to ListDeliveryAction.
 */
package app.media.picker;

import android.app.Activity;

import java.io.File;
import java.util.List;

import app.media.io.MediaItemFiles;

public final class CacheFileAction implements at.a_2 {
    public final Activity activity;
    public final List files;

    public CacheFileAction(Activity activity, List list) {
        this.activity = activity;
        this.files = list;
    }

    @Override
    public final Object b() {
        File file = MediaItemFiles.getVideoTranscodeFile(activity);
        files.add(file);
        return file;
    }
}

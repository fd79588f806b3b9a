package app.edit;

import android.net.Uri;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.aldatro.MediaUtils;
import app.media5.ConflictStrategy;
import app.media5.MediaCategory;
import app.media5.MediaFileEntry;
import app.media5.MediaFileSaver;
import app.media5.MediaMetadata;
import app.media5.MediaSaveRequest;
import app.media5.OutputFormat;
import app.mediaedit.DetailController;

import io.reactivex.rxjava3.core.Observable;

import jp.quatenex.gallery.android.media.MediaItem;

/**
 * The editor's steps, picked by kind. Kind 6 (the picked item's file on its way out): the file is
 * copied into the shared image collection, and the stream gives the content URI it is kept under.
 */
public final class EditCallback implements kr.c_2 {
    public final DetailController controller;
    public final int kind;
    public final MediaItem item;

    public EditCallback(DetailController controller, int kind, MediaItem item) {
        this.controller = controller;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public Object apply(Object value) {
        File file = (File) value;
        OutputFormat format = OutputFormat.JPG;
        for (OutputFormat each : OutputFormat.values()) {
            if (each.value().equals(item.mimeType)) {
                format = each;
            }
        }
        MediaFileEntry entry = new MediaFileEntry(Uri.fromFile(file), new MediaMetadata.Image(String.valueOf(System.currentTimeMillis()), format));
        List<Uri> saved = MediaUtils.getComponent(controller.activity, MediaFileSaver.Companion)
                .save(new MediaSaveRequest(MediaCategory.Image, Collections.singletonList(entry)), ConflictStrategy.Default);
        return saved.isEmpty() ? Observable.error(new IllegalStateException("failed to save " + file)) : Observable.just(saved.get(0));
    }
}

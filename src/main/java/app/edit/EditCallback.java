package app.edit;

import android.media.MediaScannerConnection;

import java.io.File;

import app.mediaedit.DetailController;

import io.reactivex.rxjava3.core.Observable;

import jp.quatenex.gallery.android.media.MediaItem;

/**
 * The editor's steps, picked by kind. Kind 6 (the picked item's file on its way out): the file is
 * registered in the media store, and the stream gives the content URI it is kept under.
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
        return Observable.create(emitter -> MediaScannerConnection.scanFile(controller.activity,
                new String[]{file.getAbsolutePath()}, new String[]{item.mimeType}, (path, uri) -> {
                    if (uri == null) {
                        emitter.onError(new IllegalStateException("failed to scan " + path));
                    } else {
                        emitter.onNext(uri);
                        emitter.onComplete();
                    }
                }));
    }
}

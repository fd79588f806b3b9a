/*
 * Callback that OpenChatJoinStep subscribes with. Each File passed to a rewrites item's filePath
 * and editedFileUri, completion emits the original list to the emitter, and an error is forwarded
 * to it. The subscription handed to b is ignored, so nothing here can cancel the work.
 */
package app.mediaedit;

import android.net.Uri;

import com.linecorp.line.common.PickerMediaItem;

import java.io.File;
import java.util.List;

import jp.quatenex.gallery.android.media.MediaItem;

public final class MediaFileCallback implements hr.l_2 {
    public final PickerMediaItem item;
    public final hr.i_2 callback;
    public final List list;

    public MediaFileCallback(PickerMediaItem pickerMediaItem, qr.b_2.a_2 emitter, List list) {
        this.item = pickerMediaItem;
        this.callback = emitter;
        this.list = list;
    }

    @Override
    public final void a(Object obj) {
        // The item field is typed as PickerMediaItem but is written through MediaItem, so if
        // several files arrive, the last one wins.
        File file = (File) obj;
        String absolutePath = file.getAbsolutePath();
        MediaItem mediaItem = item;
        mediaItem.filePath = absolutePath;
        mediaItem.editedFileUri = Uri.fromFile(file);
    }

    @Override
    public final void b(ir.b_2 disposable) {
    }

    @Override
    public final void c() {
        ((qr.b_2.a_2) callback).a(list);
    }

    @Override
    public final void onError(Throwable th) {
        ((qr.b_2.a_2) callback).c(th);
    }
}

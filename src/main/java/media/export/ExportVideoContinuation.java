/*
 * Continuation object that carries one MediaVideoFileExporter.exportEditedVideo call across
 * suspension. It stores the resume value, marks label, and re-enters exportEditedVideo with null
 * for every regular argument and itself as the continuation.
 */
package media.export;

import android.content.Context;

import app.media.transcode.TranscodingCancelException;
import app.media.transcode.VideoNotEditedException;
import com.linecorp.line.common.PickerMediaItem;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.linecorp.line.media.io.export.MediaVideoFileExporter", f = "MediaVideoFileExporter.kt", l = {67, 73,
        81}, m = "exportEditedVideo")
public final class ExportVideoContinuation extends ContinuationImpl {
    public MediaVideoFileExporter L$0;
    public Context L$1;
    public PickerMediaItem L$2;
    public int label;
    public Object result;
    public final MediaVideoFileExporter exporter;

    public ExportVideoContinuation(MediaVideoFileExporter exporter, Continuation<? super ExportVideoContinuation> completion) {
        this.exporter = exporter;
        super((Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object object) throws TranscodingCancelException, VideoNotEditedException {
        this.result = object;
        // The sign bit is set before re-entry, so it is already on this object when
        // exportEditedVideo receives it, as on the image path.
        this.label |= 0x80000000;
        return exporter.exportEditedVideo(null, null, null, null, (Continuation) this);
    }
}

/*
 * Continuation object that carries one MediaImageFileExporter export call across suspension. On
 * resume it parks the resume value in result, marks label, and hands itself back to
 * exportPickerMediaItem.
 */
package media.export;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.linecorp.line.media.io.export.MediaImageFileExporter", f = "MediaImageFileExporter.kt", l = {66, 75,
        76}, m = "exportEditedImage")
public final class ExportImageContinuation extends ContinuationImpl {
    public MediaImageFileExporter L$0;
    public Context L$1;
    public Object L$2;
    // This class only ORs label with the sign bit and leaves its lower bits as they were.
    public int label;
    public Object result;
    public final MediaImageFileExporter imageExporter;

    // The completion passed to super is the continuation resumed once the export returns a
    // non-suspended result.
    public ExportImageContinuation(MediaImageFileExporter exporter, Continuation<? super ExportImageContinuation> continuation) {
        super((Continuation) continuation);
        this.imageExporter = exporter;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit tells exportPickerMediaItem to reuse this continuation instead of creating a
        // new one.
        this.label |= 0x80000000;
        // Whatever exportPickerMediaItem returns, whether a suspension marker or a finished value,
        // goes straight back to the caller of invokeSuspend.
        return imageExporter.exportPickerMediaItem(null, null, null, false, (Continuation) this);
    }
}

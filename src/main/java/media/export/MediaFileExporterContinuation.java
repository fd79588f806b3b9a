/*
 * Continuation for MediaFileExporter.getExportedVideoUri, with typed slots for a LifecycleOwner,
 * an Activity, a PickerMediaItem, a VideoExportConfig and a boolean. invokeSuspend stores the
 * resume value and sets the sign bit of label. It then calls the static getExportedVideoUri with
 * this continuation, passing null or false for the remaining arguments, and returns that call's
 * result unchanged.
 */
package media.export;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.linecorp.line.common.PickerMediaItem;

import app.media.transcode.TranscodingCancelException;
import app.media.transcode.VideoNotEditedException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import media.config.VideoExportConfig;
import media.io.MediaFileExporter;

@DebugMetadata(c = "com.linecorp.line.media.io.export.MediaFileExporter", f = "MediaFileExporter.kt", l = {94, 95}, m = "getExportedVideoUri")
public final class MediaFileExporterContinuation extends ContinuationImpl {
    public LifecycleOwner L$0;
    public Activity L$1;
    public PickerMediaItem L$2;
    public VideoExportConfig L$3;
    public boolean Z$0;
    public Object result;
    public int label;
    public final MediaFileExporter exporter;

    public MediaFileExporterContinuation(MediaFileExporter exporter, Continuation<? super MediaFileExporterContinuation> continuation) {
        this.exporter = exporter;
        super((Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) throws TranscodingCancelException, VideoNotEditedException {
        this.result = object;
        this.label |= 0x80000000;
        // getExportedVideoUri is static, so the exporter captured at construction is passed
        // explicitly as its first argument.
        return MediaFileExporter.getExportedVideoUri(exporter, null, null, null, false, null, this);
    }
}

/*
 * Resume state for FilePickerManager.traceFileResize, with slots typed for a manager, upload
 * request data and an analytics trace monitor. When resumed, t keeps the value in result, sets the
 * sign bit of label, and calls traceFileResize again with the stored manager and this object,
 * passing null and false for the two value arguments.
 */
package app.filepicker;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import analytics2.AnalyticsFilePickerEventTraceMonitor;
import app.fileupload.FileUploadRequestData;

@DebugMetadata(c = "com.linecorp.lorlevik.picker.LorleVikFilePickerManager", f = "LorleVikFilePickerManager.kt", l = {621, 623}, m = "traceFileResize")
public final class TraceFileResizeContinuation extends ts.c_2 {
    public FilePickerManager L$0;
    public FileUploadRequestData L$1;
    public AnalyticsFilePickerEventTraceMonitor L$2;
    public Object result;
    public int label;
    public final FilePickerManager manager;

    public TraceFileResizeContinuation(FilePickerManager filePickerManager, Continuation<? super TraceFileResizeContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = filePickerManager;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return FilePickerManager.traceFileResize(this.manager, null, false, this);
    }
}

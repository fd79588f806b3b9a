/*
 * Resume state for FilePickerManager.retrieveMediaMetadata, with slots typed for a manager and
 * upload request data. When resumed, t keeps the value in result, sets the sign bit of label, and
 * re-enters the function with this object and the stored manager, passing null as the first
 * argument.
 */
package app.filepicker;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import app.fileupload.FileUploadRequestData;

@DebugMetadata(c = "com.linecorp.lorlevik.picker.LorleVikFilePickerManager", f = "LorleVikFilePickerManager.kt", l = {474}, m = "retrieveMediaMetadata")
public final class RetrieveMediaMetadataContinuation extends ts.c_2 {
    public FilePickerManager L$0;
    public FileUploadRequestData L$1;
    public Object result;
    public int label;
    public final FilePickerManager manager;

    public RetrieveMediaMetadataContinuation(FilePickerManager filePickerManager, Continuation<? super RetrieveMediaMetadataContinuation> continuation) {
        super((Continuation) continuation);
        this.manager = filePickerManager;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        return FilePickerManager.retrieveMediaMetadata(null, this.manager, this);
    }
}

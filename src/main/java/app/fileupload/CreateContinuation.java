/*
 * Holds the suspended state of a create call on FileUploadRequestBaseInfo.Factory. Its fields keep
 * contentType, fileName and the pending payload across suspension points. On resume, t stores the
 * incoming result in payload, marks labelIndex and calls builder.create again with null arguments,
 * passing this object as the continuation.
 */
package app.fileupload;

import kotlin.coroutines.Continuation;

import ts.c_2;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.linecorp.lorlevik.fileupload.FileUploadRequestBaseInfo$Companion", f = "FileUploadRequestBaseInfo.kt", l = {24,
        30}, m = "create")
public final class CreateContinuation extends c_2 {
    public Object contentType;
    public Object fileName;
    public final FileUploadRequestBaseInfo.Factory builder;
    public int labelIndex;
    public Object payload;

    public CreateContinuation(FileUploadRequestBaseInfo.Factory factory, Continuation<? super CreateContinuation> completion) {
        super((Continuation) completion);
        this.builder = factory;
    }

    @Override
    public final Object t(Object obj) {
        // The resumed value must be stored before create is re-entered, because create receives
        // only this object and nulls.
        this.payload = obj;
        // Flags the state machine as being resumed.
        this.labelIndex |= 0x80000000;
        return this.builder.create(null, null, null, this);
    }
}

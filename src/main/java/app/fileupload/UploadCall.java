package app.fileupload;

import kotlin.jvm.internal.Intrinsics;
import mt.g2_2;
import mt.p1_2;

public final class UploadCall {
    public final p1_2 call;
    /**
     * Starts false and is never set here; callers must mark the call done themselves.
     */
    public boolean done;
    public final FileUploadRequestData request;

    public UploadCall(g2_2 job, FileUploadRequestData request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.call = job;
        this.request = request;
    }
}

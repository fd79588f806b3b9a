/*
 * Pairs a coroutine Job with the upload request it serves; request must not be null, the job may
 * be, and done starts false for callers to set.
 */
package app.fileupload;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

public final class UploadCall {
    public final Job call;
    public boolean done;
    public final FileUploadRequestData request;

    public UploadCall(Job job, FileUploadRequestData request) {
        Intrinsics.checkNotNullParameter(request, "request");
        this.call = job;
        this.request = request;
    }
}

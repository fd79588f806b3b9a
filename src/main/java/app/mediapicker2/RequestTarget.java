/*
 * Bridges a request listener to a coroutine: success resumes the waiting continuation with the
 * loaded resource, and failure resumes it with an exception. A continuation can be resumed only
 * once, so at most one of i and j may run for each request.
 */
package app.mediapicker2;

import j7.h_2;

import kotlin.ResultKt;

import kotlinx.coroutines.CancellableContinuation;

import com.bumptech.glide.load.engine.GlideException;

public final class RequestTarget<TranscodeType> implements h_2<TranscodeType> {
    public final CancellableContinuation<TranscodeType> emitter;

    public RequestTarget(CancellableContinuation<TranscodeType> emitter) {
        this.emitter = emitter;
    }

    /**
     * The resource is passed on as the successful result; isFirstResource is ignored.
     */
    @Override
    public final void i(Object resource, boolean isFirstResource) {
        this.emitter.resumeWith(resource);
    }

    @Override
    public final void j(GlideException error) {
        CancellableContinuation<TranscodeType> emitter = this.emitter;
        // A null error is replaced by a generic GlideException, so the waiting caller always
        // receives an exception.
        if (error != null) {
            emitter.resumeWith(ResultKt.createFailure(error));
        } else {
            emitter.resumeWith(ResultKt.createFailure(new GlideException("Failed with unknown error.")));
        }
    }
}

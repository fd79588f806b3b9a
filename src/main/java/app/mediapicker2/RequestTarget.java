package app.mediapicker2;

import j7.h_2;

import ms.Result;
import kotlin.ResultKt;

import mt.k_2;
import mt.l_2;

import kotlin.coroutines.Continuation;

import com.bumptech.glide.load.engine.GlideException;

public final class RequestTarget<TranscodeType> implements h_2<TranscodeType> {
    public final k_2<Result<? extends TranscodeType>> emitter;

    public RequestTarget(l_2 emitter) {
        this.emitter = emitter;
    }

    /**
     * The resource is wrapped as a successful Result and passed on; isFirstResource is ignored.
     */
    @Override
    public final void i(Object resource, boolean isFirstResource) {
        Result result = new Result<>(resource);
        this.emitter.j(result);
    }

    @Override
    public final void j(GlideException error) {
        Continuation emitter = this.emitter;
        // A null error is still reported as a failure, with a generic message, so the emitter
        // always receives a result.
        if (error != null) {
            Result.Failure failure = ResultKt.createFailure(error);
            emitter.j(new Result<>(failure));
        } else {
            Result.Failure failure = ResultKt.createFailure(new GlideException("Failed with unknown error."));
            emitter.j(new Result<>(failure));
        }
    }
}

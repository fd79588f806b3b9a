/*
 * Converts a network RequestResult into a WorkManager result. Success maps to success, and the
 * error of a Failure decides between failure and retry.
 */
package app.util4;

import androidx.work.ListenableWorker;

import app.network.RequestResult;
import kotlin.jvm.internal.Intrinsics;

public final class ResultMapper {
    public static final ListenableWorker.Result toWorkResult(RequestResult requestResult) {
        Intrinsics.checkNotNullParameter(requestResult, "requestResult");
        if (requestResult instanceof RequestResult.Success) {
            return ListenableWorker.Result.success();
        }
        if (!(requestResult instanceof RequestResult.Failure)) {
            // A RequestResult that is neither Success nor Failure, or a RequestError of neither
            // known kind, ends in a thrown b.e_2 instead of a Result.
            throw new b.e_2();
        }
        RequestError error = ((RequestResult.Failure) requestResult).error;
        if (error instanceof RequestError.HttpError) {
            // Client-error HTTP results map to failure; other HTTP errors map to retry, the same result
            // a network error gets.
            return ((RequestError.HttpError) error).isClientError ? ListenableWorker.Result.failure() : ListenableWorker.Result.retry();
        }
        if (error instanceof RequestError.NetworkError) {
            return ListenableWorker.Result.retry();
        }
        throw new b.e_2();
    }
}

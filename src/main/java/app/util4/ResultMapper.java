package app.util4;

import app.network.RequestResult;

public final class ResultMapper {
    public static final androidx.work.d_2.a_2 toWorkResult(RequestResult requestResult) {
        bt.n_2.f(requestResult, "requestResult");
        if (requestResult instanceof RequestResult.Success) {
            return new androidx.work.d_2.a_2.c_2();
        }
        if (!(requestResult instanceof RequestResult.Failure)) {
            // Any result type other than Success or Failure throws here.
            throw new b.e_2();
        }
        RequestError error = (RequestError) ((RequestResult.Failure) requestResult).error;
        if (error instanceof RequestError.HttpError) {
            // Client-error HTTP results map to a_3; other HTTP errors map to b_2, the same result
            // a network error gets.
            return ((RequestError.HttpError) error).isClientError ? new androidx.work.d_2.a_2.a_3() : new androidx.work.d_2.a_2.b_2();
        }
        if (error instanceof RequestError.NetworkError) {
            return new androidx.work.d_2.a_2.b_2();
        }
        throw new b.e_2();
    }
}

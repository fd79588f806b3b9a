package http;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Retrofit's default call adapter factory under the name the callers use: ExecutorCall hands the
 * result of its delegate call to a callback on the callback executor, through ForwardingCallback.
 */
public final class CallAdapterFactory {
    private CallAdapterFactory() {
    }

    public abstract static class ExecutorCall<T> implements Call<T> {
        public final Call<T> delegate;

        protected ExecutorCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public abstract Call<T> clone();

        public abstract class ForwardingCallback implements Callback<T> {
            public final ExecutorCall<T> this$0 = ExecutorCall.this;
        }
    }
}

package fb;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Play services' TaskCompletionSource under its merged name: d sets the result, c the exception. */
public final class i_2 {
    public final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

    public void d(Object result) {
        source.setResult(result);
    }

    public void c(Exception error) {
        source.setException(error);
    }
}

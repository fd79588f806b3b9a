package gc;

import com.google.android.gms.tasks.OnSuccessListener;

/** Resumes an awaiting continuation with the task's result. */
public final class d_2<T> implements OnSuccessListener<T> {
    public final mt.l_2 continuation;

    public d_2(mt.l_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onSuccess(T result) {
        continuation.j(result);
    }
}

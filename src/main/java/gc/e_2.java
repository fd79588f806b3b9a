package gc;

import com.google.android.gms.tasks.OnFailureListener;

/** Resumes an awaiting continuation with the task's failure. */
public final class e_2 implements OnFailureListener {
    public final mt.l_2 continuation;

    public e_2(mt.l_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onFailure(Exception exception) {
        continuation.j(ms.i_2.a(exception));
    }
}

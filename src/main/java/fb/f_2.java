package fb;

import com.google.android.gms.tasks.OnSuccessListener;

/** Play services' OnSuccessListener under its merged name: a is told the result. */
public interface f_2 extends OnSuccessListener<Object> {
    void a(Object result);

    @Override
    default void onSuccess(Object result) {
        a(result);
    }
}

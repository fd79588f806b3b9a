package h;

import androidx.activity.result.ActivityResultCallback;

/**
 * androidx.activity's ActivityResultCallback, whose onActivityResult the callers name a.
 */
public interface a_2<O> extends ActivityResultCallback<O> {
    void a(O result);

    @Override
    default void onActivityResult(O result) {
        a(result);
    }
}

package activityresult;

import androidx.activity.result.ActivityResultCallback;

/** An activity-result callback as the merged callbacks name it: accept() takes the result. */
public interface ResultCallback extends ActivityResultCallback<Object> {
    void accept(Object result);

    @Override
    default void onActivityResult(Object result) {
        accept(result);
    }
}

package h;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.contract.ActivityResultContract;

/** androidx.activity's ActivityResultCaller under its merged name: C() registers a callback for a contract's result. */
public interface b_2 extends ActivityResultCaller {
    default <I, O> c_2<I> C(ActivityResultCallback<O> callback, ActivityResultContract<I, O> contract) {
        return new c_2<>(registerForActivityResult(contract, callback));
    }
}

package schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/** RxAndroid's main-thread scheduler under the name the picker's callers use. */
public final class UiSchedulers {
    private UiSchedulers() {
    }

    public static hr.m_2 mainThread() {
        return new hr.m_2(AndroidSchedulers.mainThread());
    }
}

package webview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import auth.login.LineLoginState;

/** The web app screen's state: the LINE login state it shows. */
public final class WebAppViewModel extends ViewModel {
    public final MutableLiveData<LineLoginState> state = new MutableLiveData<>();
}

/*
 * Holds the latest login result as LiveData for observers. A non-null value counts as logged in,
 * and clearing reads the old value before passing null, both on request and when the ViewModel is
 * destroyed.
 */
package com.linecorp.lorlevik.webview;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.login.LoginUtils.LoginResult;

public final class LoginViewModel extends ViewModel {
    private final MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();

    public final boolean isLoggedIn() {
        // Only presence is checked: any non-null LoginResult counts, whatever it contains.
        return this.loginResult.getValue() != null;
    }

    public final LiveData<LoginResult> getLoginResult() {
        return this.loginResult;
    }

    public final void setLoginResult(LoginResult loginResult) {
        this.loginResult.o(loginResult);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        clearLoginResult();
    }

    public final LoginResult clearLoginResult() {
        // The value is read before null is passed to o, so the caller gets what was held, or null
        // if nothing was set.
        LoginResult result = this.loginResult.getValue();
        this.loginResult.o(null);
        return result;
    }
}

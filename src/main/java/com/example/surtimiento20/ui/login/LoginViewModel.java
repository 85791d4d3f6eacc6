/*
 * Holds the log-in screen's observable state as two LiveData values that the screen observes.
 * loginDataChanged rebuilds the form state on each edit, and login publishes a new result. Both
 * use setValue, so both must be called on the main thread.
 */
package com.example.surtimiento20.ui.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.surtimiento20.R;

public class LoginViewModel extends ViewModel {

    private final MutableLiveData<LoginFormState> loginFormState = new MutableLiveData<>();
    private final MutableLiveData<LoginResult> loginResult = new MutableLiveData<>();

    LiveData<LoginFormState> getLoginFormState() {
        return loginFormState;
    }

    LiveData<LoginResult> getLoginResult() {
        return loginResult;
    }

    public void login(String username, String password) {
        // A new LoginResult object on every call makes each tap a fresh value for the observers to
        // react to.
        loginResult.setValue(new LoginResult());
    }

    public void loginDataChanged(String username, String password) {
        // The username is trimmed and the password is not, so a username of "  " is rejected while
        // a password of " " passes.
        loginFormState.setValue(new LoginFormState(
                username.trim().isEmpty() ? Integer.valueOf(R.string.invalid_username) : null,
                password.isEmpty() ? Integer.valueOf(R.string.invalid_password) : null));
    }
}

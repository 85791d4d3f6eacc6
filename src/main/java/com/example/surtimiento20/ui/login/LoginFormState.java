/*
 * Immutable result of checking the log-in fields. Each error is a string resource ID or null, and
 * the constructor works out validity once from the two errors.
 */
package com.example.surtimiento20.ui.login;

import androidx.annotation.Nullable;

/**
 * Data validation state of the login form.
 */
class LoginFormState {
    @Nullable
    private final Integer usernameError;
    @Nullable
    private final Integer passwordError;
    private final boolean isDataValid;

    LoginFormState(@Nullable Integer usernameError, @Nullable Integer passwordError) {
        this.usernameError = usernameError;
        this.passwordError = passwordError;
        // Valid only when both errors are null. For example, (null, R.string.invalid_password)
        // gives isDataValid false.
        this.isDataValid = usernameError == null && passwordError == null;
    }

    @Nullable
    Integer getUsernameError() {
        return usernameError;
    }

    @Nullable
    Integer getPasswordError() {
        return passwordError;
    }

    boolean isDataValid() {
        return isDataValid;
    }
}

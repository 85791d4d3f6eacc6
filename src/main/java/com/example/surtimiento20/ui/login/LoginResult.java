package com.example.surtimiento20.ui.login;

/**
 * A log-in request from the keyboard's Done key; LoginActivity checks the fields and logs in.
 */
class LoginResult {
}

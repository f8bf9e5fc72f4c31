/*
 * Immutable request body that pairs an email with a password; both are stored exactly as given,
 * with no checks.
 */
package io.yoyo.community.entity.param;

import java.io.Serializable;

/**
 * Log-in by e-mail and password.
 */
public class LoginParam implements Serializable {
    private String email;
    private String password;

    public LoginParam(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}

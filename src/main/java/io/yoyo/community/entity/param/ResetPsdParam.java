/*
 * Immutable request body for a password reset: the email, the mailed code under the key captcha,
 * the new password and its repeat.
 */
package io.yoyo.community.entity.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A new password, with the code sent to the e-mail.
 */
public class ResetPsdParam implements Serializable {
    private String email;
    private String captcha;
    private String password;
    /**
     * Sent under password_confirmation; this class never compares it with password.
     */
    @SerializedName("password_confirmation")
    private String passwordConfirmation;

    public ResetPsdParam(String email, String captcha, String password, String passwordConfirmation) {
        this.email = email;
        this.captcha = captcha;
        this.password = password;
        this.passwordConfirmation = passwordConfirmation;
    }

    public String getEmail() {
        return email;
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getPassword() {
        return password;
    }

    public String getPasswordConfirmation() {
        return passwordConfirmation;
    }
}

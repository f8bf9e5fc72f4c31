/*
 * Three outcomes; only denial passes an error text besides the code on success.
 */
package io.galvafen.share.common;

/**
 * Outcome of a third-party login: the auth code on success.
 */
public interface LoginCallback {
    void onSuccess(String code);

    void onCancel();

    void onDenied(String errStr);
}

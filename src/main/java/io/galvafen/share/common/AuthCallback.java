/*
 * One callback per outcome, so callers can tell a user cancel or a denial from other failures.
 */
package io.galvafen.share.common;

/**
 * Outcome of a share (or other authorised request) sent to a third-party app.
 */
public interface AuthCallback {
    void onSuccess();

    void onCancel();

    void onDenied();

    void onFailed();
}

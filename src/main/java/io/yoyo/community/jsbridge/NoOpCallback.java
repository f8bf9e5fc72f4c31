/*
 * Empty LoginCallback base; subclasses override only the events they need.
 */
package io.yoyo.community.jsbridge;

import io.galvafen.share.common.LoginCallback;

/**
 * A LoginCallback that does nothing until a subclass overrides what it needs. A denied
 * authorisation is reported as an error.
 */
public class NoOpCallback implements LoginCallback {

    @Override
    public void onSuccess(String code) {
    }

    @Override
    public void onCancel() {
    }

    /**
     * Routes denials into onError, so one override handles both kinds of failure.
     */
    @Override
    public void onDenied(String errStr) {
        onError(errStr);
    }

    public void onError(String message) {
    }
}

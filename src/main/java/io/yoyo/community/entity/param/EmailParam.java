/*
 * Immutable request body with a single email field; BindEmailViewModel puts the full address in
 * it.
 */
package io.yoyo.community.entity.param;

import java.io.Serializable;

/**
 * The address a code is sent to.
 */
public class EmailParam implements Serializable {
    private String email;

    public EmailParam(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}

/*
 * Unchecked; carries user-facing text and an optional cause, which may be null.
 */
package io.galvafen.http.exception;

/**
 * A failed request; the message is the one to show to the user.
 */
public class ApiException extends RuntimeException {
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}

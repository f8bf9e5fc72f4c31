package io.galvafen.http.exception;

/**
 * A failed request; the message is the one to show to the user.
 */
public class ApiException extends RuntimeException {
    private final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    /**
     * The server's code, or -1 when no answer came.
     */
    public int getCode() {
        return code;
    }
}

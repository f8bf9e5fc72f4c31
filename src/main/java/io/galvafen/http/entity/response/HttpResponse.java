/*
 * Gson fills the three fields. Only code 200 counts as success, so a missing code, which reads as
 * 0, fails isSuccess. data may be null even on success.
 */
package io.galvafen.http.entity.response;

/**
 * The envelope of every API answer: {"code": 200, "message": "...", "data": ...}.
 */
public class HttpResponse<T> {
    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}

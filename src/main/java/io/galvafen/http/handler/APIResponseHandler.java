/*
 * Maps upstream errors to ApiException first, then checks each envelope: code 200 passes its data
 * on, any other code fails with the server's message. Because onErrorResumeNext comes before
 * flatMap, the envelope errors raised in flatMap are not passed through toApiException; they are
 * already ApiException. toApiException tries to read an HTTP error body as an envelope, and
 * otherwise picks a string resource by exception type.
 */
package io.galvafen.http.handler;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.galvafen.http.R;
import io.galvafen.http.entity.response.HttpResponse;
import io.galvafen.http.exception.ApiException;
import io.galvafen.utils.common.ResHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.json.Gsons;
import okhttp3.ResponseBody;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;

/**
 * Unwraps the envelope: emits its data when the code is 200, else fails with an
 * {@link ApiException} whose message is the server's, or the library's text for a network fault.
 */
public class APIResponseHandler<T> implements Observable.Transformer<HttpResponse<T>, T> {

    @Override
    public Observable<T> call(Observable<HttpResponse<T>> observable) {
        return observable
                .onErrorResumeNext(e -> Observable.error(toApiException(e)))
                .flatMap(response -> response.isSuccess()
                        ? Observable.just(response.getData())
                        : Observable.error(new ApiException(serverMessage(response), null)));
    }

    private static String serverMessage(HttpResponse<?> response) {
        // An empty message falls back to the text formatted with the code, e.g. code 500 gives
        // that text with 500.
        return Strings.isNotEmpty(response.getMessage()) ? response.getMessage()
                : ResHelper.getString(R.string.ex_server_error_with_code, response.getCode());
    }

    static ApiException toApiException(Throwable e) {
        // Already mapped errors pass through, so none is wrapped twice.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            HttpResponse<?> envelope = null;
            try {
                ResponseBody body = http.response().errorBody();
                // Reads the error body to a string and parses it as a raw envelope; a body that is
                // not JSON lands in the catch.
                envelope = body == null ? null : Gsons.fromJson(body.string(), HttpResponse.class);
            } catch (IOException | RuntimeException ignored) {
                // not an envelope: fall back to the code
            }
            // Code 0 means the JSON had no code key, e.g. {"message":"x"}, so it falls back to the
            // HTTP status.
            if (envelope != null && envelope.getCode() != 0) {
                return new ApiException(serverMessage(envelope), e);
            }
            // E.g. a 404 with an HTML body gives the server-error text with 404.
            return new ApiException(ResHelper.getString(R.string.ex_server_error_with_code, http.code()), e);
        }
        int res;
        // Order matters: ConnectException extends SocketException, and the socket, timeout and
        // MalformedJson exceptions are all IOExceptions, so the narrower checks must come first.
        if (e instanceof SocketTimeoutException) {
            res = R.string.ex_network_timeout;
        } else if (e instanceof UnknownHostException) {
            res = R.string.ex_network_unknown_host;
        } else if (e instanceof ConnectException) {
            res = R.string.ex_network_disconnected;
        } else if (e instanceof SocketException) {
            res = R.string.ex_network_socket;
        } else if (e instanceof JsonParseException || e instanceof MalformedJsonException) {
            res = R.string.ex_network_convert;
        } else if (e instanceof IOException) {
            res = R.string.ex_network_default;
        } else {
            // Anything that is neither an HTTP nor an I/O or JSON error, e.g. a
            // NullPointerException, gets the generic server-error text.
            res = R.string.ex_server_error;
        }
        return new ApiException(ResHelper.getString(res), e);
    }
}

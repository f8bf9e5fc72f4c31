/*
 * Reuses APIResponseHandler with T set to PageDTO, so callers get the whole page and not just its
 * rows; errors are mapped the same way.
 */
package io.galvafen.http.handler;

import io.galvafen.http.entity.dto.PageDTO;
import io.galvafen.http.entity.response.HttpResponse;
import rx.Observable;

/**
 * {@link APIResponseHandler} for a paginated answer (a PHP paginator): emits the page.
 */
public class APIPhPResponseHandler<T> implements Observable.Transformer<HttpResponse<PageDTO<T>>, PageDTO<T>> {

    @Override
    public Observable<PageDTO<T>> call(Observable<HttpResponse<PageDTO<T>>> observable) {
        return observable.compose(new APIResponseHandler<PageDTO<T>>());
    }
}

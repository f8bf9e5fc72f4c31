/*
 * A reusable RxJava transformer that drops null items and passes every other item through.
 */
package io.galvafen.library.rx;

import rx.Observable;

/**
 * Observable filters.
 */
public final class RxFilter {
    private RxFilter() {
    }

    public static <T> Observable.Transformer<T, T> filterNotNull() {
        return observable -> observable.filter(item -> item != null);
    }
}

/*
 * An RxJava transformer that completes the stream, dropping all later items, once the view model's
 * destroyEvent emits.
 */
package io.galvafen.library.rx;

import io.galvafen.library.viewmodel.BaseViewModel;
import rx.Observable;

/**
 * Ends an observable when its view model is destroyed.
 */
public final class RxVMLifecycle {
    private RxVMLifecycle() {
    }

    public static <T> Observable.Transformer<T, T> bindViewModel(BaseViewModel viewModel) {
        return observable -> observable.takeUntil(viewModel.destroyEvent());
    }
}

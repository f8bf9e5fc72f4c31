/*
 * Pairs an enabled flag, an ObservableBoolean that is true from construction, with a value of type
 * T that getExec returns.
 */
package io.galvafen.library.rx;

import android.databinding.ObservableBoolean;

/**
 * A command for data binding: whether it can run, and what runs it (e.g. a click listener).
 */
public class RxCommand<T> {
    private final ObservableBoolean enabled = new ObservableBoolean(true);
    private T exec;

    public ObservableBoolean getEnabled() {
        return enabled;
    }

    public T getExec() {
        return exec;
    }
}

/*
 * Factories for RxJava error callbacks that write the throwable and its stack trace to the Android
 * log at error level, under the given tag or "RxActions".
 */
package io.galvafen.library.rx;

import android.util.Log;

import rx.functions.Action1;

/**
 * Error actions for subscribe(...).
 */
public final class RxActions {
    private RxActions() {
    }

    public static <T extends Throwable> Action1<T> printThrowable() {
        return printThrowable("RxActions");
    }

    public static <T extends Throwable> Action1<T> printThrowable(String tag) {
        return throwable -> Log.e(tag, String.valueOf(throwable), throwable);
    }
}

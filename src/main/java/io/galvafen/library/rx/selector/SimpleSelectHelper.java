/*
 * Wraps an item in a SelectHelper whose selection and unselection hooks run optional Action0
 * callbacks, so callers can react to selection changes without subclassing.
 */
package io.galvafen.library.rx.selector;

import android.support.annotation.Nullable;

import rx.functions.Action0;

public class SimpleSelectHelper<T> extends SelectHelper<T> {
    private Action0 onSelectedAction;
    private Action0 onUnselectedAction;

    /**
     * With no callbacks supplied, both hooks do nothing.
     */
    public SimpleSelectHelper(T item, boolean required) {
        super(item, required);
    }

    /**
     * Either callback may be null; that event is then ignored.
     */
    public SimpleSelectHelper(T item, boolean required,
                              @Nullable Action0 onSelectedAction, @Nullable Action0 onUnselectedAction) {
        super(item, required);
        this.onSelectedAction = onSelectedAction;
        this.onUnselectedAction = onUnselectedAction;
    }

    @Override
    public void onDetach() {
        // Dropping both references after detach turns later selection events into no-ops.
        onSelectedAction = null;
        onUnselectedAction = null;
    }

    @Override
    public void onSelected() {
        if (onSelectedAction != null) {
            onSelectedAction.call();
        }
    }

    @Override
    public void onUnselected() {
        if (onUnselectedAction != null) {
            onUnselectedAction.call();
        }
    }
}

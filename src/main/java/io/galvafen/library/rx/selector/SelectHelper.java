/*
 * An abstract base that keeps one item and its required flag; subclasses supply the detach,
 * selected and unselected callbacks.
 */
package io.galvafen.library.rx.selector;

/**
 * The selection state of one item; subclasses react to its changes.
 */
public abstract class SelectHelper<T> {
    private final T item;
    private final boolean required;

    public SelectHelper(T item, boolean required) {
        this.item = item;
        this.required = required;
    }

    public abstract void onDetach();

    public abstract void onSelected();

    public abstract void onUnselected();
}

package io.galvafen.library.rx.selector;

/**
 * A view (or view model) that can be selected, holding an item of type T.
 */
public interface SelectableView<T> {
}

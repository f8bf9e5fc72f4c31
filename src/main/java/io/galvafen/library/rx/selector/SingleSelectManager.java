/*
 * Restricts the multi-select manager to one selected view and exposes it as an RxProperty. The
 * constructor fixes the limits, then maps each emission of the selected-items list to its first
 * element. destroy tears down the parent and then this derived property.
 */
package io.galvafen.library.rx.selector;

import io.galvafen.library.rx.RxProperty;
import io.galvafen.utils.util.Collections;

import java.util.List;

import rx.functions.Func1;

/**
 * <pre>
 *     desc   : 单选管理器
 * </pre>
 */
public class SingleSelectManager<V extends SelectableView<?>> extends MultiSelectManager<V> {
    private RxProperty<V> selectedItem;

    public SingleSelectManager() {
        this(true);
    }

    /**
     * 固定单一选择
     *
     * @param required 是否至少选中一项
     */
    public SingleSelectManager(boolean required) {
        // For example, required false gives a minimum of 0, so nothing may be selected.
        setMinSelected(required ? 1 : 0);
        setMaxSelected(1);
        setAutoSelect(true);
        selectedItem = new RxProperty<>(
                getSelectedItems()
                .asObservable()
                .map(new Func1<List<V>, V>() {
                    @Override
                    public V call(List<V> selectedItems) {
                        // Because the maximum is 1, the first element is the only one; an empty
                        // list yields null, which observers must handle when required is false.
                        return Collections.isNotEmpty(selectedItems) ? selectedItems.get(0) : null;
                    }
                }));
    }

    @Override
    public void destroy() {
        super.destroy();
        // Releases the property built from the selected-items observable in the constructor.
        selectedItem.unsubscribe();
    }

    public RxProperty<V> getSelectedItem() {
        return selectedItem;
    }
}

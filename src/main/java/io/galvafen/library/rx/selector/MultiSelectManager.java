/*
 * Stores a minimum count, a maximum starting at Integer.MAX_VALUE and the auto-select flag, beside
 * an RxProperty of the selected views.
 */
package io.galvafen.library.rx.selector;

import java.util.ArrayList;
import java.util.List;

import io.galvafen.library.rx.RxProperty;

/**
 * Keeps the selected views, between a minimum and a maximum count.
 */
public class MultiSelectManager<V extends SelectableView<?>> {
    /**
     * The property starts with an empty list in the default mode. Setting the same list instance
     * again after changing it in place emits nothing, since a list equals itself.
     */
    private final RxProperty<List<V>> selectedItems = new RxProperty<>(new ArrayList<>());
    private int minSelected;
    private int maxSelected = Integer.MAX_VALUE;
    private boolean autoSelect;

    public void setMinSelected(int minSelected) {
        this.minSelected = minSelected;
    }

    public void setMaxSelected(int maxSelected) {
        this.maxSelected = maxSelected;
    }

    /**
     * @param autoSelect whether selecting past the maximum unselects the oldest selection
     */
    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }

    public RxProperty<List<V>> getSelectedItems() {
        return selectedItems;
    }

    public void destroy() {
        selectedItems.unsubscribe();
    }
}

/*
 * Read-only label and value pair for a trading description row, with the label stored ready for
 * display.
 */
package io.yoyo.community.viewmodel.item.post;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.TradingDescriptionBinding;

public class TradingDescriptionViewModel extends BaseViewModel<ViewInterface<TradingDescriptionBinding>> {
    private String label;
    private String value = "";

    public TradingDescriptionViewModel(String label, String value) {
        // Appends a full-width colon, so "Price" becomes "Price："; a null label becomes "null：".
        this.label = label + "：";
        // value is stored as given and may be null.
        this.value = value;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_trading_description;
    }

    @Override
    public void onViewAttached(View view) {

    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}

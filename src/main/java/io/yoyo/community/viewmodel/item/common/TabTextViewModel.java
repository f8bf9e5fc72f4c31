/*
 * Backs a tab item laid out by item_tab_text. Its only data is a text that the constructor fixes
 * and getText reads back; there is no setter or click handling, and attaching a view does nothing.
 */
package io.yoyo.community.viewmodel.item.common;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.TabTextBinding;

public class TabTextViewModel extends BaseViewModel<ViewInterface<TabTextBinding>> {

    private String text = "";

    public TabTextViewModel(String text) {
        this.text = text;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_tab_text;
    }

    public String getText() {
        return text;
    }
}

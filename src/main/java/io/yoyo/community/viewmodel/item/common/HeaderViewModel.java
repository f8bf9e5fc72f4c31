/*
 * Backs a header item laid out by item_common_header: the layout reads the title through getTitle,
 * and a back tap finishes the hosting activity. setTitle returns this, so it can be chained while
 * the item is built.
 */
package io.yoyo.community.viewmodel.item.common;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.CommonHeaderItemBinding;

public class HeaderViewModel extends BaseViewModel<ViewInterface<CommonHeaderItemBinding>> {

    private String title = "";

    public HeaderViewModel setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onViewAttached(View view) {

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_common_header;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Requires the item's context to be an AppCompatActivity, because it is cast to one before
     * finish() is called.
     */
    public void onBackClick(View view){
        ((AppCompatActivity)getContext()).finish();
    }
}

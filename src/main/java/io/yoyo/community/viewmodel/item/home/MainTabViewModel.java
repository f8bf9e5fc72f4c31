package io.yoyo.community.viewmodel.item.home;

import android.databinding.ObservableBoolean;
import android.support.annotation.DrawableRes;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemMainTabBinding;

/**
 * Tab item with an icon resource and a url. The selection flag can be shared through setSelected.
 */
public class MainTabViewModel extends BaseViewModel<ViewInterface<ItemMainTabBinding>>
{
    @DrawableRes
    public  int             iconRes;
    public  String          url;
    private ObservableBoolean selected = new ObservableBoolean(false);

    public MainTabViewModel(String url)
    {
        this.url = url;
    }

    public MainTabViewModel setIconRes(@DrawableRes int iconRes)
    {
        this.iconRes = iconRes;
        return this;
    }

    @Override
    public void onViewAttached(View view) { }

    @Override
    public int getItemLayoutId() { return R.layout.item_main_tab; }

    /**
     * This replaces the flag instance. Hand in the same ObservableBoolean the host toggles, so
     * selection changes reach this tab.
     */
    public MainTabViewModel setSelected(ObservableBoolean selected)
    {
        this.selected = selected;
        return this;
    }

    public ObservableBoolean getSelected()
    {
        return selected;
    }
}

package io.yoyo.community.viewmodel.item.home;

import android.databinding.ObservableBoolean;
import android.support.annotation.DrawableRes;
import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemMainTabBinding;

/**
 * Tab item with an icon resource and a label. The unread flag can be shared through setUnread.
 */
public class MainTabViewModel extends BaseViewModel<ViewInterface<ItemMainTabBinding>>
{
    @DrawableRes
    public  int             iconRes;
    public  String          label;
    private ObservableBoolean unread = new ObservableBoolean(false);

    public MainTabViewModel(String label)
    {
        this.label = label;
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
     * unread changes reach this tab.
     */
    public MainTabViewModel setUnread(ObservableBoolean unread)
    {
        this.unread = unread;
        return this;
    }

    public ObservableBoolean getUnread()
    {
        return unread;
    }
}

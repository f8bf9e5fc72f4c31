package io.yoyo.community.viewmodel.item.home;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.HotBannerBinding;

import rx.functions.Action0;

/**
 * Banner item whose title is fixed at construction. Clicks go to an optional callback.
 */
public class HotBannerViewModel extends BaseViewModel<ViewInterface<HotBannerBinding>>
{
    private String  title       = "";
    private Action0 clickAction = null;

    public HotBannerViewModel(String title)
    {
        this.title = title;
    }

    public HotBannerViewModel setClickAction(Action0 clickAction)
    {
        this.clickAction = clickAction;
        return this;
    }

    public String getTitle()
    {
        return title;
    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_hot_banner;
    }

    @Override
    public void onViewAttached(View view)
    {

    }

    /**
     * Does nothing until setClickAction gives a callback. A null callback is allowed.
     */
    public void onBannerClick(View view)
    {
        if (clickAction != null) clickAction.call();
    }
}

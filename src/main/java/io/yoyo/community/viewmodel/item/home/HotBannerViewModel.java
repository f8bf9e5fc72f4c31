/*
 * Backs a banner laid out by item_hot_banner: the layout reads getImageUrl and wires taps to
 * onBannerClick, which runs the callback stored by setClickAction. setClickAction returns this, so
 * it can follow the constructor in one expression.
 */
package io.yoyo.community.viewmodel.item.home;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.HotBannerBinding;

import rx.functions.Action0;

/**
 * Banner item whose image URL is fixed at construction. Clicks go to an optional callback.
 */
public class HotBannerViewModel extends BaseViewModel<ViewInterface<HotBannerBinding>>
{
    private String  imageUrl    = "";
    private Action0 clickAction = null;

    public HotBannerViewModel(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public HotBannerViewModel setClickAction(Action0 clickAction)
    {
        this.clickAction = clickAction;
        return this;
    }

    public String getImageUrl()
    {
        return imageUrl;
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
     * Does nothing while no click action is set, and passing null to setClickAction restores that.
     */
    public void onBannerClick(View view)
    {
        if (clickAction != null) clickAction.call();
    }
}

/*
 * Backs a banner laid out by item_school_banner: the layout shows the URL from getImageUrl and
 * sends taps to onBannerClick, which runs the callback stored through the chainable
 * setClickAction.
 */
package io.yoyo.community.viewmodel.item.home;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.SchoolBannerItemBinding;

import rx.functions.Action0;

/**
 * Banner item whose image URL is fixed at construction. Clicks go to an optional callback.
 */
public class SchoolBannerViewModel extends BaseViewModel<ViewInterface<SchoolBannerItemBinding>>
{
    private String  imageUrl    = "";
    private Action0 clickAction = null;

    public SchoolBannerViewModel(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public SchoolBannerViewModel setClickAction(Action0 clickAction)
    {
        this.clickAction = clickAction;
        return this;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    /**
     * Taps do nothing while no click action is set, and setClickAction(null) restores that.
     */
    public void onBannerClick(View view)
    {
        if (clickAction != null) clickAction.call();
    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_school_banner;
    }

    @Override
    public void onViewAttached(View view)
    {

    }
}

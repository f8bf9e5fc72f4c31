/*
 * Holds the data an item_business_selection row binds to, filled through setters that each return
 * this, so a caller can build the item in one chain. Each string defaults to empty, so a field the
 * caller never sets reads back as an empty string, not null.
 */
package io.yoyo.community.viewmodel.item.home;

import android.view.View;

import io.galvafen.library.viewmodel.BaseViewModel;
import io.galvafen.library.viewmodel.view.ViewInterface;
import io.yoyo.community.R;
import io.yoyo.community.databinding.ItemBusinessSelectionBinding;

import rx.functions.Action0;

/**
 * Business selection item with image URL, name and desc text. Clicks go to an optional
 * callback.
 */
public class BusinessSelectionViewModel extends BaseViewModel<ViewInterface<ItemBusinessSelectionBinding>>
{
    private String  imageUrl    = "";
    private String  name        = "";
    private String  desc        = "";
    private Action0 clickAction = null;

    public BusinessSelectionViewModel setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
        return this;
    }

    public BusinessSelectionViewModel setClickAction(Action0 clickAction)
    {
        this.clickAction = clickAction;
        return this;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    @Override
    public void onViewAttached(View view)
    {

    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.item_business_selection;
    }

    /**
     * A tap before setClickAction is called, or after it is given null, is ignored.
     */
    public void onClick(View view)
    {
        if (clickAction != null) clickAction.call();
    }

    public BusinessSelectionViewModel setName(String name)
    {
        this.name = name;
        return this;
    }

    public String getName()
    {
        return name;
    }

    public BusinessSelectionViewModel setDesc(String desc)
    {
        this.desc = desc;
        return this;
    }

    public String getDesc()
    {
        return desc;
    }
}
